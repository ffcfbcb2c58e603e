/*
 * Turns the three tracking moments into DraneTecEvent objects stamped with the stored user id.
 * Each event is logged, then passed to the callback if one is set.
 */
package com.dranetec.lib.internal.transmitter;

import com.dranetec.lib.callbacks.DraneTecEventCallback;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.common.util.UserPreferences;
import com.dranetec.lib.internal.transmitter.models.DraneTecEvent;

/**
 * Hands the tracked user's events to the DraneTecEventCallback set by DraneTec.setCallback.
 */
public class EventsManager {

    private static final String TAG = "EventsManager";

    /**
     * Public and possibly null; it is assigned from outside after construction.
     */
    public DraneTecEventCallback callback;
    private UserPreferences userPreferences;

    public EventsManager(UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }

    public void logDevicePoweredOnEvent() {
        logEvent("device.powered_on");
    }

    void logTrackingStartedEvent() {
        logEvent("tracking.started");
    }

    void logTrackingEndedEvent() {
        logEvent("tracking.ended");
    }

    private void logEvent(String type) {
        HTLog.i(TAG, "Event: " + type);
        // With no callback the event is only written to the log and goes no further.
        if (callback != null) {
            callback.onEvent(new DraneTecEvent(userPreferences.getUserId(), type));
        }
    }
}
