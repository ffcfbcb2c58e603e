/*
 * Holds a decoded point as raw latitude, longitude and time. Value equality covers all three
 * fields, and equals and hashCode agree on them, so equal logs hash alike in sets and maps.
 */
package com.dranetec.lib.internal.consumer.models;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.Date;

/**
 * One point of a time-aware polyline: where the user was and when.
 */
public class GPXLog implements Serializable {
    private double lat;
    private double lng;
    private Date date;

    /**
     * Copies the two coordinates out of the LatLng, so a null latLng throws. A null date is kept,
     * and equals and hashCode allow for it.
     */
    public GPXLog(LatLng latLng, Date date) {
        this.lat = latLng.latitude;
        this.lng = latLng.longitude;
        this.date = date;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GPXLog that = (GPXLog) o;
        return lat == that.lat && lng == that.lng && (date != null ? date.equals(that.date) : that.date == null);
    }

    @Override
    public int hashCode() {
        int result = Double.valueOf(lat).hashCode();
        result = 31 * result + Double.valueOf(lng).hashCode();
        return 31 * result + (date != null ? date.hashCode() : 0);
    }
}
