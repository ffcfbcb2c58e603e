/*
 * Checks the library's background services: the tracking service's foreground notification, push
 * token registration and device log upload. Each test builds the service it examines through
 * Robolectric controllers. It relies on the base class for the shared server and an initialized
 * DraneTec. Results that land on the server are polled with await rather than read at once.
 */
package com.dranetec.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.dranetec.lib.internal.transmitter.TrackingService;
import com.dranetec.lib.models.ServiceNotificationParams;
import com.dranetec.lib.models.User;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class DraneTecServicesTest extends DraneTecTestBase {

    @Test
    public void serviceNotificationParams() {
        // A null params object is refused, and the call reports that by returning false.
        assertFalse(DraneTec.setServiceNotificationParams(null));
        assertTrue(DraneTec.setServiceNotificationParams(new ServiceNotificationParams().setContentTitle("School bus 7")));
        // notificationTitle starts a fresh service, so the title is read from the notification
        // posted at that start.
        assertEquals("School bus 7", notificationTitle());
        DraneTec.clearServiceNotificationParams();
        // After clearing, the title falls back to the app's label as the package manager loads it.
        assertEquals(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), notificationTitle());

        // With the persistent notification disabled, the service started here must leave the
        // foreground state, which the shadow reports as foreground stopped.
        DraneTec.disablePersistentNotification(true);
        TrackingService service = Robolectric.buildService(TrackingService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    private String notificationTitle() {
        // startCommand(0, 1) passes no flags and start id 1; the last foreground notification is
        // the one posted during that start.
        ServiceController<TrackingService> controller = Robolectric.buildService(TrackingService.class).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        // The service is destroyed before returning, so the next call reads the title from a new
        // instance.
        controller.destroy();
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void tokenRefreshPostsPushToken() {
        // Firebase has to be initialized before FirebaseInstanceId.getInstance can be used in the
        // await below.
        FirebaseApp.initializeApp(context);
        final User user = createUser("Asha", null);
        // The token listener is expected to start RegistrationService; its recorded intent is
        // captured so it can be replayed.
        Robolectric.buildService(GCMIIDListenerService.class).create().startCommand(0, 1);
        Intent registration = shadowOf(context).getNextStartedService();
        assertEquals(RegistrationService.class.getName(), registration.getComponent().getClassName());

        // handleIntent runs the registration on the test thread; await then polls until the server
        // holds the current Firebase token under this user's id.
        Robolectric.buildIntentService(RegistrationService.class, registration).create().handleIntent();
        await(() -> FirebaseInstanceId.getInstance().getToken().equals(server.pushTokens.get(user.getId())));
    }

    @Test
    public void deviceLogsSentWhenTrackingStops() {
        createUser("Asha", null);
        Result result = new Result();
        DraneTec.getAction("log-me", result);
        // Waiting for the not-found error makes sure the failure has happened before stopTracking,
        // which must then upload logs that contain its message.
        result.errorMessage();
        DraneTec.stopTracking();
        await(() -> server.deviceLogs.toString().contains("Action log-me not found."));
    }
}
