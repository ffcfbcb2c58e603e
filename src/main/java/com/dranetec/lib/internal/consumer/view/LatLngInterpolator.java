/*
 * Blends two coordinates linearly by fraction, latitude and longitude separately: fraction 0
 * returns a, 1 returns b, and 0.5 returns their midpoint.
 */
package com.dranetec.lib.internal.consumer.view;

import com.google.android.gms.maps.model.LatLng;

class LatLngInterpolator {

    public LatLng interpolate(float fraction, LatLng a, LatLng b) {

        double lat = (b.latitude - a.latitude) * fraction + a.latitude;
        double lng = (b.longitude - a.longitude) * fraction + a.longitude;
        return new LatLng(lat, lng);
    }
}
