package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps API's Circle: draws nothing, keeps its centre and radius (metres).
 */
public class Circle {
    private LatLng center;
    private double radius;
    private boolean removed;

    public Circle(CircleOptions options) {
        center = options.getCenter();
        radius = options.getRadius();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
