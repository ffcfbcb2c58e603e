/*
 * Checks SDK configuration and device readiness, returning an ErrorResponse or null when every
 * check passes. The checks form a chain: the location check first runs the play services check,
 * which first runs the key and user id check. Each stage returns early with an earlier stage's
 * error, so that error reaches the callbacks and the log only once. Within one stage, when several
 * checks fail, the last one assigned wins. Both callbacks are optional, and each non-null one
 * receives onError before the error is returned.
 */
package com.dranetec.lib.internal.common.util;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dranetec.lib.DraneTec;
import com.dranetec.lib.DraneTecUtils;
import com.dranetec.lib.callbacks.DraneTecCallback;
import com.dranetec.lib.callbacks.DraneTecEventCallback;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.DraneTecError;

public class ValidationUtil {

    private static final String TAG = "ValidationUtil";

    /* Get validation error for key and userId configuration. */

    public static ErrorResponse getValidationError(
            Context context, @Nullable DraneTecCallback callback, @Nullable DraneTecEventCallback eventCallback) {
        ErrorResponse error = null;
        // Check if key is configured
        if (!DraneTecUtils.isPublishableKeyConfigured(context)) {
            error = new ErrorResponse(DraneTecError.Type.PUBLISHABLE_KEY_NOT_CONFIGURED);
        }
        // Check for user id
        if (HTTextUtils.isEmpty(DraneTec.getUserId())) {
            // This overwrites a missing-key error, so when neither the key nor the user id is set
            // the caller sees USER_ID_NOT_CONFIGURED.
            error = new ErrorResponse(DraneTecError.Type.USER_ID_NOT_CONFIGURED);
        }
        // Trigger error callback
        if (error != null) {
            // The plain callback is notified before the event callback, and both get the same
            // ErrorResponse instance.
            if (callback != null) {
                callback.onError(error);
            }
            if (eventCallback != null) {
                eventCallback.onError(error);
            }
            HTLog.e(TAG, error.getErrorMessage());
        }
        // Null means both the key and the user id checks passed.
        return error;
    }

    /* Get validation error for play services and key errors. */

    public static ErrorResponse getPlayServicesValidationError(
            Context context, @Nullable DraneTecCallback callback, @Nullable DraneTecEventCallback eventCallback) {
        // That call has already notified the callbacks and logged any error, so returning it
        // unchanged avoids a second onError for the same error.
        ErrorResponse error = getValidationError(context, callback, eventCallback);
        if (error != null) {
            return error;
        }
        // Play Services error
        if (!DraneTecUtils.isPlayServicesAvailable(context)) {
            // The Play Services error is fetched once for each of the two log targets.
            HTLog.e(TAG, "Play Services error: " + DraneTecUtils.getPlayServicesError(context));
            Log.e(TAG, "Play Services error: " + DraneTecUtils.getPlayServicesError(context));
            error = new ErrorResponse(DraneTecError.Type.PLAY_SERVICES_UNAVAILABLE);
        }

        // Trigger error callback
        if (error != null) {
            if (callback != null) {
                callback.onError(error);
            }
            if (eventCallback != null) {
                eventCallback.onError(error);
            }
            HTLog.e(TAG, error.getErrorMessage());

        }
        return error;
    }

    /* Get validation error for location services errors. */

    public static ErrorResponse getLocationServicesValidationError(
            Context context, @Nullable DraneTecCallback callback, @Nullable DraneTecEventCallback eventCallback) {
        ErrorResponse error = getPlayServicesValidationError(context, callback, eventCallback);
        if (error != null) {
            return error;
        }
        // Do we have location permissions?
        if (!DraneTecUtils.isLocationPermissionAvailable(context)) {
            // These three checks all run, and each later failure replaces the earlier one. For
            // example, with permissions missing and location settings disabled,
            // LOCATION_SETTINGS_DISABLED is reported.
            error = new ErrorResponse(DraneTecError.Type.PERMISSIONS_NOT_REQUESTED);
        }
        // Location settings disabled?
        if (!DraneTecUtils.isLocationEnabled(context)) {
            error = new ErrorResponse(DraneTecError.Type.LOCATION_SETTINGS_DISABLED);
        }
        // Is accuracy high?
        if (!DraneTecUtils.isLocationAccuracyHigh(context)) {
            // Low accuracy takes precedence over both earlier location errors whenever it fails.
            error = new ErrorResponse(DraneTecError.Type.LOCATION_SETTINGS_LOW_ACCURACY);
        }

        // Trigger error callback
        if (error != null) {
            if (callback != null) {
                callback.onError(error);
            }
            if (eventCallback != null) {
                eventCallback.onError(error);
            }
            HTLog.e(TAG, error.getErrorMessage());
        }
        return error;
    }

    /* Get validation error for publishable key configuration. */

    public static ErrorResponse getPublishableKeyValidationError(
            Context context, @Nullable DraneTecCallback callback, @Nullable DraneTecEventCallback eventCallback) {
        // Unlike getValidationError, this stage skips the user id check, so an empty user id
        // produces no error here.
        ErrorResponse error = null;
        // Check if key is configured
        if (!DraneTecUtils.isPublishableKeyConfigured(context)) {
            error = new ErrorResponse(DraneTecError.Type.PUBLISHABLE_KEY_NOT_CONFIGURED);
        }
        // Trigger error callback
        if (error != null) {
            if (callback != null) {
                callback.onError(error);
            }
            if (eventCallback != null) {
                eventCallback.onError(error);
            }
            HTLog.e(TAG, error.getErrorMessage());
        }
        return error;
    }

    /* Validates Location. */

    public static Location getValidatedLocation(Location location) {
        // A coordinate of exactly 0 on either axis counts as invalid. A fix at latitude 0.0 on the
        // equator therefore returns null, just as a null location does.
        if (location == null || location.getLongitude() == 0 || location.getLatitude() == 0) {
            return null;
        } else {
            return location;
        }
    }
}
