/*
 * Receives the steps of ActionNavigator: one move per point with the full path and a duration in
 * milliseconds, then one end call per batch.
 */
package com.dranetec.lib.internal.consumer.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface ActionNavigatorCallback {
    void moveToLocationWithTimeInterval(String userId, List<LatLng> latLngs, LatLng latLng, long timeFrame);
    void heroMarkerAnimationEnd(String userId, LatLng latLng);
}
