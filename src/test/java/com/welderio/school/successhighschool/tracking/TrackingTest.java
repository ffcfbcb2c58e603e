/*
 * A Robolectric test, with GoogleApiAvailability shadowed, plays a bus driver's phone through the
 * DraneTec library. It checks that the parent's tracking map puts the car marker where the
 * server's latest location for the bus, as read from dranetec, says it is. The driver's position
 * is set by granting location and setting a last known GPS fix. Library calls go through call,
 * which waits for the callback, and every wait goes through await, which sleeps and advances the
 * main looper in turn. dranetec's actions and locations are only read while holding its lock.
 */
package com.welderio.school.successhighschool.tracking;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;

import com.dranetec.lib.DraneTec;
import com.dranetec.lib.ShadowGoogleApiAvailability;
import com.dranetec.lib.callbacks.DraneTecCallback;
import com.dranetec.lib.internal.transmitter.TrackingService;
import com.dranetec.lib.models.ActionParamsBuilder;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.SuccessResponse;
import com.dranetec.lib.models.User;
import com.dranetec.lib.models.UserParams;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.SchoolTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import Objects.DashboardItem;

/** The parent's Tracking tile shows the school's bus where the DraneTec server holds it, and follows its trip (the Admin's tile opens the same screen). */
@Config(shadows = ShadowGoogleApiAvailability.class)
public class TrackingTest extends SchoolTestBase {

    @Test
    public void parentFollowsTheSchoolBus() throws Exception {
        Activity dashboard = login("Parent");
        synchronized (dranetec) {
            dranetec.actions.clear(); // the trips of an earlier test are over
        }
        // The bus driver's phone, at the school gate: its user, and a trip looked up by the school's id.
        AppController app = AppController.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location gate = new Location(LocationManager.GPS_PROVIDER);
        gate.setLatitude(16.3067);
        gate.setLongitude(80.4365);
        gate.setTime(System.currentTimeMillis());
        // The first fix the library reports is this gate position, as the later latitude check
        // shows.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gate);
        // call returns the response object, here the bus's User.
        User bus = call(cb -> DraneTec.getOrCreateUser(new UserParams().setName("School bus 1"), cb));
        // The trip's lookup id is the school's id; the result is not used.
        call(cb -> DraneTec.createAndAssignAction(new ActionParamsBuilder().setLookupId(app.getSchoolID()).build(), cb));

        GridView tiles = dashboard.findViewById(R.id.listDashboard);
        // Clicks every tile titled "Tracking"; the next started activity is the first one such a
        // click started.
        for (int i = 0; i < tiles.getCount(); i++) {
            if (((DashboardItem) tiles.getItemAtPosition(i)).getTitle().equals("Tracking")) {
                tiles.performItemClick(null, i, i);
            }
        }
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TrackingActivity.class.getName(), next.getComponent().getClassName());
        // Started activities don't run by themselves under Robolectric, so the tracking screen is
        // built from the captured intent.
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class, next).setup().get();
        // A one-element array lets the callback lambda store the map.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) tracking.findViewById(com.dranetec.lib.R.id.map_view)).getMapAsync(googleMap -> map[0] = googleMap);
        await(() -> map[0] != null && car(map[0]) != null);
        assertEquals(16.3067, held(bus)[0], 0);
        // The marker and the server must agree to within 1e-9 degrees.
        await(() -> atHeld(bus, car(map[0])));

        // The bus drives the simulated route; the marker follows it to where it stopped.
        call(DraneTec::startMockTracking);
        // The tracking service is created by hand, for the same reason as the screen.
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class).create();
        // Gives the simulated route 35 s of main-looper time to move the bus.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(35));
        DraneTec.stopMockTracking();
        service.destroy();
        // The bus must have moved more than 0.001 degrees north of the gate, and the marker must
        // sit on its newest position.
        await(() -> held(bus)[0] > 16.3067 + 0.001 && atHeld(bus, car(map[0])));
    }

    private static Marker car(GoogleMap map) {
        for (Marker marker : map.getMarkers()) {
            // The car is told apart from other markers by its icon resource; null is returned when
            // no marker has that icon.
            if (marker.getIcon().getResourceId() == R.drawable.car) {
                return marker;
            }
        }
        return null;
    }

    /** Where the server holds the bus: its last location, latitude first. */
    private static double[] held(User bus) {
        synchronized (dranetec) {
            List<JsonObject> locations = dranetec.locations.get(bus.getId());
            // GeoJSON stores coordinates longitude first, so [80.4365, 16.3067] comes back as
            // {16.3067, 80.4365}; this throws when the bus has no locations.
            JsonArray coordinates = locations.get(locations.size() - 1).getAsJsonObject("geojson").getAsJsonArray("coordinates");
            return new double[] {coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble()};
        }
    }

    private static boolean atHeld(User bus, Marker marker) {
        double[] held = held(bus);
        return Math.abs(marker.getPosition().latitude - held[0]) < 1e-9 && Math.abs(marker.getPosition().longitude - held[1]) < 1e-9;
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<DraneTecCallback> call) throws Exception {
        // A single slot, written by whichever callback runs: the error message or the response.
        Object[] answer = new Object[1];
        call.accept(new DraneTecCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                answer[0] = errorResponse.getErrorMessage();
            }

            @Override
            public void onSuccess(SuccessResponse response) {
                answer[0] = response;
            }
        });
        // An error whose message is null leaves the slot empty, so the wait times out instead.
        await(() -> answer[0] != null);
        // When the call failed, the assertion message is the error text.
        assertTrue(String.valueOf(answer[0]), answer[0] instanceof SuccessResponse);
        return (T) ((SuccessResponse) answer[0]).getResponseObject();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Runs up to 500 rounds, each of 10 ms real sleep (giving other threads time) and 50 ms of
        // main-looper time: about 5 s of sleep and 25 s of looper time before giving up.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // One last check after the loop, which fails with "timed out".
        assertTrue("timed out", condition.call());
    }
}
