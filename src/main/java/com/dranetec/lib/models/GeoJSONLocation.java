/*
 * Stores a point as the GeoJSON coordinate pair and converts it back to a Maps LatLng.
 */
package com.dranetec.lib.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A GeoJSON point; coordinates are in GeoJSON order, longitude first.
 */
public class GeoJSONLocation implements Serializable {

    @SerializedName("type")
    private String type = "Point";

    @SerializedName("coordinates")
    private double[] coordinates;

    public GeoJSONLocation(double latitude, double longitude) {
        // Example: latitude 12.97 and longitude 77.59 are stored as [77.59, 12.97], and getLatLng
        // swaps them back.
        this.coordinates = new double[]{longitude, latitude};
    }

    public LatLng getLatLng() {
        return new LatLng(coordinates[1], coordinates[0]);
    }
}
