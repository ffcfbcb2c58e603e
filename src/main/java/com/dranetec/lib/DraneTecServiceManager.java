package com.dranetec.lib;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import com.dranetec.lib.internal.common.util.UserPreferences;
import com.dranetec.lib.internal.common.util.ValidationUtil;
import com.dranetec.lib.internal.transmitter.TrackingService;
import com.dranetec.lib.internal.transmitter.models.DraneTecStop;
import com.dranetec.lib.internal.transmitter.utils.BroadcastManager;
import com.dranetec.lib.models.DraneTecLocation;

/**
 * Runs the foreground TrackingService and handles the locations it collects.
 */
public class DraneTecServiceManager {

    private Context context;
    private UserPreferences userPreferences;
    private BroadcastManager broadcastManager;
    private DraneTecStop stop;
    private boolean mockLocationsEnabled;

    public DraneTecServiceManager(Context context, UserPreferences userPreferences, BroadcastManager broadcastManager) {
        this.context = context;
        this.userPreferences = userPreferences;
        this.broadcastManager = broadcastManager;
    }

    /**
     * A service that shows no notification can only be started as a background service.
     */
    public void startService() {
        Intent intent = new Intent(context, TrackingService.class);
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
        if (userPreferences.isTracking() || userPreferences.isMockTracking()) {
            startService();
        }
    }

    public void enableMockLocations(boolean enable) {
        mockLocationsEnabled = enable;
    }

    public void onLocationChanged(Location location) {
        if (ValidationUtil.getValidatedLocation(location) == null
                || (location.isFromMockProvider() && !mockLocationsEnabled)) {
            return;
        }
        String userId = userPreferences.getUserId();
        if (userPreferences.isFirstLocation()) {
            userPreferences.setIsFirstLocation(false);
            broadcastManager.userConnSuccessfulBroadcast(userId);
        }
        broadcastManager.userCurrentLocationBroadcast(new DraneTecLocation(location), userId);
    }

    /**
     * Ends the stop the user was at, if any.
     */
    public void removeStop() {
        if (stop != null) {
            broadcastManager.userStopEndedBroadcast(userPreferences.getUserId(), stop);
            stop = null;
        }
    }
}
