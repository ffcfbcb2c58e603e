/*
 * Starts, restarts or stops the tracking service and handles each fix it reports. A fix is
 * filtered, broadcast to the app, run through the stop check, then posted to the user's location
 * endpoint. The stop check shares two in-memory fields across calls: stopLocation, the first fix
 * of the current stay, and stop, set once that stay has lasted long enough. These fields and
 * mockLocationsEnabled live only in this instance, so a new manager starts with no stay and with
 * mock fixes rejected.
 */
package com.dranetec.lib;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import com.android.volley.VolleyError;
import com.dranetec.lib.internal.common.HTConstants;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.common.network.DraneTecNetworkRequest;
import com.dranetec.lib.internal.common.network.DraneTecPostRequest;
import com.dranetec.lib.internal.common.network.HTGson;
import com.dranetec.lib.internal.common.network.HTNetworkResponse;
import com.dranetec.lib.internal.common.network.NetworkManager;
import com.dranetec.lib.internal.common.util.UserPreferences;
import com.dranetec.lib.internal.common.util.ValidationUtil;
import com.dranetec.lib.internal.transmitter.TrackingService;
import com.dranetec.lib.internal.transmitter.models.DraneTecStop;
import com.dranetec.lib.internal.transmitter.utils.BroadcastManager;
import com.dranetec.lib.models.DraneTecLocation;
import com.google.gson.JsonObject;

/**
 * Runs the foreground TrackingService and handles the locations it collects: each is broadcast and
 * sent to the server, and a user who stays within STOP_RADIUS metres for STOP_DURATION is at a stop.
 */
public class DraneTecServiceManager {

    private static final String TAG = "DraneTecServiceManager";
    private static final float STOP_RADIUS = 100;
    /**
     * Five minutes in milliseconds, 300000, compared with the difference between two fix times.
     */
    private static final long STOP_DURATION = 5 * 60 * 1000;

    private Context context;
    private UserPreferences userPreferences;
    private BroadcastManager broadcastManager;
    private NetworkManager networkManager;
    private DraneTecStop stop;
    /**
     * First fix of the current stay; null until the first accepted fix.
     */
    private Location stopLocation;
    private boolean mockLocationsEnabled;

    public DraneTecServiceManager(Context context, UserPreferences userPreferences, BroadcastManager broadcastManager,
                                  NetworkManager networkManager) {
        this.context = context;
        this.userPreferences = userPreferences;
        this.broadcastManager = broadcastManager;
        this.networkManager = networkManager;
    }

    /**
     * A service that shows no notification can only be started as a background service.
     */
    public void startService() {
        Intent intent = new Intent(context, TrackingService.class);
        // On Android O and later, a service started through startForegroundService must call
        // startForeground within a short time. Older versions, and a disabled notification, take
        // the plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !userPreferences.isPersistentNotificationDisabled()) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void stopService() {
        context.stopService(new Intent(context, TrackingService.class));
    }

    /**
     * A running service builds its notification again from the current settings.
     */
    public void updateNotification() {
        // Starting a service that is already running delivers a new start command to it rather
        // than creating a second instance. The check keeps this from starting the service when
        // nothing is being tracked.
        if (userPreferences.isTracking() || userPreferences.isMockTracking()) {
            startService();
        }
    }

    public void enableMockLocations(boolean enable) {
        mockLocationsEnabled = enable;
    }

    public void onLocationChanged(Location location) {
        // Fixes that fail validation, and mock-provider fixes while mock locations are off, are
        // dropped before any broadcast, stop check or upload.
        if (ValidationUtil.getValidatedLocation(location) == null
                || (location.isFromMockProvider() && !mockLocationsEnabled)) {
            return;
        }
        String userId = userPreferences.getUserId();
        // The flag is persisted, so the connection broadcast goes out once until
        // clearIsFirstLocation resets it, even across restarts.
        if (userPreferences.isFirstLocation()) {
            userPreferences.setIsFirstLocation(false);
            broadcastManager.userConnSuccessfulBroadcast(userId);
        }
        DraneTecLocation draneTecLocation = new DraneTecLocation(location);
        broadcastManager.userCurrentLocationBroadcast(draneTecLocation, userId);
        updateStop(location);
        networkManager.execute(context, new DraneTecPostRequest<>(HTConstants.POST_LOCATION_TAG, context,
                BuildConfig.CORE_API_BASE_URL + HTConstants.USER_URL + userId + HTConstants.POST_LOCATION_URL,
                DraneTecNetworkRequest.HTNetworkClient.HT_NETWORK_CLIENT_HTTP, HTGson.gson().toJson(draneTecLocation),
                JsonObject.class, new HTNetworkResponse.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
            }
        }, new HTNetworkResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed upload is only logged; the fix is not queued or retried.
                HTLog.e(TAG, "Location not sent: " + error);
            }
        }));
    }

    /**
     * A move beyond STOP_RADIUS ends the stop; staying within it long enough starts one where the
     * stay began.
     */
    private void updateStop(Location location) {
        // Distance is measured from the stay's first fix, not the previous fix. Example: a stay
        // began at t=0; a fix 150 m away resets the stay to that fix and ends any stop. A fix 60 m
        // away at t=6 min (360000 ≥ 300000), with no stop yet, starts one at the t=0 position,
        // timed at t=0.
        if (stopLocation == null || stopLocation.distanceTo(location) > STOP_RADIUS) {
            removeStop();
            stopLocation = location;
        } else if (stop == null && location.getTime() - stopLocation.getTime() >= STOP_DURATION) {
            DraneTecLocation stopAt = new DraneTecLocation(stopLocation);
            stop = new DraneTecStop(stopAt, stopAt.getRecordedAt());
            broadcastManager.userStopStartedBroadcast(userPreferences.getUserId(), stop);
        }
    }

    /**
     * Ends the stop the user was at, if any.
     */
    public void removeStop() {
        // stopLocation is kept, so after a call from outside, the next nearby fix past
        // STOP_DURATION starts a new stop at the same place.
        if (stop != null) {
            broadcastManager.userStopEndedBroadcast(userPreferences.getUserId(), stop);
            stop = null;
        }
    }
}
