package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps API's BitmapDescriptorFactory: nothing is decoded.
 */
public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
