/*
 * Fetches action details from the track endpoint by action ids, short codes or a lookup id, and
 * loads the returned users and actions into a TrackedUserList. Each add call, on success, clears
 * the consumer client's stored lookup id and action id, loads the results and answers the caller.
 * It then tells the static delegate the user ids changed and starts pollForUpdates. Polling
 * cancels any pending fetch job and fetches again by lookup id if one is set, or else by all
 * stored action ids. After each response it schedules a five-second job while any action is
 * unsettled, and the scheduler's onJobScheduled polls again.
 */
package com.dranetec.lib.internal.consumer.models;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.dranetec.lib.DraneTec;
import com.dranetec.lib.callbacks.DraneTecCallback;
import com.dranetec.lib.callbacks.UpdateDestinationCallback;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.common.network.HTGson;
import com.dranetec.lib.internal.common.network.HTNetworkResponse;
import com.dranetec.lib.internal.common.network.DraneTecGetRequest;
import com.dranetec.lib.internal.common.network.DraneTecNetworkRequest;
import com.dranetec.lib.internal.common.network.DraneTecPostRequest;
import com.dranetec.lib.internal.common.network.NetworkManager;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.consumer.utils.ActionUtils;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.GeoJSONLocation;
import com.dranetec.lib.models.DraneTecError;
import com.dranetec.lib.models.SuccessResponse;
import com.dranetec.lib.models.User;

