/*
 * Exercises location tracking against the shared server. It covers the checks that gate current
 * location and tracking, ETA requests, uploaded fixes with mock filtering and stop detection,
 * stopping on the last completed action, mock-route replay and boot handling. setUpTracking gives
 * every test a user, fine-location permission and available Play services. It also sets up two
 * recorders: events collects event types from the DraneTec callback, and broadcasts collects short
 * names of local broadcast actions. move feeds each fix through the shadow LocationManager and
 * idles the main looper so it is handled before the next. sentLatitudes reads back what the server
 * stored for the user, sorted.
 */
package com.dranetec.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;

import com.dranetec.lib.callbacks.DraneTecEventCallback;
import com.dranetec.lib.internal.common.models.VehicleType;
import com.dranetec.lib.internal.transmitter.TrackingService;
import com.dranetec.lib.internal.transmitter.models.DraneTecEvent;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.DraneTecError;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.ServiceNotificationParams;
import com.dranetec.lib.models.User;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Routes GoogleApiAvailability to the test shadow, so a test can choose the Play services status
 * the library sees.
 */
@Config(shadows = ShadowGoogleApiAvailability.class)
public class DraneTecTrackingTest extends DraneTecTestBase {

    private User user;
    private LocationManager locationManager;
    /**
     * Both lists are filled by the callbacks registered in setUpTracking and compared in order by
     * the tracking test.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUpTracking() {
        // The status is a static field and would carry over between tests, so it is reset to
        // available before each one.
        ShadowGoogleApiAvailability.status = ConnectionResult.SUCCESS;
        user = createUser("Asha", null);
        // Fine location is granted up front; without it, location calls fail with
        // PERMISSIONS_NOT_REQUESTED, as the checks test shows.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        DraneTec.setCallback(new DraneTecEventCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
            }

            @Override
            public void onEvent(DraneTecEvent event) {
                events.add(event.getType());
            }
        });
        IntentFilter filter = new IntentFilter();
        for (String action : Arrays.asList("com.dranetec.UserConnectionSuccessfulIntent", "com.dranetec.UserCurrentLocationIntent",
                "com.dranetec:onUserTrackingStartedIntent", "com.dranetec:onUserTrackingStoppedIntent",
                "com.dranetec:onUserStopStartedIntent", "com.dranetec:onUserStopEndedIntent")) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The greedy regex drops everything up to the last dot or colon, plus an "on"
                // right after it. So com.dranetec:onUserTrackingStartedIntent becomes
                // UserTrackingStartedIntent, and com.dranetec.UserCurrentLocationIntent becomes
                // UserCurrentLocationIntent.
                broadcasts.add(intent.getAction().replaceAll(".*[.:](on)?", ""));
            }
        }, filter);
    }

    private static Location fix(double lat, double lng, long minutes, boolean mock) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Wall time starts at a fixed epoch millisecond value and advances one minute per unit;
        // minutes = 6 gives 1_700_000_360_000.
        location.setTime(1_700_000_000_000L + minutes * 60_000);
        // Elapsed realtime counts the same minutes in nanoseconds, 60_000_000_000 per minute, so
        // both clocks agree on the gaps between fixes.
        location.setElapsedRealtimeNanos(minutes * 60_000_000_000L);
        // The tracking test relies on this flag: a mock fix is not uploaded until mock locations
        // are enabled.
        location.setMock(mock);
        return location;
    }

    /** The device reports the fix, and it is handled. */
    private void move(Location location) {
        shadowOf(locationManager).simulateLocation(location);
        // Idling runs the location callback now, before the next fix or assertion.
        shadowOf(getMainLooper()).idle();
    }

