/*
 * Robolectric tests that drive the public DraneTec action calls against the fake server of
 * DraneTecTestBase. They cover creating, assigning and fetching actions by id, short code and
 * lookup id; completing and cancelling them with and without a callback; stopping tracking once no
 * action is pending; the error text for empty and unknown ids; and the placeline of the day with
 * its list adapter. Each call reports to a Result from the base class, whose get() returns the
 * success value typed by the caller and whose errorMessage() returns the error text. Calls without
 * a callback are checked by awaiting the status stored in server.actions.
 */
package com.dranetec.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranetec.lib.internal.consumer.view.Placeline.PlacelineAdapter;
import com.dranetec.lib.internal.consumer.view.Placeline.Segment;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.ActionParams;
import com.dranetec.lib.models.ActionParamsBuilder;
import com.dranetec.lib.models.DraneTecError;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.User;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DraneTecActionTest extends DraneTecTestBase {

    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    private static final long DAY_MILLIS = 86_400_000;

    private User user;

    @Before
    public void setUpUser() {
        // New actions are assigned to the most recently created user, as the first assertion of
        // the first test checks.
        user = createUser("Asha", null);
    }

    /**
     * params may be null, as several tests pass it, and the action comes back already assigned.
     */
    private Action createAction(ActionParams params) {
        Result result = new Result();
        DraneTec.createAndAssignAction(params, result);
        return result.get();
    }

    private Action getAction(String actionId) {
        Result result = new Result();
        DraneTec.getAction(actionId, result);
        return result.get();
    }

    @Test
    public void createAssignAndGetActions() {
        // setLookupIdAsShortCode makes trip-7 both the lookup id and the short code, so both
        // lookups below find this action.
        Action action = createAction(new ActionParamsBuilder().setLookupId("trip-7").setLookupIdAsShortCode().build());
        assertEquals(user.getId(), action.getUser().getId());
        assertTrue(DraneTec.isActionTrackable(action));
        assertEquals(action.getId(), getAction(action.getId()).getId());

        Result byShortCode = new Result();
        DraneTec.getActionForShortCode("trip-7", byShortCode);
        assertEquals(action.getId(), byShortCode.<List<Action>>get().get(0).getId());
        Result byLookupId = new Result();
        DraneTec.getActionsForLookupId("trip-7", null, byLookupId);
        assertEquals(action.getId(), byLookupId.<List<Action>>get().get(0).getId());

        // Creating Ravi makes him the user that assignActions then moves the action to.
        User other = createUser("Ravi", null);
        Result assigned = new Result();
        DraneTec.assignActions(Collections.singletonList(action.getId()), assigned);
        assertEquals(other.getId(), assigned.<User>get().getId());
        assertEquals(other.getId(), getAction(action.getId()).getUser().getId());
    }

    @Test
    public void completeAndCancelActions() {
        Action action = createAction(null);
        Result completed = new Result();
        DraneTec.completeActionInSync(action.getId(), completed);
        assertTrue(completed.<Action>get().hasActionFinished());
        assertFalse(DraneTec.isActionTrackable(completed.<Action>get()));

        final Action second = createAction(null);
        // There is no callback here, so the test polls the fake server until the stored status
        // reads completed.
        DraneTec.completeAction(second.getId());
        await(() -> "completed".equals(server.actions.get(second.getId()).get("status").getAsString()));

        createAction(new ActionParamsBuilder().setLookupId("visit-1").build());
        // Two actions now share visit-1, so completing by that lookup id returns both of them.
        createAction(new ActionParamsBuilder().setLookupId("visit-1").build());
        Result byLookupId = new Result();
        DraneTec.completeActionWithLookupIdInSync("visit-1", byLookupId);
        assertEquals(2, byLookupId.<List<Action>>get().size());
        final Action third = createAction(new ActionParamsBuilder().setLookupId("visit-2").build());
        DraneTec.completeActionWithLookupId("visit-2");
        await(() -> "completed".equals(server.actions.get(third.getId()).get("status").getAsString()));

        Result canceled = new Result();
        DraneTec.cancelAction(createAction(null).getId(), canceled);
        assertEquals("canceled", canceled.<Action>get().getStatus());
        createAction(new ActionParamsBuilder().setLookupId("visit-3").build());
        Result canceledByLookupId = new Result();
        DraneTec.cancelActionWithLookupId("visit-3", canceledByLookupId);
        assertEquals("canceled", canceledByLookupId.<List<Action>>get().get(0).getStatus());
    }

    @Test
    public void trackingStopsWhenNoActionIsPending() {
        // Sets the tracking flag directly so that the stop decision can be observed.
        DraneTecImpl.getInstance().userPreferences.setIsTracking(true);
        Action first = createAction(null);
        Action second = createAction(null);
        Result result = new Result();
        DraneTec.completeActionAndStopTrackingIfNoPendingAction(first.getId(), result);
        result.get();
        // The second action is still pending, so tracking stays on.
        assertTrue(DraneTec.isTracking());

        DraneTec.removeActions(Collections.singletonList(second.getId()));
        Result last = new Result();
        // With the second action removed and this one completed, none is pending and tracking
        // stops.
        DraneTec.completeActionAndStopTrackingIfNoPendingAction(createAction(null).getId(), last);
        last.get();
        assertFalse(DraneTec.isTracking());
    }

    @Test
    public void emptyIdsAndServerErrorsReachOnError() {
        // The expected texts come from an ErrorResponse of the same type, so they follow any
        // change to the wording.
        String invalidActionId = new ErrorResponse(DraneTecError.Type.INVALID_ACTION_ID).getErrorMessage();
        String invalidLookupId = new ErrorResponse(DraneTecError.Type.INVALID_LOOKUP_ID).getErrorMessage();
        Result result = new Result();
        // An empty id list, an empty or null action id and an empty lookup id each end in onError
        // with their matching message, while unknown ids get the server's not-found text.
        DraneTec.assignActions(Collections.<String>emptyList(), result);
        assertEquals(new ErrorResponse(DraneTecError.Type.INVALID_ACTION_ID_LIST).getErrorMessage(), result.errorMessage());
        result = new Result();
        DraneTec.completeActionInSync("", result);
        assertEquals(invalidActionId, result.errorMessage());
        result = new Result();
        DraneTec.completeActionAndStopTrackingIfNoPendingAction("", result);
        assertEquals(invalidActionId, result.errorMessage());
        result = new Result();
        DraneTec.cancelAction(null, result);
        assertEquals(invalidActionId, result.errorMessage());
        result = new Result();
        DraneTec.completeActionWithLookupIdInSync("", result);
        assertEquals(invalidLookupId, result.errorMessage());
        result = new Result();
        DraneTec.cancelActionWithLookupId("", result);
        assertEquals(invalidLookupId, result.errorMessage());

        result = new Result();
        DraneTec.getAction("missing", result);
        assertEquals("Action missing not found.", result.errorMessage());
        result = new Result();
        DraneTec.assignActions(Arrays.asList("missing"), result);
        assertEquals("Action missing not found.", result.errorMessage());
    }

    @Test
    public void placelineOfTheDayShownByAdapter() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the three fixes stay within the day asked for: near its start none is older, near its end none later
        long timeOfDay = System.currentTimeMillis() % DAY_MILLIS;
        // timeOfDay counts milliseconds since UTC midnight; the first fix is two minutes old, or
        // current when fewer than five minutes (300 000 ms) of the day have passed.
        setLastLocation(12.9716, 77.5946, timeOfDay < 300_000 ? 0 : 120_000);
        Action action = createAction(null);
        setLastLocation(12.9900, 77.5946, 0);
        Result completed = new Result();
        DraneTec.completeActionInSync(action.getId(), completed);
        // The two fixes differ by 0.0184 degrees of latitude, roughly 2 km (0.0184 × 111 km),
        // hence a distance above 2000.
        assertTrue(completed.<Action>get().getDistance() > 2000);
        // The third fix sits three minutes in the future, or three minutes in the past during the
        // day's last five minutes.
        setLastLocation(12.9900, 77.5946, timeOfDay > DAY_MILLIS - 300_000 ? 180_000 : -180_000);
        createAction(null);

        Result placeline = new Result();
        DraneTec.getPlaceline(new Date(), placeline);
        List<Segment> segments = placeline.get();
        assertEquals(3, segments.size());
        assertTrue(segments.get(0).isStop() && segments.get(1).isTrip() && segments.get(2).isStop());

        PlacelineAdapter adapter = new PlacelineAdapter(segments, context, null);
        // Five rows for three segments; in the binds below, row 2 shows the trip and row 3 the
        // last stop.
        assertEquals(5, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder last = adapter.onCreateViewHolder(parent, adapter.getItemViewType(3));
        adapter.onBindViewHolder(last, 3);
        Segment lastStop = segments.get(2);
        // Start and end must differ, or the next check could not tell which of the two the row
        // shows.
        assertNotEquals(lastStop.formatTime(lastStop.getStartedAt()), lastStop.formatTime(lastStop.getEndedAt()));
        assertEquals(lastStop.formatTime(lastStop.getStartedAt()),
                ((TextView) last.itemView.findViewById(R.id.segment_time)).getText().toString());

        // A trip parsed from nothing but a type field has no name, and its row falls back to Trip.
        Segment unnamedTrip = new Gson().fromJson("{\"type\":\"trip\"}", Segment.class);
        adapter = new PlacelineAdapter(Arrays.asList(segments.get(0), unnamedTrip, lastStop), context, null);
        RecyclerView.ViewHolder trip = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(trip, 2);
        assertEquals("Trip", ((TextView) trip.itemView.findViewById(R.id.segment_name)).getText().toString());
    }

    private void setLastLocation(double lat, double lng, long ageMillis) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // A negative age puts the fix in the future.
        location.setTime(System.currentTimeMillis() - ageMillis);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
