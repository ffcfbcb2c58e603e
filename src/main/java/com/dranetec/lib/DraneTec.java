package com.dranetec.lib;

import android.app.Activity;
import android.content.Context;
import android.location.GnssStatus;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.dranetec.lib.callbacks.DraneTecCallback;
import com.dranetec.lib.callbacks.DraneTecEventCallback;
import com.dranetec.lib.internal.common.models.VehicleType;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.consumer.ConsumerClient;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.ActionParams;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.DraneTecError;
import com.dranetec.lib.models.ServiceNotificationParams;
import com.dranetec.lib.models.UserParams;

import java.util.Date;
import java.util.List;

/**
 * Main class of DraneTec Android SDK.
 *
 * <img src="./resources/dranetec.png" style="width:250px">
 */

public class DraneTec {

    /**
     * Code used to determine whether the the request was to request location permissions or location services
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 0;
    /**
     * Request code for the location services prompt. It must differ from the permission code (0)
     * so result handlers can tell the two apart.
     */
    public static final int REQUEST_CODE_LOCATION_SERVICES = 1;

    /**
     * Initialize Hyper Track
     * <p/>
     *
     * @param context        {@link Context}
     * @param publishableKey Key assigned by DraneTec for particular account
     */
    public static void initialize(@NonNull Context context, @NonNull String publishableKey) {
        // Every static method in this class forwards to the single DraneTecImpl instance, so
        // this must run before the others. BootReceiverService also calls it, with a null key.
        DraneTecImpl.getInstance().initialize(context, publishableKey);
    }

    /**
     * @param callback DraneTecEventCallback
     */
    public static void setCallback(@NonNull DraneTecEventCallback callback) {
        DraneTecImpl.getInstance().setCallback(callback);
    }

    /**
     * @param gnssStatusCallback GnssStatus.Callback
     */
    public static void setGnssStatusCallback(@NonNull GnssStatus.Callback gnssStatusCallback) {
        DraneTecImpl.getInstance().setGnssStatusCallback(gnssStatusCallback);
    }

    /**
     * Create DraneTec user, store it locally andPOST to server.
     * Modified UserParams can be passed to update the existing user.
     * <p/>
     *
     * @param userParams UserParams for creating or updating the user
     * @param callback   DraneTecCallback
     */
    public static void getOrCreateUser(@Nullable final UserParams userParams,
                                       @Nullable final DraneTecCallback callback) {
        // A null userParams becomes an empty UserParams, so createUser never receives null.
        UserParams params = userParams == null ? new UserParams() : userParams;
        // The deprecated getOrCreateUser and createUser overloads below also end here, so all of
        // them take the same path.
        DraneTecImpl.getInstance()
                .createUser(params, callback);
    }

    /**
     * Update DraneTec user with the given userParams.
     * <p/>
     *
     * @param userParams UserParams for updating the user
     * @param callback   DraneTecCallback
     */
    public static void updateUser(@Nullable final UserParams userParams,
                                  @Nullable final DraneTecCallback callback) {
        // As with getOrCreateUser, a null userParams becomes an empty UserParams before the
        // update.
        UserParams params = userParams == null ? new UserParams() : userParams;
        DraneTecImpl.getInstance().updateUser(params, callback);
    }

    /**
     * Check location permissions
     */
    public static boolean checkLocationPermission(Context context) {
        // Only checks the permission state and never prompts; requestPermissions does the
        // prompting.
        return DraneTecUtils.isLocationPermissionAvailable(context);
    }

    /**
     * Check and request for location permissions.
     *
     * The status of location permissions can be accessed through onRequestPermissionsResult with request code 0.
     *
     */
    public static void requestPermissions(@NonNull final Activity activity) {
        // The permission result comes back through the activity's onRequestPermissionsResult with
        // request code 0.
        DraneTecImpl.getInstance().requestPermissions(activity);
    }

