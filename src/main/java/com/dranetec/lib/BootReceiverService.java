/*
 * Resumes tracking when handling an intent. It initializes the SDK singleton with no key, then,
 * only if tracking or mock tracking is on, clears the first-location flag, removes the stop, logs
 * a power-on event and restarts tracking.
 */
package com.dranetec.lib;

import android.app.IntentService;
import android.content.Intent;

public class BootReceiverService extends IntentService {

    public BootReceiverService() {
        super(BootReceiverService.class.getSimpleName());
    }

    public BootReceiverService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // This must run first, because each later step reads fields of the same DraneTecImpl
        // instance.
        DraneTecImpl.getInstance().initialize(getApplicationContext(), null);

        if (DraneTec.isTracking() || DraneTec.isMockTracking()) {
            // Delete the Is first location preference
            DraneTecImpl.getInstance().userPreferences.clearIsFirstLocation();
            // remove stop
            DraneTecImpl.getInstance().transmitterClient.getServiceManager().removeStop();
            // Device Powered On Event
            DraneTecImpl.getInstance().eventsManager.logDevicePoweredOnEvent();
            DraneTecImpl.getInstance().transmitterClient.startTracking(true, null);
        }
    }
}
