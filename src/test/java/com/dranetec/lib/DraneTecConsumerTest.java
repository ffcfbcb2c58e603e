/*
 * Robolectric tests of the consumer side of DraneTec. They cover tracking actions by id, short
 * code and lookup id; the polling job that follows a tracked action until it ends; the map
 * fragment's markers, cards and ticking elapsed times for both card kinds; the live-sharing trail
 * and summary; and the place search view. Each test starts with location permission, a
 * two-minute-old fix and a user with a name and phone, and the polling job is removed afterwards
 * so it cannot run into the next test. Time-driven behaviour is stepped by idling the main looper,
 * and await polls until a condition holds.
 */
package com.dranetec.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dranetec.lib.callbacks.UpdateDestinationCallback;
import com.dranetec.lib.internal.consumer.ConsumerClient;
import com.dranetec.lib.internal.consumer.utils.ActionUtils;
import com.dranetec.lib.internal.consumer.view.LiveLocationSharingSummaryView;
import com.dranetec.lib.internal.consumer.view.MarkerAnimation;
import com.dranetec.lib.internal.consumer.view.RippleView;
import com.dranetec.lib.internal.consumer.view.SelectExpectedPlace.PlaceResult;
import com.dranetec.lib.internal.consumer.view.SelectExpectedPlace.SelectExpectedPlaceView;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.ActionParamsBuilder;
import com.dranetec.lib.models.GeoJSONLocation;
import com.dranetec.lib.models.Place;
import com.dranetec.lib.models.User;
import com.dranetec.lib.models.UserParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.dranetec.smart_scheduler.SmartScheduler;

public class DraneTecConsumerTest extends DraneTecTestBase {
    /**
     * The job id under which tracking registers with SmartScheduler; the tests check for the job
     * and remove it by this id.
     */
    private static final int FETCH_ACTION_DETAILS_JOB = 12;

    private User user;