    /**
     * Check and request for location permissions.
     *
     * The status of location permissions can be accessed through onRequestPermissionsResult with request code 0.
     *
     * To fullfill the permissions on the background activity requirements, pass <em >resourceName</em> of a string
     * to be used as the description for the background permission rationale. Example to set as the default
     * resource name modify requestPermissions to call requestPermissions(activity, "dranetec_rationale_background_permissions")
     *
     * Pass null if requesting permissions in the foreground.
     *
     * @param activity Activity
     * @param backgroundRationale Resource name for the background activity permissions rationale
     */
    @Deprecated
    public static void requestPermissions(@NonNull final Activity activity, String backgroundRationale) {
        // Forwards null as the activity recognition rationale, so only the background rationale is
        // shown.
        DraneTecImpl.getInstance().requestPermissions(activity, null, backgroundRationale);
    }

    /**
     * Check and request for location permissions.
     *
     * The status of location permissions can be accessed through onRequestPermissionsResult with request code 0.
     *
     * To fulfill the permission rationale requirements, pass <em >resourceName</em> of a string
     * to be used as the description for the background permission rationale.
     *
     * Pass null if requesting permissions in the foreground.
     *
     * @param activity Activity
     * @param activityRecognitionRationale Resource name for the motion activity rationale
     * @param backgroundRationale Resource name for the background activity permissions rationale
     */
    public static void requestPermissions(@NonNull final Activity activity, String activityRecognitionRationale, String backgroundRationale) {
        // Either rationale may be null. A null background rationale is meant for foreground-only
        // requests.
        DraneTecImpl.getInstance().requestPermissions(activity, activityRecognitionRationale, backgroundRationale);
    }

    /**
     * Check Location Services
     */
    public static boolean checkLocationServices(Context context) {
        // Only reports whether location services are on; it does not prompt the user.
        return DraneTecUtils.isLocationEnabled(context);
    }

    /**
     * Check and request for location services.
     */
    public static void requestLocationServices(@NonNull final Activity activity) {
        // Passes a null callback, so the outcome is not reported to the caller here.
        DraneTecImpl.getInstance().requestLocationServices(activity, null);
    }

    /**
     * @deprecated This method is deprecated, please use {@link #requestLocationServices(Activity)} instead.
     */
    @Deprecated
    public static void requestLocationServices(@NonNull final Activity activity, DraneTecCallback callback) {
        DraneTecImpl.getInstance().requestLocationServices(activity, callback);
    }

    /**
     * Get Current Location
     *
     * @param callback {@link DraneTecCallback}
     */
    public static void getCurrentLocation(@NonNull DraneTecCallback callback) {
        DraneTecImpl.getInstance().getCurrentLocation(callback);
    }

    /**
     * Get ETA to a location
     *
     * @param destinationLatLng {@link LatLng}
     * @param callback          {@link DraneTecCallback}
     */
    public static void getETA(@NonNull LatLng destinationLatLng, @Nullable VehicleType vehicleType, @NonNull DraneTecCallback
            callback) {
        // vehicleType may be null and is passed through unchanged.
        DraneTecImpl.getInstance().getETA(destinationLatLng, vehicleType, callback);
    }

    /**
     * Starts location tracking. This will transmit the user location to Dranetec Server.
     * To pass the actionIds, use {@link #assignActions(List, DraneTecCallback)}
     *
     * <ol>
     * <li>Enables Location flag which will re-enable Location updates on GPS reset and phone reset.</li>
     * <li>Starts Location updates and requests Activity updates.</li>
     * <li>Starts heartbeat for the tracking user</li>
     * </ol>
     */
    public static void startTracking() {
        // Same as startTracking(null); nothing is told when the start succeeds or fails.
        DraneTecImpl.getInstance().startTracking(null);
    }

    /**
     * Starts location tracking.
     *
     * @param callback {@link DraneTecCallback}
     */
    public static void startTracking(@Nullable DraneTecCallback callback) {
        DraneTecImpl.getInstance().startTracking(callback);
    }

