/*
 * Abstract base for a source of location updates: the constructor keeps the Android context, user
 * preferences, Google API client, service manager and SDK controls in public fields for subclasses
 * to use, and each subclass supplies its own start and stop logic.
 */
package com.dranetec.lib.internal.transmitter;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.dranetec.lib.DraneTecServiceManager;
import com.dranetec.lib.internal.common.util.UserPreferences;
import com.dranetec.lib.internal.transmitter.controls.SDKControls;

public abstract class BaseLocationService {
    public Context context;
    public UserPreferences userPreferences;
    public GoogleApiClient mGoogleApiClient;
    public DraneTecServiceManager draneTecServiceManager;
    public SDKControls sdkControls;

    /**
     * Stores each argument as given, with no null checks, so a null only shows up when a subclass
     * uses that field.
     */
    public BaseLocationService(Context context, UserPreferences userPreferences,
                               GoogleApiClient mGoogleApiClient,
                               DraneTecServiceManager draneTecServiceManager,
                               SDKControls sdkControls) {
        this.context = context;
        this.userPreferences = userPreferences;
        this.mGoogleApiClient = mGoogleApiClient;
        this.draneTecServiceManager = draneTecServiceManager;
        this.sdkControls = sdkControls;

    }

    public abstract void startUpdates();

    public abstract void stopUpdates();

}
