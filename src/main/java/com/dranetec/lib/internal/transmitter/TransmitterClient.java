package com.dranetec.lib.internal.transmitter;

import android.content.Context;

import com.dranetec.lib.DraneTecServiceManager;
import com.dranetec.lib.callbacks.DraneTecCallback;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.common.network.NetworkManager;
import com.dranetec.lib.internal.common.util.UserPreferences;
import com.dranetec.lib.internal.transmitter.models.MockLocations;
import com.dranetec.lib.internal.transmitter.utils.BroadcastManager;
import com.dranetec.lib.models.SuccessResponse;

/**
 * Turns tracking on and off: the flags in UserPreferences, the foreground service that collects
 * locations, and the broadcasts and events that tell of it.
 */
public class TransmitterClient {

    private Context context;
    private UserPreferences userPreferences;
    private DraneTecServiceManager serviceManager;
    private BroadcastManager broadcastManager;
    private EventsManager eventsManager;
    private NetworkManager networkManager;

    public TransmitterClient(Context context, UserPreferences userPreferences, BroadcastManager broadcastManager,
                             EventsManager eventsManager, NetworkManager networkManager) {
        this.context = context;
        this.userPreferences = userPreferences;
        this.broadcastManager = broadcastManager;
        this.eventsManager = eventsManager;
        this.networkManager = networkManager;
        this.serviceManager = new DraneTecServiceManager(context, userPreferences, broadcastManager, networkManager);
    }

    public DraneTecServiceManager getServiceManager() {
        return serviceManager;
    }

    /**
     * @param restart true when tracking that was on before resumes (after a reboot): the service
     *                starts again, but no new start is announced
     */
    public void startTracking(boolean restart, DraneTecCallback callback) {
        if (!userPreferences.isMockTracking()) {
            userPreferences.setIsTracking(true);
        }
        serviceManager.startService();
        if (!restart) {
            userPreferences.clearIsFirstLocation();
            broadcastManager.userTrackingStartedBroadcast(userPreferences.getUserId());
            eventsManager.logTrackingStartedEvent();
        }
        if (callback != null) {
            callback.onSuccess(new SuccessResponse(userPreferences.getUserId()));
        }
    }

    /**
     * Tracks with the locations of the decoded route in place of the device's.
     */
    public void startMockTracking(MockLocations mockLocations, DraneTecCallback callback) {
        userPreferences.setMockLocations(mockLocations);
        userPreferences.setIsMockTracking(true);
        startTracking(false, callback);
    }

    /**
     * Ends real and mock tracking alike, and sends the device logs kept so far.
     */
    public void stopTracking(DraneTecCallback callback) {
        userPreferences.setIsTracking(false);
        userPreferences.setIsMockTracking(false);
        serviceManager.stopService();
        broadcastManager.userTrackingEndedBroadcast(userPreferences.getUserId());
        eventsManager.logTrackingEndedEvent();
        HTLog.postDeviceLogs(context, networkManager);
        if (callback != null) {
            callback.onSuccess(new SuccessResponse(userPreferences.getUserId()));
        }
    }
}