    /**
     * Starts mock tracking from the given location.
     */
    public static void startMockTracking(LatLng latLng, @NonNull DraneTecCallback callback) {
        // latLng is passed through as the starting point of the mock track.
        DraneTecImpl.getInstance().startMockTracking(latLng, callback);
    }

    /**
     * Starts mock tracking.
     */
    public static void startMockTracking(@NonNull DraneTecCallback callback) {
        // Passes null as the start location, leaving the starting point to DraneTecImpl.
        DraneTecImpl.getInstance().startMockTracking(null, callback);
    }

    /**
     * Create an Action and assign it to current user
     *
     */
    public static void createAndAssignAction(@Nullable ActionParams actionParams, @NonNull DraneTecCallback callback) {
        // actionParams may be null and is passed through unchecked.
        DraneTecImpl.getInstance().createAndAssignAction(actionParams, callback);
    }


    /**
     * Assign array of Action IDs to current user
     *
     * @param actionIdList Action Ids to assign to user
     * @param callback     {@link DraneTecCallback}
     */
    public static void assignActions(@NonNull List<String> actionIdList, @NonNull DraneTecCallback callback) {
        // An empty list is rejected here with INVALID_ACTION_ID_LIST, and DraneTecImpl is not
        // called. A null list would throw a NullPointerException at isEmpty.
        if (actionIdList.isEmpty()) {
            callback.onError(new ErrorResponse(DraneTecError.Type.INVALID_ACTION_ID_LIST));
        } else {
            // The list is passed as given; ids are not deduplicated or checked here.
            DraneTecImpl.getInstance().assignActions(actionIdList, callback);
        }
    }

    /**
     * Check if action needs track action to be called
     *
     * @param action {@link Action}
     */
    public static boolean isActionTrackable(@NonNull Action action) {
        // Synchronous: returns the answer directly rather than through a callback.
        return DraneTecImpl.getInstance().isActionTrackable(action);
    }

    /**
     * Get Action from Id
     *
     * @param actionId Action Id
     * @param callback {@link DraneTecCallback}
     */
    public static void getAction(@NonNull String actionId, @NonNull DraneTecCallback callback) {
        DraneTecImpl.getInstance().getAction(actionId, callback);
    }

    /**
     * Get Action for ShortCode
     *
     * @param shortCode Action shortCode
     * @param callback  {@link DraneTecCallback}
     */
    public static void getActionForShortCode(@NonNull String shortCode, @NonNull DraneTecCallback callback) {
        DraneTecImpl.getInstance().getActionForShortCode(shortCode, callback);
    }

    /**
     * startTime may be null and is passed through as given.
     */
    public static void getActionsForLookupId(@NonNull String lookupId, @Nullable String startTime, @NonNull DraneTecCallback callback) {
        // Unlike the methods that check ids, lookupId is not tested for emptiness before the call.
        DraneTecImpl.getInstance().getActionsForLookupId(lookupId, startTime, callback);
    }

    /**
     * Deprecated : Use trackAction() method instead.
     *
     * @param actionIdList
     * @param callback     {@link DraneTecCallback}
     */
    @Deprecated
    public static void trackActionsForUser(List<String> actionIdList, @NonNull DraneTecCallback callback) {
        // Kept for older callers; new code should use trackAction. The list is passed through
        // without a null or empty check.
        DraneTecImpl.getInstance().trackActionsForUser(actionIdList, callback);
    }

    /**
     * Track the actions identified by the given ids.
     *
     * @param actionIds
     * @param callback  {@link DraneTecCallback}
     */
    public static void trackAction(@NonNull List<String> actionIds, @NonNull DraneTecCallback callback) {
        // Unlike assignActions, an empty list is not rejected here.
        DraneTecImpl.getInstance().trackAction(actionIds, callback);
    }

