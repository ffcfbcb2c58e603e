/*
 * Replays a stored route as if it came from the device. startUpdates schedules one main-thread
 * task per route point up front, each task builds a Location and passes it to the
 * DraneTecServiceManager, and stopUpdates cancels whatever has not yet run. TrackingService uses
 * it in place of DeviceLocationService when mock tracking is on.
 */
package com.dranetec.lib.internal.transmitter;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.dranetec.lib.DraneTecServiceManager;
import com.dranetec.lib.internal.common.util.UserPreferences;
import com.dranetec.lib.internal.consumer.models.GPXLog;
import com.dranetec.lib.internal.transmitter.controls.SDKControls;

import java.util.List;

/**
 * Replays the simulated route of mock tracking as locations, keeping the time between its points;
 * each point is recorded at the time it is replayed.
 */
class MockLocationService extends BaseLocationService {

    private Handler handler = new Handler(Looper.getMainLooper());

    MockLocationService(Context context, UserPreferences userPreferences,
                        DraneTecServiceManager draneTecServiceManager, SDKControls sdkControls) {
        super(context, userPreferences, null, draneTecServiceManager, sdkControls);
    }

    @Override
    public void startUpdates() {
        final List<GPXLog> route = userPreferences.getMockLocations().coordinates;
        // Every point is posted at once, delayed by its offset from the first point. Points at
        // 12:00:00, 12:00:04 and 12:00:10 fire at 0, 4000 and 10000 ms. An empty route posts
        // nothing.
        for (final GPXLog point : route) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Location location = new Location("mock");
                    location.setLatitude(point.getLat());
                    location.setLongitude(point.getLng());
                    // The route's own timestamps only set the pacing; the reported time is the
                    // replay time.
                    location.setTime(System.currentTimeMillis());
                    draneTecServiceManager.onLocationChanged(location);
                }
            }, point.getDate().getTime() - route.get(0).getDate().getTime());
        }
    }

    @Override
    public void stopUpdates() {
        // A null token removes every pending runnable and message on this handler, so points not
        // yet replayed are dropped.
        handler.removeCallbacksAndMessages(null);
    }
}
