package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps API's Circle: draws nothing.
 */
public class Circle {

    public void setCenter(LatLng center) {
    }

    public void setRadius(double radius) {
    }

    public void remove() {
    }
}
