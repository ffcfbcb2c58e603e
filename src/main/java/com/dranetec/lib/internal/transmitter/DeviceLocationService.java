/*
 * Feeds real GPS fixes into the DraneTecServiceManager. startUpdates registers this object with
 * the platform LocationManager, each fix arrives in onLocationChanged on the main thread and is
 * passed straight on, and stopUpdates unregisters the same listener. TrackingService picks this
 * class when mock tracking is off and calls start and stop.
 */
package com.dranetec.lib.internal.transmitter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.dranetec.lib.DraneTecServiceManager;
import com.dranetec.lib.DraneTecUtils;
import com.dranetec.lib.internal.common.util.UserPreferences;
import com.dranetec.lib.internal.transmitter.controls.SDKControls;

/**
 * Locations from the device's GPS provider, at the pace SDKControls sets.
 */
class DeviceLocationService extends BaseLocationService implements LocationListener {

    DeviceLocationService(Context context, UserPreferences userPreferences,
                          DraneTecServiceManager draneTecServiceManager, SDKControls sdkControls) {
        super(context, userPreferences, null, draneTecServiceManager, sdkControls);
    }

    /**
     * Looked up on every call rather than kept in a field; the handle comes from the context given
     * at construction.
     */
    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startUpdates() {
        if (DraneTecUtils.isLocationPermissionAvailable(context)) {
            // The minimum time is in milliseconds, so the seconds from SDKControls are scaled.
            // With the defaults of 5 s and 30 m, a fix comes at most every 5000 ms and only after
            // 30 m of movement. The long literal keeps the product out of int range. Without the
            // permission nothing is registered and no error is raised.
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, sdkControls.getMinimumDuration() * 1000L,
                    sdkControls.getMinimumDisplacement(), this, Looper.getMainLooper());
        }
    }

    @Override
    public void stopUpdates() {
        locationManager().removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        draneTecServiceManager.onLocationChanged(location);
    }

    /**
     * LocationListener requires the provider callbacks, but nothing here reacts to them.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