    /**
     * Track the actions identified by the given short codes.
     *
     * @param shortCodes {@link List< String >}
     * @param callback   {@link DraneTecCallback}
     */
    public static void trackActionByShortCode(@NonNull List<String> shortCodes, @NonNull DraneTecCallback callback) {
        // Short codes are passed through without checking for an empty list.
        DraneTecImpl.getInstance().trackActionByShortCode(shortCodes, callback);
    }

    public static void trackActionByLookupId(@NonNull String lookupId, @NonNull DraneTecCallback callback) {
        // lookupId is passed through without an emptiness check.
        DraneTecImpl.getInstance().trackActionByLookupId(lookupId, callback);
    }

    /**
     * Remove actions (identified by actionIdList) from the list
     *
     * @param actionIdList List of actions Ids
     */
    public static void removeActions(List<String> actionIdList) {
        // No callback and no input check; null handling is left to DraneTecImpl.
        DraneTecImpl.getInstance().removeActions(actionIdList);
    }

    /**
     * Complete Action (and stop tracking if currently tracking is set to the action Id provided).
     * No auto logic regarding dropping of user is added. But if we complete the current action, it
     * will call stopTracking on user. So in your implementation, you would receive callbacks for
     * complete action and that current action being reset to Null. That would have cleared your
     * DraneTec instance.
     *
     * @param actionId Action Id
     */
    public static void completeAction(@NonNull String actionId) {
        // Fire-and-forget: no callback and no id check, unlike completeActionInSync.
        DraneTecImpl.getInstance().completeAction(actionId);
    }

    /**
     *
     * @param lookupId Lookup Id
     */
    public static void completeActionWithLookupId(@NonNull String lookupId) {
        // No callback and no emptiness check on lookupId.
        DraneTecImpl.getInstance().completeActionWithLookupId(lookupId);
    }

    /**
     * Complete Action in Sync (and stop tracking if currently tracking is set to the action Id provided).
     * No auto logic regarding dropping of user is added. But if we complete the current action, it
     * will call stopTracking on user. So in your implementation, you would receive callbacks for
     * complete action and that current action being reset to Null. That would have cleared your
     * DraneTec instance. <br />
     *
     * This method can be used if you want to know whether the call to complete the action was a success or not.
     * Generally, you would use this to call received callback inside your Activities\Fragments.
     *
     * @param actionId Action Id
     */
    public static void completeActionInSync(@NonNull String actionId, @NonNull DraneTecCallback callback) {
        // HTTextUtils.isEmpty is expected to treat both null and "" as empty; either way the error
        // goes to the callback without calling DraneTecImpl.
        if (HTTextUtils.isEmpty(actionId)) {
            callback.onError(new ErrorResponse(DraneTecError.Type.INVALID_ACTION_ID));
        } else {
            // Completes by action id, so the lookup id argument is null.
            // completeActionWithLookupIdInSync passes the reverse.
            DraneTecImpl.getInstance().completeActionInSync(actionId, null, callback);
        }
    }

    /**
     * Use this method to to complete an action in sync using lookupID
     * @param lookupId
     * @param callback {@link DraneTecCallback}
     */
    public static void completeActionWithLookupIdInSync(@NonNull String lookupId, @NonNull DraneTecCallback callback) {
        // Empty or null lookup ids go to the callback as INVALID_LOOKUP_ID.
        if (HTTextUtils.isEmpty(lookupId)) {
            callback.onError(new ErrorResponse(DraneTecError.Type.INVALID_LOOKUP_ID));
        } else {
            // The action id is null here, so only the lookup id identifies the action.
            DraneTecImpl.getInstance().completeActionInSync(null, lookupId,callback);
        }
    }

