package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the old Google Places API's Place (play-services-places, not served here; the
 * play-services-location 16.0.0 in use lacks it): the members the library reads.
 */
public interface Place {
    LatLng getLatLng();

    CharSequence getAddress();

    CharSequence getName();
}
