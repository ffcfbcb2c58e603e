package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps API's OnMapReadyCallback.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
