/*
 * Groups public static final String constants into preference keys, request tags, relative REST
 * path fragments and topic prefixes, with nothing computed at run time; the REST fragments combine
 * by string concatenation, and query pieces end in '=' so the value appended after them completes
 * the parameter.
 */
package com.dranetec.lib.internal.common;

/*
 * This class is responsible to have all the static string variables
 *
 */
public class HTConstants {

    // Keys
    public static final String HT_SHARED_PREFS_KEY = "com.dranetec:SharedPreference";
    /**
     * Preference keys are namespaced with the "com.dranetec:" prefix so they do not clash with
     * keys the host app stores.
     */
    public static final String PUBLISHABLE_KEY_PREFS_KEY = "com.dranetec:PublishableKey";
    /**
     * Renaming a key value orphans anything already stored under the old string, since a lookup
     * matches the exact text.
     */
    public static final String HT_LOG_PREFS_KEY = "com.dranetec:Log";
    public static final String HT_DEVICE_HEALTH_PREFS_KEY = "com.dranetec:DeviceHealth";


    // Tags
    public static final String POST_REGISTRATION_TOKEN_TAG = "com.dranetec:PostRegistrationToken";
    /**
     * Tags are told apart only by their text, so each one must stay distinct.
     */
    public static final String GET_ETA_TAG = "com.dranetec:GetETA";
    public static final String GET_PLACES_TAG = "com.dranetec:Place";
    public static final String CREATE_USER_TAG = "com.dranetec:CreateUser";
    public static final String UPDATE_USER_TAG = "com.dranetec:UpdateUser";
    public static final String GET_USER_TAG = "com.dranetec:GetUser";
    public static final String GET_ACTION_TAG = "com.dranetec:GetAction";
    public static final String CREATE_AND_ASSIGN_ACTION_TAG = "com.dranetec:CreateAndAssignAction";
    public static final String ASSIGN_ACTION_TAG = "com.dranetec:AssignAction";
    public static final String CANCEL_ACTION_TAG = "com.dranetec:CancelAction";
    public static final String ACTION_COMPLETE_TAG = "com.dranetec:CompleteAction";
    public static final String GET_PLACELINE_TAG = "com.dranetec:GetPlaceline";
    public static final String CANCEL_ACTION_WITH_LOOKUPID_TAG = "com.dranetec:CancelActionWithLookupId";
    public static final String COMPLETE_ACTION_WITH_LOOKUPID_TAG = "com.dranetec:CompleteActionWithLookupId";
    public static final String GET_ACTION_FOR_LOOKUP_ID_TAG = "com.dranetec:GetActionForLookupID";
    public static final String GET_ACTION_FOR_SHORT_CODE_TAG = "com.dranetec:GetActionForShortCode";
    public static final String GET_USER_FOR_LOOKUP_ID_TAG = "com.dranetec:GetUserForLookupID";
    public static final String GET_SIMULATED_POLYLINE_TAG = "com.dranetec:GetSimulatedPolyline";
    public static final String POST_LOCATION_TAG = "com.dranetec:PostLocation";

    // REST API URL's
    public static final String USER_URL = "users/";
    /**
     * Relative paths have no leading slash and end in '/', so appending an id to ACTION_URL gives
     * actions/<id>.
     */
    public static final String ACTION_URL = "actions/";
    /**
     * Starts with '&', so it forms a valid query only when appended after a fragment that already
     * opened one with '?'.
     */
    public static final String ACTION_TYPE = "&type=";
    /**
     * These two start with '/', so they join after a segment with no trailing slash, e.g. USER_URL
     * + id + ASSIGN_ACTION_URL gives users/<id>/assign_actions/.
     */
    public static final String ASSIGN_ACTION_URL = "/assign_actions/";
    public static final String POST_LOCATION_URL = "/locations/";
    public static final String ACTION_COMPLETE_URL = "complete/";
    public static final String CANCEL_ACTION_URL = "cancel/";
    public static final String POST_REGISTRATION_TOKEN_URL = "gcmdevices/";
    /**
     * GET_ETA_URL + origin + GET_ETA_DESTINATION_PARAM + destination + GET_ETA_VEHICLE_TYPE_PARAM
     * + type gives get_eta/?origin=<o>&destination=<d>&vehicle_type=<t>; order matters because
     * only the first fragment holds '?'.
     */
    public static final String GET_ETA_URL = "get_eta/?origin=";
    public static final String GET_ETA_DESTINATION_PARAM = "&destination=";
    public static final String GET_ETA_VEHICLE_TYPE_PARAM = "&vehicle_type=";
    public static final String GET_SIMULATED_POLYLINE_URL = "simulate/?origin=";
    public static final String GET_ACTION_FOR_LOOKUP_ID_URL = "actions/?lookup_id=";
    public static final String GET_ACTION_FOR_SHORT_CODE_URL = "actions/?short_code=";
    public static final String GET_USER_FOR_LOOKUP_ID_URL = "users/?lookup_id=";
    public static final String COMPLETE_ACTION_WITH_LOOKUPID_URL = "complete_actions/?action_lookup_id=";
    public static final String CANCEL_ACTION_WITH_LOOKUPID_URL = "cancel_actions/?action_lookup_id=";
    /**
     * Holds the same "actions/" text as ACTION_URL and CREATE_AND_ASSIGN_ACTION_URL; they are
     * separate constants, so editing one leaves the others unchanged.
     */
    public static final String GET_ACTION_URL = "actions/";
    public static final String CREATE_AND_ASSIGN_ACTION_URL = "actions/";
    public static final String GET_PLACELINE = "placeline/?date=";
    public static final String GET_PLACES = "places/search/?q=";
    public static final String DEVICE_LOGS_URL = "logs/";
    public static final String DEVICE_LOGS_FILE_URL = "logs_file/";

    /**
     * Topic prefixes end in '/' so another topic level can be appended, and unlike the keys they
     * carry no com.dranetec: namespace.
     */
    public static final String DEVICE_LOGS_BASE_TOPIC = "DeviceLogs/";
    public static final String DEVICE_LOGS_FILE_BASE_TOPIC = "DeviceLogsFile/";
}
