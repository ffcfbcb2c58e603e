/*
 * Runs location collection as an Android service. onCreate makes sure the SDK singleton is set up,
 * picks the mock or device source from the stored mock-tracking flag and starts it. onStartCommand
 * then moves the service into or out of the foreground on each start request, and onDestroy stops
 * the source. The source is chosen only in onCreate, so a service instance keeps the same source
 * for its whole life.
 */
package com.dranetec.lib.internal.transmitter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dranetec.lib.DraneTecImpl;
import com.dranetec.lib.internal.transmitter.controls.SDKControls;
import com.dranetec.lib.models.ServiceNotificationParams;

/**
 * The foreground service that collects locations while tracking is on. Its persistent
 * notification shows the ServiceNotificationParams texts, unless it is disabled.
 */
public class TrackingService extends Service {

    private static final String CHANNEL_ID = "com.dranetec:Tracking";
    private static final int NOTIFICATION_ID = 101;

    private BaseLocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        // The system may start the service in a new process, before the host app has initialized.
        DraneTecImpl.getInstance().initialize(getApplicationContext(), null);
        DraneTecImpl impl = DraneTecImpl.getInstance();
        // Each source gets a fresh SDKControls, so the default pacing applies.
        locationService = impl.userPreferences.isMockTracking()
                ? new MockLocationService(this, impl.userPreferences, impl.transmitterClient.getServiceManager(), new SDKControls())
                : new DeviceLocationService(this, impl.userPreferences, impl.transmitterClient.getServiceManager(), new SDKControls());
        locationService.startUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read on every start request, so a changed preference takes effect on the next start
        // command.
        if (DraneTecImpl.getInstance().userPreferences.isPersistentNotificationDisabled()) {
            stopForeground(true);
        } else {
            startForeground(NOTIFICATION_ID, getNotification());
        }
        // Asks the system to recreate the service after it is killed; onCreate then runs again and
        // rebuilds the source.
        return START_STICKY;
    }

    private Notification getNotification() {
        ServiceNotificationParams params = DraneTecImpl.getInstance().userPreferences.getServiceNotificationParams();
        // Falls back to the app's label when no title is set. For example, params that set only a
        // text keep the app name as the title.
        String title = params != null && params.getContentTitle() != null
                ? params.getContentTitle() : getApplicationInfo().loadLabel(getPackageManager()).toString();
        String text = params != null && params.getContentText() != null
                ? params.getContentText() : "Location tracking is on";
        // Channels exist from Android 8 on, and creating a channel again with the same id is
        // allowed, so this runs on every build. Low importance means the notification makes no
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Tracking", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        // Without this call the source would keep sending locations after the service is gone.
        locationService.stopUpdates();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started only, never bound.
        return null;
    }
}
