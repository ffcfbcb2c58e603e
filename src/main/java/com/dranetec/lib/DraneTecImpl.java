/*
 * A process-wide singleton that holds the tracking clients and sends the requests to the tracking
 * API. initialize must run first: it builds the shared preferences, network, broadcast and events
 * managers and the transmitter and consumer clients that the other methods rely on. Most public
 * request methods first ask ValidationUtil for an error, passing it the callbacks, and only on
 * null send a GET or POST through the private get and post helpers. Replies become SuccessResponse
 * or ErrorResponse, and some callbacks are wrapped to unpack list results or update the stored
 * pending action ids.
 */
package com.dranetec.lib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.dranetec.lib.callbacks.DraneTecCallback;
import com.dranetec.lib.callbacks.DraneTecEventCallback;
import com.dranetec.lib.internal.common.HTConstants;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.common.models.VehicleType;
import com.dranetec.lib.internal.common.network.DraneTecGetRequest;
import com.dranetec.lib.internal.common.network.DraneTecNetworkRequest;
import com.dranetec.lib.internal.common.network.DraneTecPostRequest;
import com.dranetec.lib.internal.common.network.HTGson;
import com.dranetec.lib.internal.common.network.HTNetworkResponse;
import com.dranetec.lib.internal.common.network.NetworkManager;
import com.dranetec.lib.internal.common.util.DateTimeUtility;
import com.dranetec.lib.internal.common.util.UserPreferences;
import com.dranetec.lib.internal.common.util.ValidationUtil;
import com.dranetec.lib.internal.consumer.ConsumerClient;
import com.dranetec.lib.internal.consumer.view.Placeline.Segment;
import com.dranetec.lib.internal.transmitter.EventsManager;
import com.dranetec.lib.internal.transmitter.TransmitterClient;
import com.dranetec.lib.internal.transmitter.models.ActionCompletionModel;
import com.dranetec.lib.internal.transmitter.models.ActionListResponse;
import com.dranetec.lib.internal.transmitter.models.MockLocations;
import com.dranetec.lib.internal.transmitter.models.UserListResponse;
import com.dranetec.lib.internal.transmitter.utils.BroadcastManager;
import com.dranetec.lib.internal.transmitter.utils.BroadcastManagerImpl;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.ActionParams;
import com.dranetec.lib.models.AssignActionsModel;
import com.dranetec.lib.models.DraneTecLocation;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.ServiceNotificationParams;
import com.dranetec.lib.models.SuccessResponse;
import com.dranetec.lib.models.User;
import com.dranetec.lib.models.UserParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * What DraneTec's static methods do: checks, requests to the DraneTec API, and the transmitter and
 * consumer clients. Replies come to the callbacks on the main thread.
 */
public class DraneTecImpl {

    private static final String TAG = "DraneTecImpl";
    /**
     * Every request URL is this base plus a path from HTConstants; it is fixed at build time.
     */
    private static final String BASE_URL = BuildConfig.CORE_API_BASE_URL;
    /**
     * Created lazily by getInstance and never cleared, so the same object and its clients live for
     * the whole process.
     */
    private static DraneTecImpl instance;

    /**
     * Persistent store for the publishable key, user id, pending action ids, tracking flags and
     * notification settings read throughout this class.
     */
    public UserPreferences userPreferences;
    public TransmitterClient transmitterClient;
    /**
     * Its callback is kept in step with eventCallback by initialize and setCallback.
     */
    public EventsManager eventsManager;

    /**
     * The application context, which initialize also compares against to tell whether the clients
     * are already built.
     */
    private Context context;
    /**
     * Package-private rather than private, so other classes in this package can reach it.
     */
    NetworkManager networkManager;
    private BroadcastManager broadcastManager;
    private ConsumerClient consumerClient;
    /**
     * Kept here as well so that when initialize rebuilds the EventsManager for a new context, the
     * callback carries over; it is also passed to every ValidationUtil check.
     */
    private DraneTecEventCallback eventCallback;
    private String sdkPlatform = "Android";

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized DraneTecImpl getInstance() {
        if (instance == null) {
            instance = new DraneTecImpl();
        }
        return instance;
    }

