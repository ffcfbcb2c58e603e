/*
 * Each getter reads one key of a single private preferences file, and each setter writes it with
 * apply, which updates the in-memory copy at once and saves to disk in the background. The
 * notification params and the mock route are stored as HTGson JSON text, and the action ids as a
 * string set. Every instance opens the same file, so values written through one instance are seen
 * by all the others in the process.
 */
package com.dranetec.lib.internal.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranetec.lib.internal.common.HTConstants;
import com.dranetec.lib.internal.common.network.HTGson;
import com.dranetec.lib.internal.transmitter.models.MockLocations;
import com.dranetec.lib.models.ServiceNotificationParams;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's state kept across restarts, in the shared preferences named HT_SHARED_PREFS_KEY.
 */
public class UserPreferences {

    private static final String USER_ID_KEY = "com.dranetec:UserID";
    private static final String IS_TRACKING_KEY = "com.dranetec:IsTracking";
    private static final String IS_MOCK_TRACKING_KEY = "com.dranetec:IsMockTracking";
    private static final String IS_FIRST_LOCATION_KEY = "com.dranetec:IsFirstLocation";
    private static final String NOTIFICATION_PARAMS_KEY = "com.dranetec:ServiceNotificationParams";
    private static final String NOTIFICATION_DISABLED_KEY = "com.dranetec:PersistentNotificationDisabled";
    private static final String MOCK_LOCATIONS_KEY = "com.dranetec:MockLocations";
    private static final String ACTION_IDS_KEY = "com.dranetec:ActionIDs";

    private SharedPreferences preferences;

    public UserPreferences(Context context) {
        preferences = context.getSharedPreferences(HTConstants.HT_SHARED_PREFS_KEY, Context.MODE_PRIVATE);
    }

    public String getPublishableKey() {
        // Null until a key has been stored.
        return preferences.getString(HTConstants.PUBLISHABLE_KEY_PREFS_KEY, null);
    }

    public void setPublishableKey(String publishableKey) {
        preferences.edit().putString(HTConstants.PUBLISHABLE_KEY_PREFS_KEY, publishableKey).apply();
    }

    public String getUserId() {
        return preferences.getString(USER_ID_KEY, null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString(USER_ID_KEY, userId).apply();
    }

    public boolean isTracking() {
        return preferences.getBoolean(IS_TRACKING_KEY, false);
    }

    public void setIsTracking(boolean isTracking) {
        preferences.edit().putBoolean(IS_TRACKING_KEY, isTracking).apply();
    }

    public boolean isMockTracking() {
        return preferences.getBoolean(IS_MOCK_TRACKING_KEY, false);
    }

    public void setIsMockTracking(boolean isMockTracking) {
        preferences.edit().putBoolean(IS_MOCK_TRACKING_KEY, isMockTracking).apply();
    }

    /**
     * True until the first location after a start has been handled.
     */
    public boolean isFirstLocation() {
        // Defaults to true, so a fresh install or a removed key reports the first location again.
        return preferences.getBoolean(IS_FIRST_LOCATION_KEY, true);
    }

    public void setIsFirstLocation(boolean isFirstLocation) {
        preferences.edit().putBoolean(IS_FIRST_LOCATION_KEY, isFirstLocation).apply();
    }

    public void clearIsFirstLocation() {
        // Removes the key rather than writing true; the next read falls back to the default, true.
        preferences.edit().remove(IS_FIRST_LOCATION_KEY).apply();
    }

    public ServiceNotificationParams getServiceNotificationParams() {
        // Gson returns null for null text, so with nothing stored this returns null.
        return HTGson.gson().fromJson(preferences.getString(NOTIFICATION_PARAMS_KEY, null), ServiceNotificationParams.class);
    }

    /**
     * Null clears the stored params.
     */
    public void setServiceNotificationParams(ServiceNotificationParams params) {
        // Putting a null string removes the key, as documented for SharedPreferences.
        preferences.edit().putString(NOTIFICATION_PARAMS_KEY, params != null ? HTGson.gson().toJson(params) : null).apply();
    }

    public boolean isPersistentNotificationDisabled() {
        return preferences.getBoolean(NOTIFICATION_DISABLED_KEY, false);
    }

    public void setPersistentNotificationDisabled(boolean disabled) {
        preferences.edit().putBoolean(NOTIFICATION_DISABLED_KEY, disabled).apply();
    }

    /**
     * The route mock tracking replays, kept so that it can resume after a reboot.
     */
    public MockLocations getMockLocations() {
        // Null when no route has been stored.
        return HTGson.gson().fromJson(preferences.getString(MOCK_LOCATIONS_KEY, null), MockLocations.class);
    }

    public void setMockLocations(MockLocations mockLocations) {
        // A null route is written as the text null, which getMockLocations reads back as null.
        preferences.edit().putString(MOCK_LOCATIONS_KEY, HTGson.gson().toJson(mockLocations)).apply();
    }

    /**
     * Ids of the actions assigned to the user and not yet completed or canceled.
     */
    public Set<String> getActionIds() {
        // The set returned by getStringSet must not be modified, so a copy is returned that
        // callers may change freely.
        return new HashSet<>(preferences.getStringSet(ACTION_IDS_KEY, new HashSet<String>()));
    }

    public void setActionIds(Set<String> actionIds) {
        // Replaces the whole stored set. To add one id, read with getActionIds, change the copy
        // and store it back.
        preferences.edit().putStringSet(ACTION_IDS_KEY, actionIds).apply();
    }
}
