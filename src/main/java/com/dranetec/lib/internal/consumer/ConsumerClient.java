package com.dranetec.lib.internal.consumer;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.dranetec.lib.callbacks.DraneTecCallback;
import com.dranetec.lib.callbacks.UpdateDestinationCallback;
import com.dranetec.lib.internal.common.network.NetworkManager;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.consumer.models.TrackedUser;
import com.dranetec.lib.internal.consumer.models.TrackedUserStore;
import com.dranetec.lib.internal.consumer.models.UserFetchCallback;
import com.dranetec.lib.internal.consumer.models.UserListUpdateCallback;
import com.dranetec.lib.internal.consumer.utils.ActionUtils;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.ExpandedUser;
import com.dranetec.lib.models.GeoJSONLocation;

import io.dranetec.smart_scheduler.SmartScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks actions of other users (the consumer side): keeps them in a TrackedUserStore, which polls
 * the server, and gives the map fragment and its cards the values they show. The fragment hears of
 * new data through its UserListUpdateCallback.
 */
public class ConsumerClient implements UserFetchCallback {
    /**
     * A completed place farther than this from the expected place means sharing was stopped on the
     * way, not at the destination.
     */
    private static final float AWAY_DISTANCE_IN_METRES = 100;

    private TrackedUserStore trackedUserStore;
    private UserListUpdateCallback userListUpdateCallback;

    public ConsumerClient(Context mContext, NetworkManager networkManager) {
        trackedUserStore = new TrackedUserStore(mContext, this, SmartScheduler.getInstance(mContext), networkManager);
    }

    public void trackAction(List<String> actionIDs, DraneTecCallback callback) {
        trackedUserStore.addActions(actionIDs, callback);
    }

    public void trackActionByShortCode(List<String> shortCodes, DraneTecCallback callback) {
        trackedUserStore.addActionsByShortCode(shortCodes, callback);
    }

    public void trackActionByLookupId(String lookupID, DraneTecCallback callback) {
        trackedUserStore.addActionByLookupId(lookupID, callback);
    }

    public void updateDestinationLocation(String actionID, GeoJSONLocation destinationLocation, UpdateDestinationCallback callback) {
        trackedUserStore.updateDestinationLocation(actionID, destinationLocation, callback);
    }

    /**
     * Stops tracking these actions; polling stops once none is left.
     */
    public void removeActions(List<String> actionIDs) {
        if (actionIDs != null) {
            for (String actionID : actionIDs) {
                removeActionID(actionID);
            }
        }
        if (trackedUserStore.getActionIDList() == null) {
            trackedUserStore.invalidateActionStoreJobs();
        }
        onUpdateTrackableUser(trackedUserStore.getUserIDList());
    }

    public void removeActionID(String actionID) {
        trackedUserStore.removeAction(actionID);
    }

    public void removeLookupIdFromActionStore() {
        trackedUserStore.removeLookupId();
    }

    public void setUserListUpdateCallback(UserListUpdateCallback userListUpdateCallback) {
        this.userListUpdateCallback = userListUpdateCallback;
    }

    @Override
    public void onUpdateTrackableUser(ArrayList<String> userIDList) {
        if (userListUpdateCallback != null) {
            userListUpdateCallback.onUserListChanged();
        }
    }

    @Override
    public void onFetchTrackableUser(ArrayList<String> userIDList) {
        if (userListUpdateCallback != null) {
            userListUpdateCallback.onUserListUpdated();
        }
    }

    public ArrayList<String> getUserIDs() {
        return trackedUserStore.getUserIDList();
    }

    /**
     * Null when no action is tracked.
     */
    public List<String> getActionIDs() {
        return trackedUserStore.getActionIDList();
    }

    public Action getAction(String actionID) {
        return trackedUserStore.getAction(actionID);
    }

    public ExpandedUser getUser(String userID) {
        TrackedUser trackedUser = trackedUserStore.getTrackedUser(userID);
        return trackedUser != null ? trackedUser.getUser() : null;
    }

    /**
     * The user's latest action (the last in the server's list), or null.
     */
    public String getLastActionID(String userID) {
        List<String> actionIDs = trackedUserStore.getActionIDList(userID);
        return actionIDs != null ? actionIDs.get(actionIDs.size() - 1) : null;
    }

    public LatLng getExpectedPlaceLatLng(String actionID) {
        return trackedUserStore.getExpectedPlaceLatLng(actionID);
    }

    public boolean isActionCompleted(String actionID) {
        return trackedUserStore.isActionCompleted(actionID);
    }

    /**
     * Never null, so the cards can compare it: empty when the action has no display status.
     */
    public String getActionDisplayStatusText(String actionID) {
        String status = trackedUserStore.getActionDisplayStatus(actionID);
        return status != null ? status : "";
    }

    /**
     * Share of the trip done, 0 to 100: time spent over time spent plus time to go (ETA); 100 once
     * completed, 0 with no ETA.
     */
    public int getActionProgress(String actionID) {
        if (isActionCompleted(actionID)) {
            return 100;
        }
        Integer duration = trackedUserStore.getActionDurationInMinutes(actionID);
        Integer eta = trackedUserStore.getEstimatedTimeOfArrival(actionID);
        if (duration == null || eta == null) {
            return 0;
        }
        return duration * 100 / (duration + eta);
    }

    /**
     * True when there is no expected or no completed place yet, or when the two are more than
     * AWAY_DISTANCE_IN_METRES apart.
     */
    public boolean isExpectedPlaceAndCompletedPlaceAway(String actionID) {
        LatLng expected = trackedUserStore.getExpectedPlaceLatLng(actionID);
        LatLng completed = trackedUserStore.getCompletedPlaceLatLng(actionID);
        if (expected == null || completed == null) {
            return true;
        }
        float[] results = new float[1];
        Location.distanceBetween(expected.latitude, expected.longitude, completed.latitude, completed.longitude, results);
        return results[0] > AWAY_DISTANCE_IN_METRES;
    }

    public String getActionDurationString(Context context, String actionID) {
        Integer minutes = trackedUserStore.getActionDurationInMinutes(actionID);
        return minutes != null ? getMinutesString(minutes) : null;
    }

    /**
     * Distance travelled in the action's unit, such as "2.4 km" or "1.5 mi".
     */
    public String getActionDistanceString(Context context, String actionID) {
        Action action = getAction(actionID);
        if (action == null) {
            return null;
        }
        String unit = "mi".equalsIgnoreCase(action.getDistanceUnit()) ? "mi" : "km";
        return String.format("%.1f %s", ActionUtils.getActionDistance(action), unit);
    }

    /**
     * Minutes to the ETA, such as "5 min"; null with no ETA.
     */
    public String getFormattedETA(Context context, String actionID) {
        Integer eta = trackedUserStore.getEstimatedTimeOfArrival(actionID);
        return eta != null ? getMinutesString(eta) : null;
    }

    /**
     * The server's remaining distance with its unit, such as "3.2 km"; null when not sent.
     */
    public String getActionRemainingDistance(Context context, String actionID) {
        Action action = getAction(actionID);
        if (action == null || action.getActionDisplay() == null || HTTextUtils.isEmpty(action.getActionDisplay().getDistanceRemaining())) {
            return null;
        }
        String unit = action.getDistanceUnit();
        return action.getActionDisplay().getDistanceRemaining() + (unit != null ? " " + unit : "");
    }

    private String getMinutesString(int minutes) {
        return minutes >= 60 ? minutes / 60 + " hr " + minutes % 60 + " min" : minutes + " min";
    }
}