    /**
     * Complete Action (and stop tracking if currently tracking is set to the action Id provided and
     * if it is the last action in the list). No auto logic regarding dropping of user is added. But
     * if we complete the current action, it will call stopTracking on user. So in your
     * implementation, you would receive callbacks for complete action and that current action being reset to
     * Null. That would have cleared your DraneTec instance.
     *
     * @param actionId Action Id
     */
    public static void completeActionAndStopTrackingIfNoPendingAction(@NonNull String actionId,
                                                                      @Nullable DraneTecCallback callback) {
        // The callback is nullable here, so an empty id fails silently when no callback is given.
        if (HTTextUtils.isEmpty(actionId)) {
            if (callback != null) {
                callback.onError(new ErrorResponse(DraneTecError.Type.INVALID_ACTION_ID));
            }
        } else {
            DraneTecImpl.getInstance().completeActionAndStopTrackingIfNoPendingAction(actionId, callback);
        }
    }

    /**
     * Cancel Action (and stop tracking if currently tracking is set to the action Id provided).
     * No auto logic regarding dropping of user is added. But if we cancel the current action, it
     * will call stopTracking on user. So in your implementation, you would receive callbacks for
     * cancel action and that current action being reset to Null. That would have cleared your
     * DraneTec instance
     *
     * @param actionId Action Id
     * @param callback Callback
     */
    public static void cancelAction(@NonNull String actionId, @NonNull DraneTecCallback callback) {
        // An empty id is reported through the callback and the cancel request is never made.
        if (HTTextUtils.isEmpty(actionId)) {
            callback.onError(new ErrorResponse(DraneTecError.Type.INVALID_ACTION_ID));
        } else {
            DraneTecImpl.getInstance().cancelAction(actionId, callback);
        }
    }

    /**
     * Cancel Action (and stop tracking if currently tracking is set to the lookupId provided).
     * No auto logic regarding dropping of user is added. But if we cancel the current action, it
     * will call stopTracking on user. So in your implementation, you would receive callbacks for
     * cancel action and that current action being reset to Null. That would have cleared your
     * DraneTec instance
     *
     * @param lookupId Lookup Id
     * @param callback Callback
     */
    public static void cancelActionWithLookupId(@NonNull String lookupId, @NonNull DraneTecCallback callback) {
        // Same validation as cancelAction, but for lookup ids and with INVALID_LOOKUP_ID.
        if (HTTextUtils.isEmpty(lookupId)) {
            callback.onError(new ErrorResponse(DraneTecError.Type.INVALID_LOOKUP_ID));
        } else {
            DraneTecImpl.getInstance().cancelActionWithLookupId(lookupId, callback);
        }
    }

    /**
     * Stop tracking
     * <p/>
     * <ol>
     * <li>Disable location flag.</li>
     * <li>Stops location update listeners.</li>
     * <li>Stops heartbeat for user and the actions.</li>
     * <li>Stops the foreground service, requesting activity updates.</li>
     * </ol>
     * <p/>
     * This method does not drop the user.
     *
     */
    public static void stopTracking() {
        // Same as stopTracking(null), so no result is reported to the caller.
        DraneTecImpl.getInstance().stopTracking(null);
    }


    /**
     * Stop tracking
     * <p/>
     * <ol>
     * <li>Disable location flag.</li>
     * <li>Stops location update listeners.</li>
     * <li>Stops heartbeat for user and the actions.</li>
     * <li>Stops the foreground service, requesting activity updates.</li>
     * </ol>
     * <p/>
     * This method does not drop the user.
     *
     * @param callback {@link DraneTecCallback}
     */
    public static void stopTracking(@Nullable DraneTecCallback callback) {
        DraneTecImpl.getInstance().stopTracking(callback);
    }

    /**
     * Stop tracking
     * <p/>
     * <ol>
     * <li>Disable location flag.</li>
     * <li>Stops location update listeners.</li>
     * <li>Stops heartbeat for user and the actions.</li>
     * <li>Stops the foreground service, requesting activity updates.</li>
     * </ol>
     * <p/>
     * This method does not drop the user - intended for mock tracking stops only.
     *
     */
    public static void stopMockTracking() {
        // Mock counterpart of stopTracking(); the mock path is kept separate from real tracking.
        DraneTecImpl.getInstance().stopMockTracking(null);
    }

