package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps API's BitmapDescriptor: only remembers the drawable resource id.
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