    private List<Double> sentLatitudes() {
        List<Double> latitudes = new ArrayList<>();
        // The read happens under the server's monitor; a user with no stored locations gives an
        // empty list.
        synchronized (server) {
            for (JsonObject location : server.locations.getOrDefault(user.getId(), new ArrayList<JsonObject>())) {
                // GeoJSON orders coordinates longitude first, so index 1 is the latitude.
                latitudes.add(location.getAsJsonObject("geojson").getAsJsonArray("coordinates").get(1).getAsDouble());
            }
        }
        // Uploads run side by side, so they may arrive out of order.
        Collections.sort(latitudes);
        return latitudes;
    }

    private String errorOfCurrentLocation() {
        Result result = new Result();
        DraneTec.getCurrentLocation(result);
        return result.errorMessage();
    }

    private static String message(DraneTecError.Type type) {
        // The expected text comes from the library's own error type, so no message strings are
        // hard-coded.
        return new ErrorResponse(type).getErrorMessage();
    }

    @Test
    public void currentLocationAndTheChecksBeforeIt() {
        Location location = fix(12.97, 77.59, 0, false);
        shadowOf(locationManager).simulateLocation(location);
        Result result = new Result();
        DraneTec.getCurrentLocation(result);
        assertEquals(12.97, result.<Location>get().getLatitude(), 0);

        // Each condition is broken on its own, with the others satisfied, and must produce its own
        // error.
        ShadowGoogleApiAvailability.status = ConnectionResult.SERVICE_MISSING;
        assertEquals(message(DraneTecError.Type.PLAY_SERVICES_UNAVAILABLE), errorOfCurrentLocation());
        ShadowGoogleApiAvailability.status = ConnectionResult.SUCCESS;
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(message(DraneTecError.Type.PERMISSIONS_NOT_REQUESTED), errorOfCurrentLocation());
        // startTracking runs the same permission check and must fail without turning tracking on.
        Result tracking = new Result();
        DraneTec.startTracking(tracking);
        assertEquals(message(DraneTecError.Type.PERMISSIONS_NOT_REQUESTED), tracking.errorMessage());
        assertFalse(DraneTec.isTracking());
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With location services off the accuracy check, the last one, gives the error.
        shadowOf(locationManager).setLocationEnabled(false);
        assertEquals(message(DraneTecError.Type.LOCATION_SETTINGS_LOW_ACCURACY), errorOfCurrentLocation());
    }

    @Test
    public void etaFromCurrentLocationByVehicleType() {
        shadowOf(locationManager).simulateLocation(fix(12.97, 77.59, 0, false));
        Result result = new Result();
        DraneTec.getETA(new LatLng(12.98, 77.60), VehicleType.WALK, result);
        JsonObject eta = result.get();
        float[] meters = new float[1];
        Location.distanceBetween(12.97, 77.59, 12.98, 77.60, meters);
        // Distance must match Location.distanceBetween within 1 percent; here that is about 1549
        // m.
        assertEquals(meters[0], eta.get("distance").getAsDouble(), meters[0] / 100);
        // Duration must be distance divided by 1.4 to within 1, the walking rate the test expects
        // for VehicleType.WALK; 1549 gives about 1107.
        assertEquals(eta.get("distance").getAsDouble() / 1.4, eta.get("duration").getAsDouble(), 1);
    }

