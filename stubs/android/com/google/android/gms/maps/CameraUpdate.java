package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps API's CameraUpdate: the GoogleMap stand-in has no camera, so it
 * holds nothing.
 */
public final class CameraUpdate {
}
