/*
 * Server model of a place. Name, address and point can be set after creation, while locality only
 * comes from JSON.
 */
package com.dranetec.lib.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A named place with its address and point.
 */
public class Place implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("locality")
    private String locality;

    @SerializedName("location")
    private GeoJSONLocation location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocality() {
        return locality;
    }

    public GeoJSONLocation getLocation() {
        return location;
    }

    public void setLocation(GeoJSONLocation location) {
        this.location = location;
    }

    /**
     * Name and address joined by a comma, or whichever of the two is set.
     */
    public String getDisplayString() {
        // An empty name counts as missing. ("Office", "1 Main St") gives "Office, 1 Main St",
        // ("Office", "") gives "Office", and (null, "1 Main St") gives "1 Main St". With no name,
        // the result is whatever address holds, null or empty.
        if (name == null || name.isEmpty()) {
            return address;
        }
        return address == null || address.isEmpty() ? name : name + ", " + address;
    }
}
