/*
 * Snapshot of an Android Location as a GeoJSON point, an accuracy in metres and a formatted
 * recorded time. Gson maps the fields to and from server JSON.
 */
package com.dranetec.lib.models;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.internal.common.util.DateTimeUtility;

import java.io.Serializable;
import java.util.Date;

/**
 * A recorded device location as sent to and read from the server.
 */
public class DraneTecLocation implements Serializable {

    @SerializedName("geojson")
    private GeoJSONLocation geoJSONLocation;

    @SerializedName("accuracy")
    private float accuracy;

    @SerializedName("recorded_at")
    private String recordedAt;

    /**
     * Not set by the constructor; it is filled only when read from JSON.
     */
    @SerializedName("activity")
    private String activity;

    public DraneTecLocation(Location location) {
        this.geoJSONLocation = new GeoJSONLocation(location.getLatitude(), location.getLongitude());
        this.accuracy = location.getAccuracy();
        // Uses the fix time carried by the Location, not the time of construction.
        this.recordedAt = DateTimeUtility.getFormattedTime(new Date(location.getTime()));
    }

    public GeoJSONLocation getGeoJSONLocation() {
        return geoJSONLocation;
    }

    public LatLng getLatLng() {
        // Goes through the GeoJSON point, which swaps the stored longitude-first order back.
        return geoJSONLocation.getLatLng();
    }

    public String getRecordedAt() {
        return recordedAt;
    }

    public String getActivity() {
        return activity;
    }
}
