package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps API's CircleOptions: the Circle stand-in draws nothing, so nothing
 * is kept.
 */
public class CircleOptions {

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }
}
