package com.dranetec.lib;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Play services as the test's device reports them: available unless a test says otherwise. */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    public static int status;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
