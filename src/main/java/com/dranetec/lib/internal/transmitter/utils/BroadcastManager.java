/*
 * Callbacks through which the tracking code reports each stage to whatever implements them:
 * connection, current location, tracking start and end, stops, and action assignment or
 * completion. Every method carries the user id.
 */
package com.dranetec.lib.internal.transmitter.utils;

import com.dranetec.lib.internal.transmitter.models.DraneTecStop;
import com.dranetec.lib.models.DraneTecLocation;

/**
 * The tracking events the SDK announces to the host app.
 */
public interface BroadcastManager {
    void userConnSuccessfulBroadcast(String userId);

    void userCurrentLocationBroadcast(DraneTecLocation userLocation, String userId);

    void userTrackingStartedBroadcast(String userId);

    void userTrackingEndedBroadcast(String userId);

    /**
     * The start and end of a stop both pass the stop itself along with the user.
     */
    void userStopStartedBroadcast(String userId, DraneTecStop stop);

    void userStopEndedBroadcast(String userId, DraneTecStop stop);

    void userActionAssignedBroadcast(String userId, String actionId);

    void userActionCompletedBroadcast(String userId, String actionId);
}