    /**
     * Stop tracking
     * <p/>
     * <ol>
     * <li>Disable location flag.</li>
     * <li>Stops location update listeners.</li>
     * <li>Stops heartbeat for user and the actions.</li>
     * <li>Stops the foreground service, requesting activity updates.</li>
     * </ol>
     * <p/>
     * This method does not drop the user - intended for mock tracking stops only.
     *
     * @param callback {@link DraneTecCallback}
     */
    public static void stopMockTracking(@Nullable DraneTecCallback callback) {
        DraneTecImpl.getInstance().stopMockTracking(callback);
    }

    /**
     * Check if tracking is enabled
     */
    public static boolean isTracking() {
        // Reports real tracking only; check isMockTracking for mock sessions. BootReceiverService
        // checks both.
        return DraneTecImpl.getInstance().isTracking();
    }

    /**
     * Check if the current tracking data corresponds to mock location
     *
     * @return
     */
    public static boolean isMockTracking() {
        return DraneTecImpl.getInstance().isMockTracking();
    }

    /**
     * Disable or enable the persistent notification.
     *
     * @param isDisable boolean to disable
     */
    public static void disablePersistentNotification(boolean isDisable) {
        // true disables the notification and false enables it again.
        DraneTecImpl.getInstance().disablePersistentNotification(isDisable);
    }

    /**
     * Enable Logcat logs
     */
    public static void enableDebugLogging(int debugPriority) {
        // debugPriority is passed straight to DraneTecImpl without a range check.
        DraneTecImpl.getInstance().enableDebugLogging(debugPriority);
    }

    /**
     * Enable the collection of mock locations.
     *
     * @param enable boolean to enable
     */
    public static void enableMockLocations(boolean enable) {
        DraneTecImpl.getInstance().enableMockLocations(enable);
    }

    /**
     * Set Service Notification Params
     * If provided params are not equivalent to the default params, then the default notification
     * will be updated with the latest params to be updated
     *
     * @param params ServiceNotificationParams Object with parameters set to be used for notifications
     */
    public static boolean setServiceNotificationParams(ServiceNotificationParams params) {
        // Returns the result from DraneTecImpl unchanged.
        return DraneTecImpl.getInstance().setServiceNotificationParams(params);
    }

    /**
     * Clears any additionally set rules for notifications
     */
    public static void clearServiceNotificationParams() {
        DraneTecImpl.getInstance().clearServiceNotificationParams();
    }

    /**
     * Get Stored key
     *
     * @param context {@link Context}
     * @return
     */
    public static String getPublishableKey(Context context) {
        return DraneTecImpl.getInstance().getPublishableKey(context);
    }

    /**
     * Get User Id
     */
    public static String getUserId() {
        // Reads the locally held id; no server call is made, unlike getUser.
        return DraneTecImpl.getInstance().getUserID();
    }

    public static void setUserId(@NonNull String userId) {
        // Sets the id locally, with no server round trip shown here.
        DraneTecImpl.getInstance().setUserId(userId);
    }

    /**
     * Get User Details from server
     *
     * @param callback {@link DraneTecCallback}
     */
    public static void getUser(@NonNull DraneTecCallback callback) {
        DraneTecImpl.getInstance().getUser(callback);
    }

    public static void getUsersForLookupId(@NonNull String lookupId, @NonNull DraneTecCallback callback) {
        DraneTecImpl.getInstance().getUsersForLookupId(lookupId, callback);
    }

    /**
     * Get DraneTec SDK version
     *
     */
    public static String getSDKVersion() {
        return DraneTecImpl.getInstance().getSDKVersion();
    }

    /**
     * Get SDK Platform
     *
     */
    public static String getSDKPlatform() {
        return DraneTecImpl.getInstance().getSDKPlatform();
    }

    /**
     * Set SDK Platform
     *
     * @param sdkPlatform
     */
    public static void setSDKPlatform(String sdkPlatform) {
        DraneTecImpl.getInstance().setSDKPlatform(sdkPlatform);
    }

