/*
 * Reacts to instance ID token refreshes by logging them and starting RegistrationService.
 */
package com.dranetec.lib;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.dranetec.lib.internal.common.logging.HTLog;

public class GCMIIDListenerService extends InstanceIDListenerService {

    private static final String TAG = "GCMIIDListenerService";

    @Override
    public void onTokenRefresh() {
        HTLog.i(TAG, "onTokenRefresh called to refresh GcmToken registration");
        // The callback only starts the service and does not wait for its work to finish.
        startService(new Intent(this, RegistrationService.class));
    }
}