    /**
     * Builds the clients once per application context; a null key keeps the one stored before.
     */
    public void initialize(Context context, String publishableKey) {
        // Compares by identity: the same application context skips rebuilding, so repeated calls
        // only update the key.
        if (this.context != context.getApplicationContext()) {
            this.context = context.getApplicationContext();
            // Order matters: the preferences, network and broadcast managers come first because
            // the events manager and transmitter client take them as arguments.
            userPreferences = new UserPreferences(this.context);
            networkManager = new NetworkManager();
            broadcastManager = new BroadcastManagerImpl(this.context);
            eventsManager = new EventsManager(userPreferences);
            eventsManager.callback = eventCallback;
            transmitterClient = new TransmitterClient(this.context, userPreferences, broadcastManager, eventsManager, networkManager);
            consumerClient = new ConsumerClient(this.context, networkManager);
            // Logging is set up after the network manager exists, since posting device logs uses
            // it.
            HTLog.initHTLog(this.context);
            HTLog.postDeviceLogs(this.context, networkManager);
        }
        // With a null key, the key stored by an earlier call stays in use.
        if (publishableKey != null) {
            userPreferences.setPublishableKey(publishableKey);
        }
    }

    /**
     * Needs initialize to have run, since it writes straight to eventsManager.
     */
    public void setCallback(DraneTecEventCallback callback) {
        eventCallback = callback;
        eventsManager.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public void setGnssStatusCallback(GnssStatus.Callback gnssStatusCallback) {
        // Without location permission the callback is not registered and no error is reported.
        if (DraneTecUtils.isLocationPermissionAvailable(context)) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).registerGnssStatusCallback(gnssStatusCallback);
        }
    }

    /* Users */

    public void createUser(UserParams userParams, final DraneTecCallback callback) {
        // Checked with getPublishableKeyValidationError, not getValidationError, since no user id
        // exists yet.
        if (ValidationUtil.getPublishableKeyValidationError(context, callback, eventCallback) == null) {
            postUser(HTConstants.CREATE_USER_TAG, BASE_URL + HTConstants.USER_URL, userParams, callback);
        }
    }

    public void updateUser(UserParams userParams, DraneTecCallback callback) {
        if (ValidationUtil.getValidationError(context, callback, eventCallback) == null) {
            // The path ends in the stored user id and a slash, so updating acts on the current
            // user.
            postUser(HTConstants.UPDATE_USER_TAG, BASE_URL + HTConstants.USER_URL + getUserID() + "/", userParams, callback);
        }
    }

    /**
     * Unlike the shared post helper, this takes a full URL, since its callers add BASE_URL
     * themselves, and its listener stores the returned id before reporting.
     */
    private void postUser(String tag, String url, UserParams userParams, final DraneTecCallback callback) {
        networkManager.execute(context, new DraneTecPostRequest<>(tag, context, url,
                DraneTecNetworkRequest.HTNetworkClient.HT_NETWORK_CLIENT_HTTP, HTGson.gson().toJson(userParams),
                User.class, new HTNetworkResponse.Listener<User>() {
            @Override
            public void onResponse(User user) {
                // Storing the id first means getUserID already returns the new user when the
                // caller's onSuccess runs.
                setUserId(user.getId());
                onSuccess(callback, user);
            }
        }, errorListener(tag, callback)));
    }

    public void getUser(DraneTecCallback callback) {
        if (ValidationUtil.getValidationError(context, callback, eventCallback) == null) {
            get(HTConstants.GET_USER_TAG, HTConstants.USER_URL + getUserID() + "/", User.class, callback);
        }
    }

    /**
     * The reply is unwrapped, so the caller receives the results list itself rather than the
     * UserListResponse.
     */
    public void getUsersForLookupId(String lookupId, final DraneTecCallback callback) {
        if (ValidationUtil.getPublishableKeyValidationError(context, callback, eventCallback) == null) {
            get(HTConstants.GET_USER_FOR_LOOKUP_ID_TAG, HTConstants.GET_USER_FOR_LOOKUP_ID_URL + lookupId,
                    UserListResponse.class, new DraneTecCallback() {
                @Override
                public void onError(ErrorResponse errorResponse) {
                    callback.onError(errorResponse);
                }

                @Override
                public void onSuccess(SuccessResponse response) {
                    callback.onSuccess(new SuccessResponse(((UserListResponse) response.getResponseObject()).getResults()));
                }
            });
        }
    }

    public String getUserID() {
        return userPreferences.getUserId();
    }

    public void setUserId(String userId) {
        userPreferences.setUserId(userId);
    }

    /* Permissions and location */

    public void requestPermissions(Activity activity) {
        // With no rationales only the fine and coarse location permissions are asked for, with no
        // dialog.
        requestPermissions(activity, null, null);
    }

    /**
     * Rationales are names of string resources; the background and activity permissions are asked
     * for only when their rationale is given. A rationale found is shown before the request when
     * the system says one is due.
     */
    public void requestPermissions(final Activity activity, String activityRecognitionRationale, String backgroundRationale) {
        // A mutable copy, since addPermission may append to it; the list from Arrays.asList alone
        // cannot grow.
        final List<String> permissions = new ArrayList<>(Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
        StringBuilder rationale = new StringBuilder();
        // The background location and activity recognition permissions exist only from SDK level
        // Q; on older devices only the location pair is asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            addPermission(activity, permissions, rationale, Manifest.permission.ACCESS_BACKGROUND_LOCATION, backgroundRationale);
            addPermission(activity, permissions, rationale, Manifest.permission.ACTIVITY_RECOGNITION, activityRecognitionRationale);
        }
        final String[] requested = permissions.toArray(new String[0]);
        // No rationale text means the request goes out at once; otherwise the dialog's OK button
        // sends the same request.
        if (rationale.length() == 0) {
            ActivityCompat.requestPermissions(activity, requested, DraneTec.REQUEST_CODE_LOCATION_PERMISSION);
            return;
        }
        // trim drops the newline left after the last rationale.
        new AlertDialog.Builder(activity).setMessage(rationale.toString().trim())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, requested, DraneTec.REQUEST_CODE_LOCATION_PERMISSION);
                    }
                }).show();
    }

    private void addPermission(Activity activity, List<String> permissions, StringBuilder rationale,
                               String permission, String rationaleName) {
        // A null rationale name means the permission is not requested at all, not merely asked for
        // without text.
        if (rationaleName == null) {
            return;
        }
        permissions.add(permission);
        // getIdentifier returns 0 for an unknown name; the permission is then still requested,
        // just with no text for it.
        int id = activity.getResources().getIdentifier(rationaleName, "string", activity.getPackageName());
        // shouldShowRequestPermissionRationale is normally false on a first request and true after
        // a denial, so text is usually added only on a repeat request.
        if (id != 0 && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            rationale.append(activity.getString(id)).append('\n');
        }
    }

    /**
     * With location services off, opens their settings; the result comes back to the activity with
     * request code 1.
     */
    public void requestLocationServices(Activity activity, DraneTecCallback callback) {
        // When location is already on, the callback succeeds with true at once; otherwise nothing
        // is reported here and the caller must handle the activity result.
        if (DraneTecUtils.isLocationEnabled(activity)) {
            onSuccess(callback, true);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    DraneTec.REQUEST_CODE_LOCATION_SERVICES);
        }
    }

    @SuppressLint("MissingPermission")
    public void getCurrentLocation(final DraneTecCallback callback) {
        // The reading comes from the GPS provider only and may be null; a null is still passed on
        // as the success value.
        if (ValidationUtil.getLocationServicesValidationError(context, callback, eventCallback) == null) {
            callback.onSuccess(new SuccessResponse(((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER)));
        }
    }

    /**
     * The last location the device knows, or null without the permission or a fix.
     */
    @SuppressLint("MissingPermission")
    private DraneTecLocation getLastLocation() {
        if (!DraneTecUtils.isLocationPermissionAvailable(context)) {
            return null;
        }
        Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? new DraneTecLocation(location) : null;
    }

    /**
     * An explicit latLng wins, then the last known location, and with neither the origin is an
     * empty string; latitude 12.5 and longitude 77.25 give "12.5,77.25".
     */
    private String getOrigin(LatLng latLng) {
        DraneTecLocation location = getLastLocation();
        if (latLng == null && location != null) {
            latLng = location.getLatLng();
        }
        return latLng != null ? latLng.latitude + "," + latLng.longitude : "";
    }

    /**
     * The reply (duration in seconds, distance in metres) is handed on as a JsonObject.
     */
    public void getETA(LatLng destination, VehicleType vehicleType, DraneTecCallback callback) {
        // destination is read with no null check, so it must be given; the vehicle type parameter
        // is added only when vehicleType is not null.
        if (ValidationUtil.getPublishableKeyValidationError(context, callback, eventCallback) == null) {
            get(HTConstants.GET_ETA_TAG, HTConstants.GET_ETA_URL + getOrigin(null)
                    + HTConstants.GET_ETA_DESTINATION_PARAM + destination.latitude + "," + destination.longitude
                    + (vehicleType != null ? HTConstants.GET_ETA_VEHICLE_TYPE_PARAM + vehicleType : ""),
                    JsonObject.class, callback);
        }
    }

    /* Tracking */

    public void startTracking(DraneTecCallback callback) {
        // Location services must pass validation before the transmitter starts; the first argument
        // to it is always false here.
        if (ValidationUtil.getLocationServicesValidationError(context, callback, eventCallback) == null) {
            transmitterClient.startTracking(false, callback);
        }
    }

    /**
     * Stopping skips validation, so it runs whatever the key, user or location state.
     */
    public void stopTracking(DraneTecCallback callback) {
        transmitterClient.stopTracking(callback);
    }

    /**
     * Fetches a simulated route from the given start (or the last location) and tracks with it.
     */
    public void startMockTracking(LatLng latLng, final DraneTecCallback callback) {
        // Checked with getValidationError before the route is fetched; on success the route goes
        // to the transmitter together with the caller's callback.
        if (ValidationUtil.getValidationError(context, callback, eventCallback) == null) {
            get(HTConstants.GET_SIMULATED_POLYLINE_TAG, HTConstants.GET_SIMULATED_POLYLINE_URL + getOrigin(latLng),
                    MockLocations.class, new DraneTecCallback() {
                @Override
                public void onError(ErrorResponse errorResponse) {
                    callback.onError(errorResponse);
                }

                @Override
                public void onSuccess(SuccessResponse response) {
                    transmitterClient.startMockTracking(((MockLocations) response.getResponseObject()).processTimeAwarePolyline(), callback);
                }
            });
        }
    }

    /**
     * Makes the same transmitterClient.stopTracking call as stopTracking, also without validation.
     */
    public void stopMockTracking(DraneTecCallback callback) {
        transmitterClient.stopTracking(callback);
    }

    public boolean isTracking() {
        return userPreferences.isTracking();
    }

    public boolean isMockTracking() {
        return userPreferences.isMockTracking();
    }

    /* Actions */

    public void createAndAssignAction(ActionParams actionParams, final DraneTecCallback callback) {
        // Returns early on a validation error instead of wrapping the body in an if; the effect is
        // the same as in the other methods.
        if (ValidationUtil.getValidationError(context, callback, eventCallback) != null) {
            return;
        }
        // A null actionParams becomes a new one, so the user id and last location are always set;
        // a given object is changed in place, not copied.
        ActionParams params = actionParams != null ? actionParams : new ActionParams();
        params.setUserId(getUserID());
        params.setCurrentLocation(getLastLocation());
        post(HTConstants.CREATE_AND_ASSIGN_ACTION_TAG, HTConstants.CREATE_AND_ASSIGN_ACTION_URL, params,
                Action.class, new DraneTecCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                callback.onError(errorResponse);
            }

            @Override
            public void onSuccess(SuccessResponse response) {
                // The new action's id joins the pending set and its assigned broadcast goes out
                // before the caller is told.
                addPendingActionIds(Arrays.asList(((Action) response.getResponseObject()).getId()));
                callback.onSuccess(response);
            }
        });
    }

    public void assignActions(final List<String> actionIds, final DraneTecCallback callback) {
        if (ValidationUtil.getValidationError(context, callback, eventCallback) != null) {
            return;
        }
        // The path is USER_URL, the user id, then ASSIGN_ACTION_URL; the body carries the ids and
        // the last known location.
        post(HTConstants.ASSIGN_ACTION_TAG, HTConstants.USER_URL + getUserID() + HTConstants.ASSIGN_ACTION_URL,
                new AssignActionsModel(actionIds, getLastLocation()), User.class, new DraneTecCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                callback.onError(errorResponse);
            }

            @Override
            public void onSuccess(SuccessResponse response) {
                // The ids recorded are the ones sent, not read from the returned User.
                addPendingActionIds(actionIds);
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Reads, extends and writes back the whole set; repeats collapse in the Set, but one broadcast
     * still goes out per list entry, repeats included.
     */
    private void addPendingActionIds(List<String> actionIds) {
        Set<String> pending = userPreferences.getActionIds();
        pending.addAll(actionIds);
        userPreferences.setActionIds(pending);
        for (String actionId : actionIds) {
            broadcastManager.userActionAssignedBroadcast(getUserID(), actionId);
        }
    }

    /**
     * An action can be tracked while it has a user and has not finished.
     */
    public boolean isActionTrackable(Action action) {
        return action.getUser() != null && !action.hasActionFinished();
    }

    public void getAction(String actionId, DraneTecCallback callback) {
        if (ValidationUtil.getPublishableKeyValidationError(context, callback, eventCallback) == null) {
            get(HTConstants.GET_ACTION_TAG, HTConstants.GET_ACTION_URL + actionId + "/", Action.class, callback);
        }
    }

    /**
     * Goes through getActions, so the caller gets the unwrapped list even for one short code.
     */
    public void getActionForShortCode(String shortCode, DraneTecCallback callback) {
        getActions(HTConstants.GET_ACTION_FOR_SHORT_CODE_TAG, HTConstants.GET_ACTION_FOR_SHORT_CODE_URL + shortCode, callback);
    }

    /**
     * startTime, when given, keeps only the actions created at or after it.
     */
    public void getActionsForLookupId(String lookupId, String startTime, DraneTecCallback callback) {
        // startTime is appended as given, with no encoding, after the lookup id.
        getActions(HTConstants.GET_ACTION_FOR_LOOKUP_ID_TAG, HTConstants.GET_ACTION_FOR_LOOKUP_ID_URL + lookupId
                + (startTime != null ? "&start_time=" + startTime : ""), callback);
    }

    /**
     * Shared by the list lookups: checks the key, then unwraps ActionListResponse to its results.
     */
    private void getActions(String tag, String url, final DraneTecCallback callback) {
        if (ValidationUtil.getPublishableKeyValidationError(context, callback, eventCallback) == null) {
            get(tag, url, ActionListResponse.class, actionListCallback(callback));
        }
    }

    /**
     * Wraps a callback so a list reply reaches it as the plain results list; used by the lookups
     * and by the lookup-id complete and cancel calls.
     */
    private DraneTecCallback actionListCallback(final DraneTecCallback callback) {
        return new DraneTecCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                callback.onError(errorResponse);
            }

            @Override
            public void onSuccess(SuccessResponse response) {
                callback.onSuccess(new SuccessResponse(((ActionListResponse) response.getResponseObject()).getResults()));
            }
        };
    }

    /**
     * Does exactly what trackAction does.
     */
    public void trackActionsForUser(List<String> actionIds, DraneTecCallback callback) {
        trackAction(actionIds, callback);
    }

    /**
     * Passed straight to the consumer client with no validation here.
     */
    public void trackAction(List<String> actionIds, DraneTecCallback callback) {
        consumerClient.trackAction(actionIds, callback);
    }

    public void trackActionByShortCode(List<String> shortCodes, DraneTecCallback callback) {
        consumerClient.trackActionByShortCode(shortCodes, callback);
    }

    public void trackActionByLookupId(String lookupId, DraneTecCallback callback) {
        consumerClient.trackActionByLookupId(lookupId, callback);
    }

    /**
     * Drops the actions from the user's pending actions and from the tracked ones, with no server call.
     */
    public void removeActions(List<String> actionIds) {
        // Pending ids are dropped first, then the consumer client stops tracking them; no callback
        // is involved.
        removePendingActionIds(actionIds);
        consumerClient.removeActions(actionIds);
    }

    /**
     * Ids that are not pending are simply skipped by removeAll.
     */
    private void removePendingActionIds(List<String> actionIds) {
        Set<String> pending = userPreferences.getActionIds();
        pending.removeAll(actionIds);
        userPreferences.setActionIds(pending);
    }

    /**
     * With a null callback the reply still updates the pending ids and broadcasts, but no caller
     * is told the outcome.
     */
    public void completeAction(String actionId) {
        completeActionInSync(actionId, null, null);
    }

    public void completeActionWithLookupId(String lookupId) {
        completeActionInSync(null, lookupId, null);
    }

    /**
     * Completes the action with the id, or else every action with the lookup id, at the last
     * location; the completed actions are no longer pending.
     */
    public void completeActionInSync(String actionId, String lookupId, DraneTecCallback callback) {
        // Checked with getValidationError, as for the other calls that use the user id.
        if (ValidationUtil.getValidationError(context, callback, eventCallback) != null) {
            return;
        }
        // One timestamp and location are taken before the request and sent on either path.
        ActionCompletionModel completion = new ActionCompletionModel(DateTimeUtility.getCurrentTime(), getLastLocation());
        // actionId takes priority; lookupId is used only when actionId is null.
        if (actionId != null) {
            post(HTConstants.ACTION_COMPLETE_TAG, HTConstants.ACTION_URL + actionId + "/" + HTConstants.ACTION_COMPLETE_URL,
                    completion, Action.class, actionDoneCallback(true, callback));
        } else {
            // The list reply is unwrapped first, so actionDoneCallback receives a List of actions
            // rather than the ActionListResponse.
            post(HTConstants.COMPLETE_ACTION_WITH_LOOKUPID_TAG, HTConstants.COMPLETE_ACTION_WITH_LOOKUPID_URL + lookupId,
                    completion, ActionListResponse.class, actionListCallback(actionDoneCallback(true, callback)));
        }
    }

    public void completeActionAndStopTrackingIfNoPendingAction(String actionId, final DraneTecCallback callback) {
        completeActionInSync(actionId, null, new DraneTecCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                onFailure(callback, errorResponse);
            }

            @Override
            public void onSuccess(SuccessResponse response) {
                // Runs after actionDoneCallback has removed the id, so the check sees the updated
                // set; tracking stops only when nothing is pending and real or mock tracking is
                // on, and the stop passes no callback.
                if (userPreferences.getActionIds().isEmpty() && (isTracking() || isMockTracking())) {
                    stopTracking(null);
                }
                // Passes on the bare result, which onSuccess wraps in a new SuccessResponse.
                DraneTecImpl.onSuccess(callback, response.getResponseObject());
            }
        });
    }

    public void cancelAction(String actionId, DraneTecCallback callback) {
        if (ValidationUtil.getValidationError(context, callback, eventCallback) == null) {
            // Cancel posts an empty JSON object; the false flag drops the action from the pending
            // set without a completed broadcast.
            post(HTConstants.CANCEL_ACTION_TAG, HTConstants.ACTION_URL + actionId + "/" + HTConstants.CANCEL_ACTION_URL,
                    new JsonObject(), Action.class, actionDoneCallback(false, callback));
        }
    }

    public void cancelActionWithLookupId(String lookupId, DraneTecCallback callback) {
        if (ValidationUtil.getValidationError(context, callback, eventCallback) == null) {
            post(HTConstants.CANCEL_ACTION_WITH_LOOKUPID_TAG, HTConstants.CANCEL_ACTION_WITH_LOOKUPID_URL + lookupId,
                    new JsonObject(), ActionListResponse.class, actionListCallback(actionDoneCallback(false, callback)));
        }
    }

    /**
     * Takes the finished action (or list of them) off the pending ones and hands on the reply.
     */
    private DraneTecCallback actionDoneCallback(final boolean completed, final DraneTecCallback callback) {
        return new DraneTecCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                onFailure(callback, errorResponse);
            }

            @Override
            public void onSuccess(SuccessResponse response) {
                Object result = response.getResponseObject();
                // A single Action is wrapped in a list so both reply shapes go through one loop;
                // the list shape comes through actionListCallback.
                List<Action> actions = result instanceof Action ? Arrays.asList((Action) result) : (List<Action>) result;
                List<String> actionIds = new ArrayList<>();
                for (Action action : actions) {
                    actionIds.add(action.getId());
                    // Only completions broadcast; cancels just drop the ids.
                    if (completed) {
                        broadcastManager.userActionCompletedBroadcast(getUserID(), action.getId());
                    }
                }
                // Ids are removed in one write after the loop, then the original result, single or
                // list, is handed on.
                removePendingActionIds(actionIds);
                DraneTecImpl.onSuccess(callback, result);
            }
        };
    }

    /* Placeline */

    /**
     * The user's segments (stops and trips) of the day of the date, in the device's time zone.
     */
    public void getPlaceline(Date date, final DraneTecCallback callback) {
        // The date is formatted yyyy-MM-dd in Locale.US, so the digits stay Western whatever the
        // device's locale.
        if (ValidationUtil.getValidationError(context, callback, eventCallback) != null) {
            return;
        }
        get(HTConstants.GET_PLACELINE_TAG, HTConstants.USER_URL + getUserID() + "/" + HTConstants.GET_PLACELINE
                        + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date),
                Segment[].class, new DraneTecCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                callback.onError(errorResponse);
            }

            @Override
            public void onSuccess(SuccessResponse response) {
                // The array is copied into an ArrayList so the caller gets a growable list, not
                // the fixed-size view Arrays.asList returns.
                callback.onSuccess(new SuccessResponse(new ArrayList<>(Arrays.asList((Segment[]) response.getResponseObject()))));
            }
        });
    }

    /* Settings */

    public void disablePersistentNotification(boolean isDisable) {
        // Stored first, then the service manager is asked to update the notification to match.
        userPreferences.setPersistentNotificationDisabled(isDisable);
        transmitterClient.getServiceManager().updateNotification();
    }

    public void enableDebugLogging(int debugPriority) {
        HTLog.setLogLevel(debugPriority);
    }

    public void enableMockLocations(boolean enable) {
        transmitterClient.getServiceManager().enableMockLocations(enable);
    }

    /**
     * @return false for null params, which change nothing
     */
    public boolean setServiceNotificationParams(ServiceNotificationParams params) {
        // Null is rejected, so clearing stays a separate, explicit step in
        // clearServiceNotificationParams.
        if (params == null) {
            return false;
        }
        userPreferences.setServiceNotificationParams(params);
        transmitterClient.getServiceManager().updateNotification();
        return true;
    }

    public void clearServiceNotificationParams() {
        userPreferences.setServiceNotificationParams(null);
        transmitterClient.getServiceManager().updateNotification();
    }

    /**
     * Builds a new UserPreferences from the given context and reads no fields, so it works even
     * before initialize has run.
     */
    public String getPublishableKey(Context context) {
        return new UserPreferences(context).getPublishableKey();
    }

    public String getSDKVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public String getSDKPlatform() {
        return sdkPlatform;
    }

    public void setSDKPlatform(String sdkPlatform) {
        this.sdkPlatform = sdkPlatform;
    }

    public ConsumerClient getConsumerClient() {
        return consumerClient;
    }

    /* Requests */

    private <T> void get(String tag, String url, Class<T> responseType, DraneTecCallback callback) {
        // The shared GET path: BASE_URL is prefixed here, so callers pass only the path; the reply
        // is parsed as responseType and passed on wrapped in a SuccessResponse.
        networkManager.execute(context, new DraneTecGetRequest<>(tag, context, BASE_URL + url,
                DraneTecNetworkRequest.HTNetworkClient.HT_NETWORK_CLIENT_HTTP, responseType,
                successListener(callback, responseType), errorListener(tag, callback)));
    }

    /**
     * Same as get, but the body is turned into JSON with the shared Gson before sending.
     */
    private <T> void post(String tag, String url, Object body, Class<T> responseType, DraneTecCallback callback) {
        networkManager.execute(context, new DraneTecPostRequest<>(tag, context, BASE_URL + url,
                DraneTecNetworkRequest.HTNetworkClient.HT_NETWORK_CLIENT_HTTP, HTGson.gson().toJson(body), responseType,
                successListener(callback, responseType), errorListener(tag, callback)));
    }

    /**
     * Each reply object, of any type, reaches the caller in one SuccessResponse; a null callback
     * drops it.
     */
    private static <T> HTNetworkResponse.Listener<T> successListener(final DraneTecCallback callback, Class<T> type) {
        return new HTNetworkResponse.Listener<T>() {
            @Override
            public void onResponse(T response) {
                onSuccess(callback, response);
            }
        };
    }

    private static HTNetworkResponse.ErrorListener errorListener(final String tag, final DraneTecCallback callback) {
        return new HTNetworkResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is wrapped once and logged with the request tag before the
                // callback, so failures are logged even with no callback.
                ErrorResponse errorResponse = new ErrorResponse(error);
                HTLog.e(TAG, tag + " failed: " + errorResponse.getErrorMessage());
                onFailure(callback, errorResponse);
            }
        };
    }

    /**
     * Null-safe, so calls such as completeAction can pass no callback.
     */
    private static void onSuccess(DraneTecCallback callback, Object response) {
        if (callback != null) {
            callback.onSuccess(new SuccessResponse(response));
        }
    }

    /**
     * Null-safe in the same way as onSuccess, so a failed call with no callback is only logged.
     */
    private static void onFailure(DraneTecCallback callback, ErrorResponse errorResponse) {
        if (callback != null) {
            callback.onError(errorResponse);
        }
    }
}
