package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps API's Marker: draws nothing, keeps what the code sets so it can be
 * read back.
 */
public class Marker {
    private LatLng position;
    private float rotation;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setInfoWindowAnchor(float u, float v) {
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
    }
}
