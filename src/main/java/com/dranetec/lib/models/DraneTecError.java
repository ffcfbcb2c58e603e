package com.dranetec.lib.models;

/**
 * Errors the SDK reports on its own, before or instead of a server call; each type carries the
 * code and message that ErrorResponse hands on.
 */
public class DraneTecError {

    public enum Type {
        INVALID_ACTION_ID_LIST(101, "Invalid action id list: at least one action id is required"),
        INVALID_ACTION_ID(102, "Invalid action id: the action id is empty"),
        INVALID_LOOKUP_ID(103, "Invalid lookup id: the lookup id is empty"),
        PUBLISHABLE_KEY_NOT_CONFIGURED(104, "Publishable key is not configured"),
        USER_ID_NOT_CONFIGURED(105, "User id is not configured"),
        PLAY_SERVICES_UNAVAILABLE(106, "Google Play services are unavailable"),
        PERMISSIONS_NOT_REQUESTED(107, "Location permission is not granted"),
        LOCATION_SETTINGS_DISABLED(108, "Location services are disabled"),
        LOCATION_SETTINGS_LOW_ACCURACY(109, "Location accuracy is not set to high");

        final int code;
        final String message;

        Type(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