    @Test
    public void trackingSendsLocationsFindsStopsAndEnds() {
        // The title is set before starting, so the service's first foreground notification already
        // carries it.
        DraneTec.setServiceNotificationParams(new ServiceNotificationParams().setContentTitle("School bus 7"));
        Result started = new Result();
        DraneTec.startTracking(started);
        assertEquals(user.getId(), started.get());
        assertTrue(DraneTec.isTracking());
        // startTracking only records a start request; the test builds the service from that intent
        // and runs its start command itself.
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class,
                shadowOf(context).getNextStartedService()).create().startCommand(0, 1);
        assertEquals("School bus 7", shadowOf(service.get()).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));

        // Four fixes: a real start, then a mock fix six minutes later that is dropped while mocks
        // are off. Next comes a real fix close to the start, and, after mocks are enabled, a mock
        // fix far north. That leaves three uploads.
        move(fix(12.97, 77.59, 0, false));
        move(fix(12.9704, 77.59, 6, true));
        move(fix(12.9696, 77.59, 7, false));
        DraneTec.enableMockLocations(true);
        move(fix(12.99, 77.59, 8, true));
        await(() -> sentLatitudes().size() == 3);
        // sentLatitudes sorts, so the expected list is ascending rather than in the order the
        // fixes were sent.
        assertEquals(Arrays.asList(12.9696, 12.97, 12.99), sentLatitudes());

        Result stopped = new Result();
        DraneTec.stopTracking(stopped);
        stopped.get();
        assertFalse(DraneTec.isTracking());
        // Stopping must ask the system to stop TrackingService, and destroying the built instance
        // must leave no location listener registered.
        assertEquals(TrackingService.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        // Only start and end reach the event callback; the detected stop shows up only in the
        // broadcasts.
        assertEquals(Arrays.asList("tracking.started", "tracking.ended"), events);
        // Broadcasts are polled until eight arrive, then compared in count and order: the stop
        // opens and closes between location updates, and tracking stopped comes last.
        await(() -> broadcasts.size() == 8);
        assertEquals(Arrays.asList("UserTrackingStartedIntent", "UserConnectionSuccessfulIntent", "UserCurrentLocationIntent",
                "UserCurrentLocationIntent", "UserStopStartedIntent", "UserCurrentLocationIntent", "UserStopEndedIntent",
                "UserTrackingStoppedIntent"), broadcasts);
    }

    private void complete(Action action) {
        Result result = new Result();
        DraneTec.completeActionAndStopTrackingIfNoPendingAction(action.getId(), result);
        result.get();
    }

    @Test
    public void completingTheLastPendingActionStopsTracking() {
        DraneTec.startTracking();
        // Both results are awaited before the first completion, so the second action is still
        // pending then and tracking must stay on.
        Result first = new Result(), second = new Result();
        DraneTec.createAndAssignAction(null, first);
        DraneTec.createAndAssignAction(null, second);
        Action last = second.get();
        complete(first.<Action>get());
        assertTrue(DraneTec.isTracking());
        complete(last);
        assertFalse(DraneTec.isTracking());
    }

    /**
     * Runs one mock trip and waits for the user's stored total to reach points. idleFor moves the
     * main looper's clock 95 s ahead, so scheduled mock fixes are emitted without real waiting.
     */
    private void replayMockRoute(LatLng start, int points) {
        Result started = new Result();
        DraneTec.startMockTracking(start, started);
        started.get();
        assertTrue(DraneTec.isMockTracking());
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class).create();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(95));
        await(() -> sentLatitudes().size() == points);
        DraneTec.stopMockTracking();
        assertFalse(DraneTec.isMockTracking());
        service.destroy();
    }

    @Test
    public void mockTrackingReplaysTheSimulatedRoute() {
        replayMockRoute(new LatLng(12.97, 77.59), 10);
        assertEquals(12.97, sentLatitudes().get(0), 0);
        // The route steps 0.0007 degrees of latitude per point, so the tenth point is 12.97 + 9 ×
        // 0.0007 = 12.9763.
        assertEquals(12.97 + 9 * 0.0007, sentLatitudes().get(9), 1e-9);
        // Mock tracking does not count as regular tracking.
        assertFalse(DraneTec.isTracking());

        // With a null start, the replay begins at the device's last fix. The server list still
        // holds the first trip's ten points, so 20 is the running total, and 12.5 sorts first.
        shadowOf(locationManager).simulateLocation(fix(12.5, 77.5, 0, false));
        replayMockRoute(null, 20);
        assertEquals(12.5, sentLatitudes().get(0), 0);
    }

    @Test
    public void bootCompletedStartsBootReceiverService() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the boot broadcast, which must end up starting BootReceiverService.
        shadowOf(getMainLooper()).idle();
        assertEquals(BootReceiverService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }
}
