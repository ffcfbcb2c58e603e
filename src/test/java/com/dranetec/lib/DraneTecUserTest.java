/*
 * Covers the user side of the library: resuming tracking after boot and the debug log level, and
 * creating, updating and looking up users. It also covers the errors user calls return without a
 * valid user id, and the permission and location-settings prompts. Most calls go to the shared
 * server through the base class's blocking Result helpers. bootResumesTracking instead sets the
 * saved tracking flag directly and runs BootReceiverService synchronously with handleIntent.
 */
package com.dranetec.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import com.dranetec.lib.callbacks.DraneTecEventCallback;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.transmitter.TrackingService;
import com.dranetec.lib.internal.transmitter.models.DraneTecEvent;
import com.dranetec.lib.models.DraneTecError;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.User;
import com.dranetec.lib.models.UserParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DraneTecUserTest extends DraneTecTestBase {

    @Test
    public void bootResumesTracking() {
        final List<String> events = new ArrayList<>();
        DraneTec.setCallback(new DraneTecEventCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
            }

            @Override
            public void onEvent(DraneTecEvent event) {
                events.add(event.getType());
            }
        });
        // The saved flag marks a device that was tracking when it powered off; the boot service is
        // expected to act on it.
        DraneTecImpl.getInstance().userPreferences.setIsTracking(true);

        // handleIntent runs the work on the test thread, so the event and the service start can be
        // checked right after it without waiting.
        Robolectric.buildIntentService(BootReceiverService.class).create().handleIntent();

        // Only the power-on event is reported, and TrackingService must be the next service
        // started.
        assertEquals(Arrays.asList("device.powered_on"), events);
        assertEquals(TrackingService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());

        // The level acts as a minimum: at DEBUG the debug line is logged, at ERROR it is dropped,
        // which leaves one entry for the tag.
        DraneTec.enableDebugLogging(Log.DEBUG);
        HTLog.d("DraneTecUserTest", "shown");
        DraneTec.enableDebugLogging(Log.ERROR);
        HTLog.d("DraneTecUserTest", "hidden");
        assertEquals(1, ShadowLog.getLogsForTag("DraneTecUserTest").size());
    }

    @Test
    public void getOrCreateUpdateAndGetUsers() {
        User user = createUser("Asha", "driver-1");
        // Creating a user also makes it the current user.
        assertEquals(user.getId(), DraneTec.getUserId());
        // An existing lookup id returns the same user, while a new lookup id creates another.
        assertEquals(user.getId(), createUser("Asha again", "driver-1").getId());
        assertNotEquals(user.getId(), createUser("Ravi", "driver-2").getId());

        // setUserId chooses the user that updateUser and getUser act on.
        DraneTec.setUserId(user.getId());
        Result updated = new Result();
        DraneTec.updateUser(new UserParams().setPhone("+911234"), updated);
        assertEquals("+911234", updated.<User>get().getPhone());
        Result fetched = new Result();
        DraneTec.getUser(fetched);
        // Only the phone was sent in the update; fetching shows the name kept alongside it.
        assertEquals("Asha", fetched.<User>get().getName());
        assertEquals("+911234", fetched.<User>get().getPhone());

        Result byLookup = new Result();
        DraneTec.getUsersForLookupId("driver-1", byLookup);
        List<User> users = byLookup.get();
        // The second call with the same lookup id added no user, so exactly one comes back.
        assertEquals(1, users.size());
        assertEquals(user.getId(), users.get(0).getId());
    }

    @Test
    public void userCallsNeedKeyAndUser() {
        DraneTec.setUserId(null);
        // With no id, the error is the library's USER_ID_NOT_CONFIGURED message; with an unknown
        // id, the message names that id.
        assertEquals(new ErrorResponse(DraneTecError.Type.USER_ID_NOT_CONFIGURED).getErrorMessage(), errorOfGetUser());
        DraneTec.setUserId("no-such-user");
        assertEquals("User no-such-user not found.", errorOfGetUser());
    }

    private String errorOfGetUser() {
        Result result = new Result();
        DraneTec.getUser(result);
        return result.errorMessage();
    }

    @Test
    public void permissionsAndLocationServices() {
        // setup takes the activity through its lifecycle, so it can request permissions and start
        // activities for result.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Unlike the tracking tests, nothing here grants fine location beforehand, so the check
        // starts out false.
        assertFalse(DraneTec.checkLocationPermission(context));
        DraneTec.requestPermissions(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(DraneTec.REQUEST_CODE_LOCATION_PERMISSION, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // The three-argument form, given a rationale resource name, also asks for background
        // location.
        DraneTec.requestPermissions(activity, null, "dranetec_rationale_background_permissions");
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(DraneTec.checkLocationPermission(context));

        // With location services off, the check fails and the request opens the system location
        // settings for result.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertFalse(DraneTec.checkLocationServices(context));
        DraneTec.requestLocationServices(activity);
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DraneTec.REQUEST_CODE_LOCATION_SERVICES, prompt.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, prompt.intent.getAction());
    }
}
