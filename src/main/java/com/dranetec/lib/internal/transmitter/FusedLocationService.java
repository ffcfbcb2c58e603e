package com.dranetec.lib.internal.transmitter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dranetec.lib.DraneTecServiceManager;
import com.dranetec.lib.DraneTecUtils;
import com.dranetec.lib.internal.common.util.UserPreferences;
import com.dranetec.lib.internal.transmitter.controls.SDKControls;

/**
 * Locations from the fused location provider of Play services, at the pace SDKControls sets.
 */
class FusedLocationService extends BaseLocationService implements LocationListener {

    FusedLocationService(Context context, UserPreferences userPreferences, GoogleApiClient mGoogleApiClient,
                         DraneTecServiceManager draneTecServiceManager, SDKControls sdkControls) {
        super(context, userPreferences, mGoogleApiClient, draneTecServiceManager, sdkControls);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startUpdates() {
        if (mGoogleApiClient.isConnected() && DraneTecUtils.isLocationPermissionAvailable(context)) {
            LocationRequest request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(sdkControls.getMinimumDuration() * 1000L)
                    .setSmallestDisplacement(sdkControls.getMinimumDisplacement());
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, this);
        }
    }

    @Override
    public void stopUpdates() {
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        draneTecServiceManager.onLocationChanged(location);
    }
}