    @Before
    public void setUpUser() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The hero marker is later expected at this latitude.
        setLastLocation(12.9716, 77.5946, 120_000);
        Result result = new Result();
        // The name comes back through ConsumerClient.getUser, and the phone appears in the card's
        // dial intent.
        DraneTec.getOrCreateUser(new UserParams().setName("Asha Rao").setPhone("+919900000001"), result);
        user = result.get();
    }

    @After
    public void stopPolling() {
        SmartScheduler.getInstance(context).removeJob(FETCH_ACTION_DETAILS_JOB);
    }

    @Test
    public void trackedActionIsPolledUntilItEnds() {
        Action action = createAction(null);
        Result tracked = new Result();
        DraneTec.trackAction(Collections.singletonList(action.getId()), tracked);
        assertEquals(action.getId(), tracked.<List<Action>>get().get(0).getId());
        Result emptyId = new Result();
        // A list holding only an empty id still answers with the action tracked just above.
        DraneTec.trackAction(Collections.singletonList(""), emptyId);
        assertEquals(action.getId(), emptyId.<List<Action>>get().get(0).getId());
        final ConsumerClient client = DraneTec.getConsumerClient();
        // The client keeps the last tracked action for each user id.
        assertEquals(action.getId(), client.getLastActionID(user.getId()));
        assertEquals("Asha Rao", client.getUser(user.getId()).getName());
        final SmartScheduler scheduler = SmartScheduler.getInstance(context);
        await(() -> scheduler.contains(FETCH_ACTION_DETAILS_JOB));

        final Action[] updated = new Action[1];
        client.updateDestinationLocation(action.getId(), new GeoJSONLocation(13.0, 77.6), new UpdateDestinationCallback() {
            @Override
            public void onSuccess(Action action) {
                updated[0] = action;
            }

            @Override
            public void onError(Exception exception) {
            }
        });
        await(() -> updated[0] != null);
        // The updated action's expected place carries the new latitude of 13.0.
        assertEquals(13.0, ActionUtils.getExpectedPlaceLatLng(updated[0]).latitude, 1e-9);

        Result completed = new Result();
        DraneTec.completeActionInSync(action.getId(), completed);
        completed.get();
        // Five seconds of idling let the scheduled poll run and see the completed status; after
        // that the progress is 100 and the job is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> client.isActionCompleted(action.getId()));
        assertEquals(100, client.getActionProgress(action.getId()));
        assertFalse(scheduler.contains(FETCH_ACTION_DETAILS_JOB));
    }

    @Test
    public void trackByShortCodeAndLookupId() {
        Result unknown = new Result();
        DraneTec.trackActionByShortCode(Collections.singletonList("NOPE"), unknown);
        // An unknown short code must end on the error path; the message itself is not compared.
        unknown.errorMessage();

        // bus-7 serves as both the lookup id and the short code, so both tracking routes find this
        // action.
        Action action = createAction("bus-7");
        Result byShortCode = new Result();
        DraneTec.trackActionByShortCode(Collections.singletonList("bus-7"), byShortCode);
        assertEquals(action.getId(), byShortCode.<List<Action>>get().get(0).getId());
        Result byLookupId = new Result();
        DraneTec.trackActionByLookupId("bus-7", byLookupId);
        assertEquals(action.getId(), byLookupId.<List<Action>>get().get(0).getId());
    }

    @Test
    public void mapFragmentShowsMarkersAndCards() {
        final boolean[] called = new boolean[1];
        DraneTecMapFragment fragment = new DraneTecMapFragment();
        FragmentActivity activity = show(fragment);
        fragment.setMapAdapter(new DraneTecMapAdapter(context) {
            @Override
            public int getHeroMarkerIconForActionID(DraneTecMapFragment fragment, String actionId) {
                // The hero icon asserted below comes from this override.
                return R.drawable.ic_walk;
            }
        });
        // Set whenever the fragment invokes its callback, and only checked at the end of the test.
        fragment.setMapFragmentCallback((mapFragment, actionID) -> called[0] = true);
        Action action = createAction(null);
        Result tracked = new Result();
        DraneTec.trackAction(Collections.singletonList(action.getId()), tracked);
        tracked.get();

        final GoogleMap map = mapOf(fragment);
        await(() -> map.getMarkers().size() == 2);
        // Of the two markers, index 1 carries the hero icon at the user's fix.
        Marker hero = map.getMarkers().get(1);
        assertEquals(R.drawable.ic_walk, hero.getIcon().getResourceId());
        assertEquals(12.9716, hero.getPosition().latitude, 1e-9);
        Marker glide = map.addMarker(new MarkerOptions().position(hero.getPosition()));
        MarkerAnimation.animateMarker(glide, new LatLng(13.0, 77.6));
        // One second of idling lets animateMarker reach its target.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(13.0, glide.getPosition().latitude, 1e-9);

        View card = cardOf(fragment);
        assertEquals("Assigned", ((TextView) card.findViewById(R.id.action_status)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.time)).getText().toString().startsWith("ETA "));
        ((RippleView) card.findViewById(R.id.user_contact_number_ripple_view)).performClick();
        // Clicking the contact ripple must have started a dial intent for the phone given at
        // setup.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:+919900000001", dial.getDataString());
        assertTrue(called[0]);
    }

    @Test
    public void everyCardTicksUntilItsMapGoes() {
        String first = createAction(null).getId();
        // The second action is created after this user, so it belongs to Ravi and the fragment
        // shows two cards.
        createUser("Ravi Iyer", null);
        Result tracked = new Result();
        DraneTec.trackAction(Arrays.asList(first, createAction(null).getId()), tracked);
        tracked.get();
        // Runs once with the plain card adapter and once with the live-sharing one.
        for (final boolean liveSharing : new boolean[]{false, true}) {
            DraneTecMapFragment fragment = new DraneTecMapFragment();
            DraneTecMapAdapter mapAdapter = new DraneTecMapAdapter(context) {
                @Override
                public boolean enableLiveLocationSharingView() {
                    return liveSharing;
                }
            };
            fragment.setMapAdapter(mapAdapter);
            FragmentActivity activity = show(fragment);
            final android.support.v4.view.ViewPager pager = fragment.getView().findViewById(R.id.view_pager);
            await(() -> {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                return pager.getChildCount() == 2;
            });
            // Cards are tagged myview followed by their index.
            TextView[] elapsed = {pager.findViewWithTag("myview0").findViewById(R.id.elapsed_time),
                    pager.findViewWithTag("myview1").findViewById(R.id.elapsed_time)};
            String[] shown = {elapsed[0].getText().toString(), elapsed[1].getText().toString()};
            // After two seconds, both elapsed texts must have changed.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            for (int i = 0; i < 2; i++) {
                assertNotEquals(shown[i], elapsed[i].getText().toString());
            }

            List<String> userIDs = DraneTec.getConsumerClient().getUserIDs();
            // Repeating the first user id gives the list an entry at index 2.
            userIDs.add(userIDs.get(0));
            PagerAdapter ahead = liveSharing
                    ? new ViewPagerLLSAdapter(fragment, DraneTec.getConsumerClient(), mapAdapter, null, userIDs)
                    : new ViewPagerAdapter(fragment, DraneTec.getConsumerClient(), mapAdapter, null, userIDs);
            // Builds a third card outside the fragment's pager with an adapter of the same kind,
            // and the checks after removal run with that card present.
            ahead.instantiateItem(new FrameLayout(activity), 2);

            // Removing the fragment takes the map away, and after that no card may tick.
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            // The 1.1 s idle lets any tick queued at removal run before the snapshot, so the 3 s
            // comparison sees only later ticks.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
            shown = new String[]{elapsed[0].getText().toString(), elapsed[1].getText().toString()};
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (int i = 0; i < 2; i++) {
                assertEquals(shown[i], elapsed[i].getText().toString());
            }
        }
    }

    @Test
    public void liveSharingReplaysTrailAndShowsSummary() {
        Action action = createAction(null);
        // The fix moves to the destination before completion, so the recorded trail ends at
        // latitude 12.99.
        setLastLocation(12.9900, 77.5946, 0);
        Result completed = new Result();
        DraneTec.completeActionInSync(action.getId(), completed);
        completed.get();

        DraneTecMapFragment fragment = new DraneTecMapFragment();
        fragment.setMapAdapter(new DraneTecMapAdapter(context) {
            @Override
            public boolean enableLiveLocationSharingView() {
                return true;
            }
        });
        show(fragment);
        Result tracked = new Result();
        DraneTec.trackAction(Collections.singletonList(action.getId()), tracked);
        tracked.get();

        final GoogleMap map = mapOf(fragment);
        await(() -> !map.getPolylines().isEmpty());
        // Six seconds of idling let the trail replay finish before its last point is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        List<com.google.android.gms.maps.model.LatLng> trail = map.getPolylines().get(0).getPoints();
        assertEquals(12.99, trail.get(trail.size() - 1).latitude, 1e-4);

        LiveLocationSharingSummaryView summary = (LiveLocationSharingSummaryView)
                fragment.getChildFragmentManager().getFragments().get(0);
        // The summary is the fragment's first child and receives the tracked user ids under
        // user_id.
        assertEquals(Collections.singletonList(user.getId()), summary.getArguments().getStringArrayList("user_id"));
        View youCard = summary.getDialog().findViewById(R.id.you_card);
        // The current user's own card is labelled You.
        assertEquals("You", ((TextView) youCard.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void placeSearchHandsPickedPlaceToListener() {
        final String[] query = new String[1];
        final Place[] picked = new Place[1];
        SelectExpectedPlaceView view = new SelectExpectedPlaceView(Robolectric.setupActivity(FragmentActivity.class));
        view.setOnQueryTextListener(new SelectExpectedPlaceView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                query[0] = newText;
                return true;
            }

            public boolean onQueryTextSubmit(String text) {
                return true;
            }

            public void onMyLocationClicked(boolean isCurrent) {
            }

            public void onItemClicked(Place place) {
                picked[0] = place;
            }

            public void onChooseOnMapClicked() {
            }
        });
        // Setting the text reports the change to the listener.
        view.mSearchSrcEditTextView.setText("Lal");
        assertEquals("Lal", query[0]);
        query[0] = null;
        // The search action must report the text through onQueryTextChange again, since
        // onQueryTextSubmit here records nothing.
        view.mSearchSrcEditTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Lal", query[0]);

        Place place = new Place();
        place.setName("Lalbagh");
        view.setSuggestions(Collections.singletonList(new PlaceResult(place)), true);
        RecyclerView.Adapter adapter = view.mRecyclerView.getAdapter();
        // One suggestion yields three rows, with the place at position 2.
        assertEquals(3, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(view.mRecyclerView, 0);
        adapter.onBindViewHolder(row, 2);
        row.itemView.performClick();
        // The click hands the place to onItemClicked and writes its name into the search box.
        assertEquals(place, picked[0]);
        assertEquals("Lalbagh", view.mSearchSrcEditTextView.getText().toString());

        view.mEmptyBtn.performClick();
        // Clearing the text keeps the three rows.
        assertEquals(3, adapter.getItemCount());
    }

    /**
     * Every action gets a destination at 12.99, 77.5946, and a lookup id, when given, doubles as
     * the short code.
     */
    private Action createAction(String lookupId) {
        Place destination = new Place();
        destination.setLocation(new GeoJSONLocation(12.9900, 77.5946));
        ActionParamsBuilder builder = new ActionParamsBuilder().setExpectedPlace(destination);
        if (lookupId != null) {
            builder.setLookupId(lookupId).setLookupIdAsShortCode();
        }
        Result result = new Result();
        DraneTec.createAndAssignAction(builder.build(), result);
        return result.get();
    }

    private FragmentActivity show(DraneTecMapFragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static GoogleMap mapOf(DraneTecMapFragment fragment) {
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) fragment.getView().findViewById(R.id.map_view)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // getMapAsync delivers the map later, so this polls until the callback has run.
        await(() -> map[0] != null);
        return map[0];
    }

    private static View cardOf(DraneTecMapFragment fragment) {
        final android.support.v4.view.ViewPager pager = fragment.getView().findViewById(R.id.view_pager);
        // Idles in 20 ms steps until the pager has built at least one card, then returns the
        // first.
        await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return pager.getChildCount() > 0;
        });
        return pager.getChildAt(0);
    }

    private void setLastLocation(double lat, double lng, long ageMillis) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The age is subtracted from the current time, so 120 000 makes the fix two minutes old.
        location.setTime(System.currentTimeMillis() - ageMillis);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
