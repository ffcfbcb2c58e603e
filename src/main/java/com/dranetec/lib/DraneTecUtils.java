/*
 * Static checks of the device state that tracking depends on: location permission, location
 * providers, the stored publishable key and Google Play services. Each one reads the current
 * system or stored state on every call and keeps nothing.
 */
package com.dranetec.lib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.common.util.UserPreferences;

/**
 * Checks of the device state the SDK needs.
 */
public class DraneTecUtils {

    public static boolean isLocationPermissionAvailable(Context context) {
        // Only fine location is checked, so a grant of coarse location alone gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either provider is on, so a device with only network location counts as
        // enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * High accuracy needs the GPS provider.
     */
    public static boolean isLocationAccuracyHigh(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isPublishableKeyConfigured(Context context) {
        // False when no key was ever stored (null) or the stored key has zero length.
        return !HTTextUtils.isEmpty(new UserPreferences(context).getPublishableKey());
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static String getPlayServicesError(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // The status code is turned into text even on success, so this returns the text for the
        // SUCCESS code when Play services are available.
        return availability.getErrorString(availability.isGooglePlayServicesAvailable(context));
    }
}
