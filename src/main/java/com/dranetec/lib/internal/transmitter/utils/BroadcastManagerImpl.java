/*
 * Sends user connection, location, tracking, stop and action events as in-app broadcasts through
 * LocalBroadcastManager. Each method builds an Intent with a fixed action string, adds the user ID
 * and any event data as extras, and sends it. Only receivers registered with LocalBroadcastManager
 * for the exact action string get the event. No state is kept beyond the stored context.
 */
package com.dranetec.lib.internal.transmitter.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dranetec.lib.internal.transmitter.models.DraneTecStop;
import com.dranetec.lib.models.DraneTecLocation;

public class BroadcastManagerImpl implements BroadcastManager {

    /**
     * Each send uses this context to look up the process-wide LocalBroadcastManager, so all
     * methods deliver to the same set of registered receivers.
     */
    private Context context;

    public BroadcastManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void userConnSuccessfulBroadcast(String userId) {
        Intent intent = new Intent("com.dranetec.UserConnectionSuccessfulIntent");
        intent.putExtra("com.dranetec:UserID", userId);
        // sendBroadcast returns at once, and the manager delivers to receivers later on the main
        // thread, so callers must not expect receivers to have run when this returns.
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void userCurrentLocationBroadcast(DraneTecLocation userLocation, String userId) {
        Intent intent = new Intent("com.dranetec.UserCurrentLocationIntent");
        intent.putExtra("com.dranetec:UserID", userId);
        // This key uses a dot after "com.dranetec", unlike the colon in the other keys, so
        // receivers must match it exactly.
        intent.putExtra("com.dranetec.UserCurrentLocation", userLocation);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void userTrackingStartedBroadcast(String userId) {
        // The tracking, stop and action events use a colon and an "on" prefix in their action
        // strings, unlike the dot in the connection and location actions.
        Intent intent = new Intent("com.dranetec:onUserTrackingStartedIntent");
        intent.putExtra("com.dranetec:UserID", userId);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void userTrackingEndedBroadcast(String userId) {
        // The action string says "Stopped", not "Ended", so receivers must register for this exact
        // text.
        Intent intent = new Intent("com.dranetec:onUserTrackingStoppedIntent");
        intent.putExtra("com.dranetec:UserID", userId);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void userStopStartedBroadcast(String userId, DraneTecStop stop) {
        Intent intent = new Intent("com.dranetec:onUserStopStartedIntent");
        intent.putExtra("com.dranetec:UserID", userId);
        // Both stop broadcasts carry the stop under this exact key spelling, so one receiver
        // lookup reads either event.
        intent.putExtra("com.dranetec:UserGoefence", stop);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void userStopEndedBroadcast(String userId, DraneTecStop stop) {
        Intent intent = new Intent("com.dranetec:onUserStopEndedIntent");
        intent.putExtra("com.dranetec:UserID", userId);
        intent.putExtra("com.dranetec:UserGoefence", stop);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void userActionAssignedBroadcast(String userId, String actionId) {
        Intent intent = new Intent("com.dranetec:onActionAssignedIntent");
        intent.putExtra("com.dranetec:UserID", userId);
        // Assigned and completed events share this key, so receivers tell them apart only by the
        // action string.
        intent.putExtra("com.dranetec:ActionID", actionId);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void userActionCompletedBroadcast(String userId, String actionId) {
        Intent intent = new Intent("com.dranetec:onActionCompletedIntent");
        intent.putExtra("com.dranetec:UserID", userId);
        intent.putExtra("com.dranetec:ActionID", actionId);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