    /**
     * Gets the consumer client to allow service level access.
     *
     * @return the {@link ConsumerClient}.
     */
    public static ConsumerClient getConsumerClient() {
        // Gives direct access to the consumer client, outside the static methods in this class.
        return DraneTecImpl.getInstance().getConsumerClient();
    }

    /**
     * @deprecated This method is Deprecated, please use {@link #getOrCreateUser(UserParams, DraneTecCallback)} instead.
     */
    @Deprecated
    public static void createUser(@Nullable DraneTecCallback callback) {
        // Equivalent to getOrCreateUser(null, callback), since both pass an empty UserParams.
        DraneTecImpl.getInstance().createUser(new UserParams(), callback);
    }

    /**
     * @deprecated This method is Deprecated, please use {@link #getOrCreateUser(UserParams, DraneTecCallback)} instead.
     */
    @Deprecated
    public static void createUser(String name, @Nullable DraneTecCallback callback) {
        UserParams params = new UserParams().setName(name);
        DraneTecImpl.getInstance().createUser(params, callback);
    }

    /**
     * @deprecated This method is Deprecated, please use {@link #getOrCreateUser(UserParams, DraneTecCallback)} instead.
     */
    @Deprecated
    public static void createUser(String name, String phone, @Nullable DraneTecCallback callback) {
        UserParams params = new UserParams().setName(name).setPhone(phone);
        DraneTecImpl.getInstance().createUser(params, callback);
    }

    /**
     * @deprecated This method is Deprecated, please use {@link #getOrCreateUser(UserParams, DraneTecCallback)} instead.
     */
    @Deprecated
    public static void createUser(String name, String phone, String lookupId, @Nullable DraneTecCallback callback) {
        // The parameter order here is name, phone, lookupId; the photo overload below puts photo
        // before lookupId.
        UserParams params = new UserParams().setName(name).setPhone(phone).setLookupId(lookupId);
        DraneTecImpl.getInstance().createUser(params, callback);
    }

    /**
     * @deprecated This method is Deprecated, please use {@link #getOrCreateUser(UserParams, DraneTecCallback)} instead.
     */
    @Deprecated
    public static void getOrCreateUser(String name, String phone, String lookupId,
                                 @Nullable DraneTecCallback callback) {
        // Creates or fetches through createUser, the same call the newer getOrCreateUser uses.
        UserParams params = new UserParams().setName(name).setPhone(phone).setLookupId(lookupId);
        DraneTecImpl.getInstance().createUser(params, callback);
    }

    /**
     * @deprecated This method is Deprecated, please use {@link #getOrCreateUser(UserParams, DraneTecCallback)} instead.
     */
    @Deprecated
    public static void getOrCreateUser(String name, String phone, String photo, String lookupId,
                                 @Nullable DraneTecCallback callback) {
        UserParams params = new UserParams().setName(name).setPhone(phone).setLookupId(lookupId).setPhoto(photo);
        DraneTecImpl.getInstance().createUser(params, callback);
    }

    /**
     *
     * @deprecated This method is Deprecated, please use {@link #updateUser(UserParams, DraneTecCallback)} instead.
     */
    @Deprecated
    public static void updateUser(String name, String phone, String photo, String lookUpId, @Nullable DraneTecCallback callback) {
        // Goes through updateUser, not createUser, unlike the deprecated getOrCreateUser
        // overloads.
        UserParams params = new UserParams().setName(name).setPhone(phone).setLookupId(lookUpId).setPhoto(photo);
        DraneTecImpl.getInstance().updateUser(params, callback);
    }

    /**
     * Fetches any data which has not yet been uploaded, and is available offline,
     * and returns a combination of ActionHistory and LocationHistory objects
     * which represent trips and visits, respectively
     * @param date
     */
    public static void getPlaceline(@NonNull Date date, DraneTecCallback callback) {
        // The callback is not annotated and is passed through as given.
        DraneTecImpl.getInstance().getPlaceline(date, callback);
    }
}