import io.dranetec.smart_scheduler.Job;
import io.dranetec.smart_scheduler.SmartScheduler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrackedUserStore implements SmartScheduler.JobScheduledCallback {
    private static final String TAG = TrackedUserStore.class.getSimpleName();

    /**
     * Can be overridden through the dranetec.baseUrl system property. Every request URL is this
     * value plus a relative path, so it must end in a slash.
     */
    private static final String BASE_URL = System.getProperty("dranetec.baseUrl", "https://api.dranetec.com/api/v1/");
    /**
     * The three track prefixes take a single value or a comma-joined list appended directly after
     * the equals sign.
     */
    private static final String TRACK_ACTIONS_BY_ID_URL = "actions/track/?id=";
    private static final String TRACK_ACTIONS_BY_SHORT_CODE_URL = "actions/track/?short_code=";
    private static final String TRACK_ACTIONS_BY_LOOKUPID_URL = "actions/track/?lookup_id=";
    private static final String ACTIONS_URL = "actions/";
    /**
     * Add requests carry this tag, while polls are tagged with TAG, the tag that
     * invalidateActionStoreJobs passes to cancel.
     */
    private static final String ADD_ACTION_TAG = "com.dranetec.consumer:AddAction";
    private static final String UPDATE_DESTINATION_TAG = "update_destination";

    /**
     * The job id that contains, removeJob and onJobScheduled all use to recognise the polling job.
     */
    private static final int FETCH_ACTION_DETAILS_JOB = 12;
    private static final String FETCH_ACTION_DETAILS_TAG = "com.dranetec.consumer:FetchActionDetails";
    /**
     * 5 * 1000 = 5000 ms between polls.
     */
    private static final long FETCH_ACTION_DETAILS_INTERVAL = 5 * 1000;

    /**
     * Static, so every new store replaces the delegate used by all instances. Add and poll
     * responses dereference it without a null check.
     */
    private static UserFetchCallback delegate;

    private Context mContext;
    private TrackedUserList trackedUserList;
    private SmartScheduler smartScheduler;
    private NetworkManager networkManager;

    /**
     * A null scheduler is replaced with SmartScheduler.getInstance the first time
     * removeFetchActionDetailsJob runs.
     */
    public TrackedUserStore(Context mContext, UserFetchCallback usersUpdateCallback, SmartScheduler smartScheduler, NetworkManager networkManager) {
        this.mContext = mContext;
        TrackedUserStore.delegate = usersUpdateCallback;
        this.smartScheduler = smartScheduler;
        this.networkManager = networkManager;
        trackedUserList = new TrackedUserList();
    }

    public ArrayList<String> getUserIDList() {
        return trackedUserList.getUserIDList();
    }

    public ArrayList<String> getActionIDList() {
        return trackedUserList.getActionIDList();
    }

    public ArrayList<Action> getActionsList(List<String> actionIDs) {
        return trackedUserList.getActionsList(actionIDs);
    }

    public ArrayList<String> getActionIDList(String userId) {
        return trackedUserList.getActionIDList(userId);
    }

    public TrackedUser getTrackedUser(String userId) {
        return trackedUserList.getTrackedUser(userId);
    }

    public Action getAction(String actionId) {
        return trackedUserList.getAction(actionId);
    }

    public List<String> getActiveActionIDList() {
        return trackedUserList.getActiveActionIDList();
    }

    /**
     * API to track multiple actions by id
     *
     * @param actionIDs The list of action ids for which action detail is to be fetched
     */
    public void addActions(List<String> actionIDs, final DraneTecCallback callback) {
        // Collects the stored actions for the requested ids to see whether the request can be
        // answered from memory.
        List<Action> actions = new ArrayList<>();
        for (String actionID : actionIDs) {
            if (trackedUserList.getAction(actionID) != null) {
                actions.add(trackedUserList.getAction(actionID));
            }
        }
        // When every id is already stored, the caller gets those actions with no network request
        // and no polling started. For example, [a,b] with both stored returns [A,B] at once. One
        // missing id refetches the whole list.
        if (actionIDs.size() == actions.size()) {
            if (callback != null) {
                callback.onSuccess(new SuccessResponse(actions));
            }
            return;
        }

        // With no non-empty id, getActionDetails calls this callback at once with the current
        // users instead of contacting the server.
        getActionDetails(ADD_ACTION_TAG, actionIDs, new DraneTecCallback() {
            @Override
            public void onSuccess(@NonNull SuccessResponse successResponse) {
                // Clear the previously stored lookup id and action id
                DraneTec.getConsumerClient().removeLookupIdFromActionStore();
                DraneTec.getConsumerClient().removeActionID(null);

                List<TrackedUser> trackedUsers = (List<TrackedUser>) successResponse.getResponseObject();
                // Loads users before anything reads the store, so the answers below include the
                // fresh data.
                processUpdatedDetails(trackedUsers);

                if (callback != null) {
                    // The caller gets every stored action, including ones kept from earlier
                    // requests, not only those asked for.
                    ArrayList<String> actionIDs = trackedUserList.getActionIDList();
                    // Null means no action is stored at all. The early return also skips the
                    // delegate and polling, but only when a callback was given.
                    if (actionIDs == null) {
                        callback.onError(new ErrorResponse(DraneTecError.Type.INVALID_ACTION_ID_LIST));
                        return;
                    }

                    callback.onSuccess(new SuccessResponse(trackedUserList.getActionsList(actionIDs)));
                }

                // onUpdateTrackableUser marks a new tracking request, while polls report through
                // onFetchTrackableUser.
                delegate.onUpdateTrackableUser(trackedUserList.getUserIDList());

                //Start polling
                pollForUpdates();
            }

            @Override
            public void onError(@NonNull ErrorResponse errorResponse) {
                if (callback != null) {
                    callback.onError(errorResponse);
                }
            }
        });
    }

    /**
     * API to track multiple actions by short code
     *
     * @param shortCodes The list of short code for which action detail is to be fetched
     */
    public void addActionsByShortCode(List<String> shortCodes, final DraneTecCallback callback) {
        // Empty codes are skipped. Unlike getActionDetails, no count check follows, so an
        // all-empty list still sends a request with nothing after short_code=.
        StringBuilder builder = new StringBuilder(BASE_URL + TRACK_ACTIONS_BY_SHORT_CODE_URL);
        int addedCodeCount = 0;
        for (String shortCode : shortCodes) {
            if (!HTTextUtils.isEmpty(shortCode)) {
                // A comma goes before every code but the first one added, so a code that appears
                // twice, or a last code that is empty, leaves no trailing comma.
                if (addedCodeCount > 0) {
                    builder.append(",");
                }
                builder.append(shortCode);
                addedCodeCount++;
            }
        }

        // The response handling matches addActions; only the query differs.
        fetchActionDetailsFromServer(ADD_ACTION_TAG, builder.toString(), new DraneTecCallback() {
            @Override
            public void onSuccess(@NonNull SuccessResponse successResponse) {
                // Clear the previously stored lookup id and action id
                DraneTec.getConsumerClient().removeLookupIdFromActionStore();
                DraneTec.getConsumerClient().removeActionID(null);

                List<TrackedUser> trackedUsers = (List<TrackedUser>) successResponse.getResponseObject();
                processUpdatedDetails(trackedUsers);

                if (callback != null) {
                    ArrayList<String> actionIDs = trackedUserList.getActionIDList();
                    if (actionIDs == null) {
                        callback.onError(new ErrorResponse(DraneTecError.Type.INVALID_ACTION_ID_LIST));
                        return;
                    }

                    callback.onSuccess(new SuccessResponse(trackedUserList.getActionsList(actionIDs)));
                }

                delegate.onUpdateTrackableUser(trackedUserList.getUserIDList());

                //Start polling
                pollForUpdates();
            }

            @Override
            public void onError(@NonNull ErrorResponse errorResponse) {
                if (callback != null) {
                    callback.onError(errorResponse);
                }
            }
        });
    }

    /**
     * API to track actions by lookup ID - gets actions from lookup id and starts polling
     * for the action details
     *
     * @param lookupID The lookup id for which action detail is to be fetched
     */
    public void addActionByLookupId(final String lookupID, final DraneTecCallback callback) {
        // If same as old lookupID, do not process
        if (lookupID.equals(trackedUserList.getLookupId())) {
            // The same lookup id skips the initial fetch: it polls at once and answers from memory
            // with all stored actions. lookupID must be non-null, since equals is called on it.
            pollForLookupId(trackedUserList.getLookupId());
            if (callback != null) {
                callback.onSuccess(new SuccessResponse(trackedUserList.getActionsList()));
            }

            return;
        }

        getActionDetailsByLookupId(ADD_ACTION_TAG, lookupID, new DraneTecCallback() {
            @Override
            public void onSuccess(@NonNull SuccessResponse successResponse) {
                // Clear the previously stored lookup id and action id
                DraneTec.getConsumerClient().removeLookupIdFromActionStore();
                DraneTec.getConsumerClient().removeActionID(null);

                List<TrackedUser> trackedUsers = (List<TrackedUser>) successResponse.getResponseObject();
                processUpdatedDetails(trackedUsers);

                // Stored after loading and before pollForUpdates, so that poll takes the lookup-id
                // path. If the error return below fires, the id stays stored but no poll starts.
                trackedUserList.addLookupId(lookupID);

                if (callback != null) {
                    ArrayList<String> actionIDs = trackedUserList.getActionIDList();
                    if (actionIDs == null) {
                        callback.onError(new ErrorResponse(DraneTecError.Type.INVALID_ACTION_ID_LIST));
                        return;
                    }

                    callback.onSuccess(new SuccessResponse(trackedUserList.getActionsList(actionIDs)));
                }

                delegate.onUpdateTrackableUser(trackedUserList.getUserIDList());

                //Start polling
                pollForUpdates();
            }

            @Override
            public void onError(@NonNull ErrorResponse errorResponse) {
                if (callback != null) {
                    callback.onError(errorResponse);
                }
            }
        });
    }

    /****************
     * DATA METHODS
     *******************/

    private void processUpdatedDetails(List<TrackedUser> trackedUsers) {
        // An empty or null server list leaves the store as it was.
        if (trackedUsers == null || trackedUsers.size() == 0) {
            return;
        }

        trackedUserList.addTrackedUsers(trackedUsers);
    }

    /****************
     * POLLING METHODS
     *******************/

    /**
     * API to poll for action updates
     */
    public void pollForUpdates() {
        HTLog.i(TAG, "polling for action");

        // Cancels any pending job first, so the next one is scheduled from this poll's response.
        // Otherwise the contains check in scheduleFetchActionDetailsJob would keep the older job.
        removeFetchActionDetailsJob();

        String lookupID = trackedUserList.getLookupId();
        // A lookup id takes precedence over individual action ids.
        if (!HTTextUtils.isEmpty(lookupID)) {
            pollForLookupId(lookupID);

        } else {
            ArrayList<String> actionIds = trackedUserList.getActionIDList();
            // With neither a lookup id nor stored actions, nothing is fetched and no job is
            // scheduled, so polling ends here.
            if (actionIds != null) {
                pollForActionIds(actionIds);
            }
        }
    }

    /**
     * Polling core API
     */
    private void pollForActionIds(List<String> actionIds) {

        // Tagged with TAG so invalidateActionStoreJobs can cancel the in-flight poll.
        getActionDetails(TAG, actionIds, new DraneTecCallback() {
            @Override
            public void onSuccess(@NonNull SuccessResponse successResponse) {
                List<TrackedUser> trackedUsers = (List<TrackedUser>) successResponse.getResponseObject();
                processUpdatedDetails(trackedUsers);

                // Reschedules only while some action is unsettled, so polling stops once every
                // action shows a summary.
                if (!trackedUserList.areAllActionsCompleted()) {
                    scheduleFetchActionDetailsJob(FETCH_ACTION_DETAILS_INTERVAL);
                }

                delegate.onFetchTrackableUser(trackedUserList.getUserIDList());
            }

            @Override
            public void onError(@NonNull ErrorResponse errorResponse) {
                // Call scheduleFetchActionDetailsJob only if all actions are not completed
                if (!trackedUserList.areAllActionsCompleted()) {
                    // A failed poll still reschedules when unsettled actions remain, so a
                    // transient error does not end polling.
                    scheduleFetchActionDetailsJob(FETCH_ACTION_DETAILS_INTERVAL);
                }
            }
        });
    }

    private void pollForLookupId(String lookupId) {
        // Mirrors pollForActionIds but queries by lookup id.
        getActionDetailsByLookupId(TAG, lookupId, new DraneTecCallback() {
            @Override
            public void onSuccess(@NonNull SuccessResponse successResponse) {
                List<TrackedUser> trackedUsers = (List<TrackedUser>) successResponse.getResponseObject();
                processUpdatedDetails(trackedUsers);

                if (!trackedUserList.areAllActionsCompleted()) {
                    scheduleFetchActionDetailsJob(FETCH_ACTION_DETAILS_INTERVAL);
                }

                delegate.onFetchTrackableUser(trackedUserList.getUserIDList());
            }

            @Override
            public void onError(@NonNull ErrorResponse errorResponse) {
                // Call scheduleFetchActionDetailsJob only if all actions are not completed
                if (!trackedUserList.areAllActionsCompleted()) {
                    scheduleFetchActionDetailsJob(FETCH_ACTION_DETAILS_INTERVAL);
                }
            }
        });
    }

    private void getActionDetails(String tag, List<String> actionIDs, DraneTecCallback callback) {
        // Joins the non-empty ids into one query. For example, ["a","","b"] gives BASE_URL +
        // "actions/track/?id=a,b".
        StringBuilder builder = new StringBuilder(BASE_URL + TRACK_ACTIONS_BY_ID_URL);
        int addedActionCount = 0;
        for (String actionID : actionIDs) {
            if (!HTTextUtils.isEmpty(actionID)) {
                // A comma goes before every id but the first one added, so a duplicate id or an
                // empty last id leaves no stray comma in the id list.
                if (addedActionCount > 0) {
                    builder.append(",");
                }
                builder.append(actionID);
                addedActionCount++;
            }
        }

        // No valid action id was added, so return the tracked users without contacting the server
        if (addedActionCount == 0 && callback != null) {
            // Passes back a list of TrackedUser, the same shape as a server result, so the
            // callers' processUpdatedDetails just reloads the current users.
            callback.onSuccess(new SuccessResponse(trackedUserList.getTrackedUsersList()));
            return;
        }

        fetchActionDetailsFromServer(tag, builder.toString(), callback);
    }

    private void getActionDetailsByLookupId(String tag, String lookupID, DraneTecCallback callback) {
        // The lookup id is appended as given, with no encoding.
        fetchActionDetailsFromServer(tag, BASE_URL + TRACK_ACTIONS_BY_LOOKUPID_URL + lookupID, callback);
    }

    private void fetchActionDetailsFromServer(String tag, String url, final DraneTecCallback callback) {
        // A GET whose body Gson parses into TrackedUserListResponse. The callback receives the
        // "results" list, which may be null, wrapped in a SuccessResponse.
        DraneTecGetRequest<TrackedUserListResponse> request = new DraneTecGetRequest<>(tag, mContext,
                url,
                DraneTecNetworkRequest.HTNetworkClient.HT_NETWORK_CLIENT_HTTP,
                TrackedUserListResponse.class,
                new HTNetworkResponse.Listener<TrackedUserListResponse>() {
                    @Override
                    public void onResponse(TrackedUserListResponse parsedNetworkResponse) {
                        HTLog.i(TAG, "Response : received Action Detail from server ");

                        SuccessResponse successResponse = new SuccessResponse(parsedNetworkResponse.getTrackedUsers());
                        if (callback != null) {
                            callback.onSuccess(successResponse);
                        }
                    }
                },
                new HTNetworkResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley errors are wrapped in an ErrorResponse and logged before the
                        // optional callback sees them.
                        ErrorResponse errorResponse = new ErrorResponse(error);
                        HTLog.e(TAG, "Error occurred while getActionDetails: " + errorResponse.getErrorMessage());
                        if (callback != null) {
                            callback.onError(errorResponse);
                        }
                    }
                });
        // The request is queued, so both listeners run later, after this method returns.
        networkManager.execute(mContext, request);
    }

    /************************
     * JOB MANAGER DELEGATION
     *****************************/

    private void scheduleFetchActionDetailsJob(long intervalMillis) {
        // Returns early while a job is pending, so the success and error paths can never stack
        // duplicate jobs.
        if (smartScheduler.contains(FETCH_ACTION_DETAILS_JOB)) {
            return;
        }

        // Required network type 0: no network requirement
        Job job = new Job.Builder(FETCH_ACTION_DETAILS_JOB,
                this,
                FETCH_ACTION_DETAILS_TAG)
                .setIntervalMillis(intervalMillis)
                .setRequiredNetworkType(0)
                .build();

        smartScheduler.addJob(job);
    }

    private void removeFetchActionDetailsJob() {
        if (smartScheduler == null) {
            // Lazily gets the shared scheduler when none was supplied to the constructor.
            smartScheduler = SmartScheduler.getInstance(mContext);
        }

        if (smartScheduler.contains(FETCH_ACTION_DETAILS_JOB)) {
            smartScheduler.removeJob(FETCH_ACTION_DETAILS_JOB);
        }
    }

    @Override
    public void onJobScheduled(Context context, Job job) {

        // Only handle the fetch action details job
        if (job == null || job.getJobId() != FETCH_ACTION_DETAILS_JOB) {
            return;
        }

        HTLog.i(TAG, "FetchActionDetails Job Scheduled");
        // pollForUpdates removes this job before fetching, and a new one is added only if actions
        // remain unsettled.
        pollForUpdates();
    }

    /**************************************************************************************************
     * ACTION STORE CONTRACTS : These get information about the action being tracked
     ************************************************************************************************/

    /**
     * Changes the Destination Geo location for an action
     *
     * @param destinationGeoJSONLocation The new destination geo location to be updated
     */
    public void updateDestinationLocation(String actionID, GeoJSONLocation destinationGeoJSONLocation, final UpdateDestinationCallback callback) {
        // ASSERT
        if (trackedUserList.getActionsList() == null || trackedUserList.getAction(actionID) == null) {
            // Only an action already held in the store can have its destination changed.
            HTLog.e(TAG, "updateDestinationLocation Error: Please check if actionID is being passed correctly");
            if (callback != null) {
                callback.onError(new IllegalArgumentException("Please check if actionID is being passed correctly"));
            }
            return;
        }

        if (destinationGeoJSONLocation == null) {
            HTLog.e(TAG, "updateDestinationLocation Error: Location is required to update Destination location");
            if (callback != null) {
                callback.onError(new RuntimeException("Required Parameter: Location is required to update Destination location"));
            }
            return;
        }

        // For example, action id "abc" gives BASE_URL + "actions/abc/update_destination/".
        String url = BASE_URL + ACTIONS_URL + actionID + "/update_destination/";

        // The body is the Gson JSON of the wrapped location. The updated Action in the response
        // goes to the callback and is not written back into the store here.
        String requestJSON = HTGson.gson().toJson(new UpdateDestinationRequest(destinationGeoJSONLocation));
        DraneTecPostRequest postRequest = new DraneTecPostRequest<>(
                UPDATE_DESTINATION_TAG,
                mContext,
                url,
                DraneTecNetworkRequest.HTNetworkClient.HT_NETWORK_CLIENT_HTTP,
                requestJSON,
                Action.class,
                new HTNetworkResponse.Listener<Action>() {
                    @Override
                    public void onResponse(Action parsedNetworkResponse) {
                        if (callback != null) {
                            callback.onSuccess(parsedNetworkResponse);
                        }
                    }
                },
                new HTNetworkResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onError(error);
                        }

                        // Logs the HTTP status, or null when the error carries no network
                        // response.
                        HTLog.e(TAG, "updateDestinationLocation Error: "
                                + (error != null && error.networkResponse != null ? error.networkResponse.statusCode : null));
                    }
                });

        networkManager.execute(mContext, postRequest);
    }

    public Action removeAction(String actionId) {
        Action action = getAction(actionId);
        // An untracked action, or one with no user, is only dropped from the action map.
        if (action == null || action.getUser() == null) {
            return trackedUserList.removeAction(actionId, null);
        }

        TrackedUser trackedUser = getTrackedUser(action.getUser().getId());
        // The user is dropped when it holds at most one action id, the one being removed. For
        // example, a user with [a] goes away, while one with [a,b] stays and loses a.
        if (!(trackedUser.getActionIds() != null && trackedUser.getActionIds().size() > 1)) {
            trackedUserList.removeTrackedUser(trackedUser.getUser().getId());
        }

        // After the user was dropped above, this call finds no user and only removes the action
        // from the action map.
        return trackedUserList.removeAction(actionId, action.getUser().getId());
    }

    public String removeLookupId() {
        // Returns null, rather than clearing, when the lookup id is null or empty.
        if (!HTTextUtils.isEmpty(trackedUserList.getLookupId())) {
            return trackedUserList.removeLookupId();
        }

        return null;
    }

    public void invalidateActionStoreJobs() {
        // Stops polling by removing the job and cancelling requests tagged TAG. Add requests use
        // ADD_ACTION_TAG and are not passed here.
        removeFetchActionDetailsJob();
        networkManager.cancel(TAG);
    }

    public User getUser(String actionID) {
        Action action = trackedUserList.getAction(actionID);

        // The user is returned only for a stored action with a non-empty id.
        return action != null && !HTTextUtils.isEmpty(action.getId()) ? action.getUser() : null;
    }

    public LatLng getExpectedPlaceLatLng(String actionID) {
        return trackedUserList.getAction(actionID) != null ? ActionUtils.getExpectedPlaceLatLng(trackedUserList.getAction(actionID)) : null;
    }

    public LatLng getCompletedPlaceLatLng(String actionID) {
        return trackedUserList.getAction(actionID) != null ? ActionUtils.getCompletedPlaceLatLng(trackedUserList.getAction(actionID)) : null;
    }

    public LatLng getStartedPlaceLatLng(String actionID) {
        return trackedUserList.getAction(actionID) != null ? ActionUtils.getStartPlaceLatLng(trackedUserList.getAction(actionID)) : null;
    }

    public Integer getEstimatedTimeOfArrival(String actionID) {
        if (trackedUserList.getAction(actionID) != null) {
            Action action = trackedUserList.getAction(actionID);
            if (action != null && action.getETA() != null) {
                // Milliseconds until the ETA are divided by 1000 and then 60 and rounded up. For
                // example, 90 s ahead gives 1.5, which becomes 2.
                int eta = (int) Math.ceil(((action.getETA().getTime() -
                        new Date().getTime()) / (1000.0f)) / 60.0f);
                // An ETA that is less than a minute away or already past is reported as 1 minute,
                // never 0 or less.
                eta = eta < 1 ? 1 : eta;
                return eta;
            }
        }

        return null;
    }

    public Integer getActionDurationInMinutes(String actionID) {
        return ActionUtils.getActionDurationInMinutes(trackedUserList.getAction(actionID));
    }

    public Double getActionDistanceInKMs(String actionID) {
        return ActionUtils.getActionDistanceInKMs(trackedUserList.getAction(actionID));
    }

    public String getStatus(String actionID) {
        return ActionUtils.getActionStatus(trackedUserList.getAction(actionID));
    }

    public String getSubStatus(String actionID) {
        return ActionUtils.getActionSubStatus(trackedUserList.getAction(actionID));
    }

    public String getActionDisplayStatus(String actionID) {
        return ActionUtils.getActionDisplayStatus(trackedUserList.getAction(actionID));
    }

    public String getStartPlaceAddress(String actionID) {
        return ActionUtils.getStartedPlaceAddress(trackedUserList.getAction(actionID));
    }

    public String getDestinationPlaceAddress(String actionID) {
        return ActionUtils.getExpectedPlaceAddress(trackedUserList.getAction(actionID));
    }

    public String getCompletedPlaceAddress(String actionID) {
        return ActionUtils.getCompletedPlaceAddress(trackedUserList.getAction(actionID));
    }

    public boolean isActionCompleted(String actionID) {
        Action action = trackedUserList.getAction(actionID);
        // False for an id the store does not hold.
        return action != null && action.hasActionFinished();
    }
}
