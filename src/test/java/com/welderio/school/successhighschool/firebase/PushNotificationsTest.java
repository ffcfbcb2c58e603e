/*
 * Checks push setup and delivery for a parent. login starts RegistrationIntentService, which
 * register runs by hand; its outcome is read from NotificationHub.registrations, the default
 * preferences and the server's Devices list, read by reflection. A refresh through
 * MyInstanceIDService with an unchanged token leaves the same registration last, while a changed
 * token brings a new one everywhere. Without the Play Services package a dialog shows and the
 * registration service never starts. Pushes arrive as c2dm broadcasts after the notification
 * library's static fields are cleared, and each category's notification must open its own screen.
 */
package com.welderio.school.successhighschool.firebase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;
import com.microsoft.windowsazure.notifications.NotificationsManager;
import com.welderio.school.successhighschool.SchoolTestBase;
import com.welderio.school.successhighschool.SplashActivity;
import com.welderio.school.successhighschool.attendence.StuendtAttendenceActivity;
import com.welderio.school.successhighschool.homework.HomeWorkActivity;
import com.welderio.school.successhighschool.notifications.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import schoolserver.SchoolServer;


/** Push notifications: a parent's device registers with the hub stand-in; pushes reach MyHandler. */
public class PushNotificationsTest extends SchoolTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the registration service the app started last. */
    private Registration register(Activity dashboard) throws Exception {
        // Skips other started services until the registration one. If none is queued,
        // getNextStartedService returns null and intent.getComponent() throws, which fails the
        // test.
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(RegistrationIntentService.class.getName()));
        // handleIntent runs the service's work on the test thread, so registration is done before
        // settle runs what it posted back.
        Robolectric.buildIntentService(RegistrationIntentService.class, intent).create().handleIntent();
        settle(dashboard);
        // The newest registration is the last one added to the static list.
        return NotificationHub.registrations.get(NotificationHub.registrations.size() - 1);
    }

    private static String devices() throws Exception {
        // Reflection opens the server's private field and reads its Devices array as JSON text,
        // for contains checks.
        Field db = SchoolServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JsonObject) db.get(server)).getAsJsonArray("Devices").toString();
    }

    @Test
    public void parentsDeviceRegistersWithItsChildrenAgainOnATokenRefresh() throws Exception {
        Activity dashboard = login("Parent");
        Registration first = register(dashboard);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), first.pnsHandle);
        // The registration uses the current Firebase token as its handle and carries the parent's
        // two child tags.
        assertArrayEquals(new String[]{"1001", "1002"}, first.tags);
        assertEquals(first.getRegistrationId(), prefs.getString("registrationID", null));
        assertEquals(first.pnsHandle, prefs.getString("FCMtoken", null));
        // The server stores the device under its registration id, marked as a Parent.
        assertTrue(devices().contains("{\"DeviceID\":\"" + first.getRegistrationId() + "\",\"UserType\":\"Parent\""));

        Robolectric.buildService(MyInstanceIDService.class).create().startCommand(0, 1);
        // A refresh with the same token still starts the service, yet the last registration is the
        // same object, so none was added.
        assertSame(first, register(dashboard));
        // With the stored token changed to refreshed, the next refresh registers anew with that
        // handle and updates both preferences and the server.
        app.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE).edit().putString("token", "refreshed").commit();
        Robolectric.buildService(MyInstanceIDService.class).create().startCommand(0, 1);
        Registration second = register(dashboard);
        assertEquals("refreshed", second.pnsHandle);
        assertEquals("refreshed", prefs.getString("FCMtoken", null));
        assertEquals(second.getRegistrationId(), prefs.getString("registrationID", null));
        assertTrue(devices().contains(second.getRegistrationId()));
    }

    @Test
    public void withoutPlayServicesTheDeviceIsNotRegistered() throws Exception {
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        login("Parent");
        // Login shows a dialog when the Play Services package is absent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Drains every started service; none may be the registration service.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            assertNotEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aPushInANewProcessOpensTheScreenOfItsCategoryOrElseTheApp() throws Exception {
        login("Parent");
        // The process ends, as on a phone: what the hub stand-in held in memory goes, the app's files stay.
        for (Field field : NotificationsManager.class.getDeclaredFields()) {
            // Only static non-final fields are cleared, because reflection cannot set a static
            // final field.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // screens and categories pair by index: HOMEWORK, ATTENDANCE and GROUPS each open their
        // screen, and EVENTS falls back to SplashActivity.
        Class<?>[] screens = {HomeWorkActivity.class, StuendtAttendenceActivity.class, NotificationActivity.class, SplashActivity.class};
        String[] categories = {"HOMEWORK", "ATTENDANCE", "GROUPS", "EVENTS"};
        for (int i = 0; i < 4; i++) {
            // The payload is a JSON string in the message extra. The body's %n must be dropped, so
            // Due%n today is shown as Due today.
            app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                    .putExtra("message", "{\"icon\":\"\",\"title\":\"Class 5 A\",\"body\":\"Due%n today\",\"category\":\"" + categories[i] + "\"}"));
            // Idling the main looper delivers the broadcast and lets the receiver post its
            // notification.
            shadowOf(Looper.getMainLooper()).idle();
            // The notification is read under MyHandler.NOTIFICATION_ID on every pass, so each pass
            // checks the one just posted.
            Notification notification = shadowOf(manager).getNotification(MyHandler.NOTIFICATION_ID);
            assertEquals("Due today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The content PendingIntent's saved intent names the screen a tap would open.
            assertEquals(screens[i].getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
