/*
 * Animates map markers by reposting a Runnable on a Handler about every 16 ms. animateMarker moves
 * a marker from its current position to a target along a decelerating curve, computing each point
 * with the shared LatLngInterpolator. When a polyline is given it also extends the trail, and when
 * a user ID is given it starts a pulse at the end. rotateMarker turns a marker linearly over 1555
 * ms and can move the info-window anchor along with the rotation. Each frame touches the marker
 * directly, so the handler must run on the thread that owns the map.
 */
package com.dranetec.lib.internal.consumer.view;

import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.dranetec.lib.DraneTecMapFragment;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.common.util.Utils;

import java.util.List;

public class MarkerAnimation {

    /**
     * Holds no state, so every animation shares this one instance.
     */
    private static LatLngInterpolator latLngInterpolator = new LatLngInterpolator();

    /**
     * draneTecMapFragment and latLngList are used only when polyline is non-null, and the pulse
     * only when userID is non-empty. Callers without a trail may pass null for all of these.
     */
    public static void animateMarker(final DraneTecMapFragment draneTecMapFragment, @NonNull final Handler handler,
                                     final String userID, final Marker marker, final Polyline polyline,
                                     final List<LatLng> latLngList, final LatLng toPosition, final float durationInMs) {
        // Start position and time are taken once, so every frame blends from the same origin
        // rather than from the previous frame.
        final LatLng startPosition = marker.getPosition();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new DecelerateInterpolator();

        handler.post(new Runnable() {
            long elapsed;
            float t;
            float v;

            @Override
            public void run() {
                elapsed = SystemClock.uptimeMillis() - start;
                // t is held at 1 on the last frame, where the decelerate curve reaches toPosition;
                // past 1 the curve falls back and the marker would stop short of it.
                t = Math.min(1, elapsed / durationInMs);
                // The decelerate curve moves fast early and slows near the end; for example t 0.5
                // maps to 0.75.
                v = interpolator.getInterpolation(t);

                LatLng interpolatedPosition = latLngInterpolator.interpolate(v, startPosition, toPosition);

                marker.setPosition(interpolatedPosition);

                if (polyline != null) {
                    // Every frame appends one point, so the trail list grows by about 60 points
                    // per second of animation.
                    draneTecMapFragment.updateCurrentLatLngList(interpolatedPosition);
                    latLngList.add(interpolatedPosition);
                    polyline.setPoints(latLngList);
                }
                // Repeat till progress is complete.
                if (t < 1) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // The end position is set exactly before the pulse starts. startPulse receives
                    // whether the marker actually moved.
                    if (!HTTextUtils.isEmpty(userID)) {
                        marker.setPosition(toPosition);
                        draneTecMapFragment.addMarkerPulse(interpolatedPosition, userID);
                        draneTecMapFragment.startPulse(!Utils.isLatLngEqual(startPosition, toPosition), userID);
                    }
                }
            }
        });
    }

    /**
     * Runs a 50 ms move, about four frames, on a Handler for the calling thread's looper, with no
     * trail and no pulse.
     */
    public static void animateMarker(final Marker marker, final LatLng toPosition) {
        animateMarker(null, new Handler(), null, marker, null, null, toPosition, 50f);
    }

    public static void rotateMarker(final Marker marker, final float final_rotation_angle, final boolean enableLiveLocationSharing) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final float startRotation = marker.getRotation();
        final long duration = 1555L;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // The linear interpolator returns elapsed / duration unchanged, for example 777 ms
                // gives 0.5.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                // Blends from start to target; for example, start 0 and target 90 at t 0.5 give
                // 45.
                float rot = t * final_rotation_angle + (1 - t) * startRotation;
                // Angles below -180 are halved, so -270 becomes -135; all other angles are set as
                // computed.
                marker.setRotation(-rot > 180 ? rot / 2 : rot);
                if (enableLiveLocationSharing) {
                    // Places the anchor on the unit circle of the rotated tip. Rotation 0 gives
                    // (0.5, 0), top centre, and rotation -90 gives (1, 0.5), right middle.
                    float u = (float) (0.5 + Math.sin((-marker.getRotation() * Math.PI) / 180) * 0.5);
                    float v = (float) (0.5 - Math.cos((-marker.getRotation() * Math.PI) / 180) * 0.5);
                    marker.setInfoWindowAnchor(u, v);
                }
                // Stops reposting once elapsed time reaches the duration.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }
}
