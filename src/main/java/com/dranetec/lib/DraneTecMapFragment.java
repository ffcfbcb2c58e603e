/*
 * Draws every tracked user on a Google map and keeps a pager of cards below it in step with the
 * consumer client's data. onCreateView asks for the map asynchronously and registers for user list
 * events, and onMapReady then runs onUserListChanged. That method drops users who are no longer
 * tracked, builds a new card adapter and falls through to onUserListUpdated, which refreshes each
 * user's markers, the cards, the camera and the summary. Users with a trail get an
 * ActionNavigator, whose moves come back through moveToLocationWithTimeInterval and
 * heroMarkerAnimationEnd. All per-user state sits in maps keyed by user ID, and a null map makes
 * every map-drawing callback return early, both before the map is ready and after the view is
 * destroyed.
 */
package com.dranetec.lib;

import android.animation.ValueAnimator;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.consumer.ConsumerClient;
import com.dranetec.lib.internal.consumer.models.ActionNavigator;
import com.dranetec.lib.internal.consumer.models.ActionNavigatorCallback;
import com.dranetec.lib.internal.consumer.models.UserListUpdateCallback;
import com.dranetec.lib.internal.consumer.view.LiveLocationSharingSummaryView;
import com.dranetec.lib.internal.consumer.view.MarkerAnimation;
import com.dranetec.lib.internal.consumer.view.WrappingViewPager;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.ExpandedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Map of the actions tracked through DraneTec.trackAction...: a hero marker per user, moved along
 * the action's time-aware polyline, a marker at each destination, and a pager of cards at the
 * bottom (ViewPagerAdapter, or ViewPagerLLSAdapter when the map adapter enables live location
 * sharing, which also shows the summary once every action is completed). The host sets a
 * DraneTecMapAdapter and, if it wants the events, a MapFragmentCallback.
 */
public class DraneTecMapFragment extends Fragment implements OnMapReadyCallback, UserListUpdateCallback, ActionNavigatorCallback {
    private static final String TAG = DraneTecMapFragment.class.getSimpleName();
    /**
     * Used only when the camera has exactly one point to show.
     */
    private static final float DEFAULT_ZOOM = 16;
    /**
     * Pixels kept between the fitted bounds and the map's edges when more than one point is in
     * view.
     */
    private static final int CAMERA_PADDING = 100;
    /**
     * The pulse circle grows from 0 to this radius in PULSE_DURATION milliseconds, so 50 m in 1 s.
     */
    private static final float PULSE_RADIUS_IN_METRES = 50;
    private static final long PULSE_DURATION = 1000;

    private MapView mapView;
    private GoogleMap map;
    private WrappingViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private ConsumerClient consumerClient;
    private DraneTecMapAdapter mapAdapter;
    private MapFragmentCallback mapFragmentCallback;
    /**
     * The user list that the markers and cards were last built from; onUserListUpdated compares
     * the client's list with it to detect a change, and it is also passed to the pager adapters
     * and the summary.
     */
    private ArrayList<String> userIDs = new ArrayList<>();
    /**
     * Shared with every ActionNavigator and marker animation, so onDestroyView can drop all of
     * their pending work with a single call.
     */
    private Handler handler = new Handler();
    /**
     * These five maps are keyed by user ID, and removeUser clears a user from all of them.
     */
    private HashMap<String, Marker> heroMarkers = new HashMap<>();
    private HashMap<String, Marker> destinationMarkers = new HashMap<>();
    private HashMap<String, Polyline> polylines = new HashMap<>();
    private HashMap<String, Circle> pulses = new HashMap<>();
    private HashMap<String, ActionNavigator> actionNavigators = new HashMap<>();
    /**
     * Marker positions since the last camera update, kept in view by the next one.
     */
    private List<LatLng> currentLatLngList = new ArrayList<>();
    /**
     * Set once the summary has been shown, so it appears at most once for each fragment instance.
     */
    private boolean summaryShown;

    /**
     * Can be set before or after the fragment's view is made; cards already shown take it too.
     */
    public void setMapAdapter(DraneTecMapAdapter mapAdapter) {
        this.mapAdapter = mapAdapter;
        // When no cards exist yet, pagerAdapter is null, neither test matches and only the field
        // is stored; onUserListChanged later passes it to the new adapter.
        if (pagerAdapter instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter) pagerAdapter).setMapAdapter(mapAdapter);
        } else if (pagerAdapter instanceof ViewPagerLLSAdapter) {
            ((ViewPagerLLSAdapter) pagerAdapter).setMapAdapter(mapAdapter);
        }
    }

    public void setMapFragmentCallback(MapFragmentCallback mapFragmentCallback) {
        this.mapFragmentCallback = mapFragmentCallback;
        // Same pattern as setMapAdapter: the callback reaches existing cards now, or new cards
        // when they are built.
        if (pagerAdapter instanceof ViewPagerAdapter) {
            ((ViewPagerAdapter) pagerAdapter).setMapFragmentCallback(mapFragmentCallback);
        } else if (pagerAdapter instanceof ViewPagerLLSAdapter) {
            ((ViewPagerLLSAdapter) pagerAdapter).setMapFragmentCallback(mapFragmentCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dranetec_map_fragment, container, false);
        viewPager = (WrappingViewPager) view.findViewById(R.id.view_pager);
        mapView = (MapView) view.findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        // Until onMapReady runs, map stays null and the update callbacks do nothing.
        mapView.getMapAsync(this);

        // Fallback to the library defaults when the host set no adapter before the view was made.
        if (mapAdapter == null) {
            mapAdapter = new DraneTecMapAdapter(getContext());
        }
        consumerClient = DraneTec.getConsumerClient();
        consumerClient.setUserListUpdateCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no poll result can arrive while the users are being torn down.
        consumerClient.setUserListUpdateCallback(null);
        // Iterates over a copy because removeUser deletes entries from heroMarkers during the
        // loop.
        for (String userID : new ArrayList<>(heroMarkers.keySet())) {
            removeUser(userID);
        }
        // Removes everything still posted to the handler, such as navigator or animation steps,
        // before the map view goes away.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        map = null;
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Draws whatever the client already holds instead of waiting for the next poll.
        onUserListChanged();
    }

    /**
     * Tracked users were added or replaced: the cards are made anew.
     */
    @Override
    public void onUserListChanged() {
        if (map == null) {
            return;
        }
        userIDs = consumerClient.getUserIDs();
        // Iterates over a copy because removeUser changes heroMarkers.
        for (String userID : new ArrayList<>(heroMarkers.keySet())) {
            if (!userIDs.contains(userID)) {
                removeUser(userID);
            }
        }

        // The flag is read again on every change, so the card type can switch when the user list
        // changes.
        if (mapAdapter.enableLiveLocationSharingView()) {
            pagerAdapter = new ViewPagerLLSAdapter(this, consumerClient, mapAdapter, mapFragmentCallback, userIDs);
        } else {
            pagerAdapter = new ViewPagerAdapter(this, consumerClient, mapAdapter, mapFragmentCallback, userIDs);
        }
        viewPager.setAdapter(pagerAdapter);
        onUserListUpdated();
    }

    /**
     * A poll brought new data: markers move, cards and camera follow.
     */
    @Override
    public void onUserListUpdated() {
        if (map == null) {
            return;
        }
        // List equality depends on order, so [a, b] compared with [b, a] counts as a change and
        // rebuilds the cards.
        if (!consumerClient.getUserIDs().equals(userIDs)) {
            onUserListChanged();
            return;
        }
        for (String userID : userIDs) {
            updateUser(userID);
        }
        // Runs after all markers are updated, so the cards see the same poll as the map.
        pagerAdapter.notifyDataSetChanged();
        updateMapCamera();
        showSummaryIfCompleted();
    }

    private void updateUser(String userID) {
        String actionID = consumerClient.getLastActionID(userID);
        Action action = consumerClient.getAction(actionID);
        ExpandedUser user = consumerClient.getUser(userID);

        LatLng destination = consumerClient.getExpectedPlaceLatLng(actionID);
        // The destination marker is placed even when the user has no location yet, so it can
        // appear before the hero marker does.
        if (destination != null) {
            if (destinationMarkers.containsKey(userID)) {
                destinationMarkers.get(userID).setPosition(destination);
            } else {
                destinationMarkers.put(userID, map.addMarker(new MarkerOptions().position(destination)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_reached))));
            }
        }

        if (user == null || user.getLastLocation() == null) {
            return;
        }
        LatLng lastLatLng = user.getLastLocation().getLatLng();
        Marker heroMarker = heroMarkers.get(userID);
        // The icon is chosen once, when the marker is created; later adapter results are not
        // applied to an existing marker.
        if (heroMarker == null) {
            heroMarker = map.addMarker(new MarkerOptions().position(lastLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(mapAdapter.getHeroMarkerIconForActionID(this, actionID))));
            heroMarkers.put(userID, heroMarker);
        }

        String polyline = action != null ? action.getTimeAwarePolyline() : null;
        // The current user, matched ignoring case, always goes through a navigator, even with an
        // empty trail; any other user needs a non-empty trail to get one.
        if (HTTextUtils.isEmpty(polyline) && !userID.equalsIgnoreCase(DraneTec.getUserId())) {
            // Without a trail the marker just glides to the last location.
            MarkerAnimation.animateMarker(heroMarker, lastLatLng);
            return;
        }
        ActionNavigator actionNavigator = actionNavigators.get(userID);
        if (actionNavigator == null) {
            // One navigator per user, reused on every poll until removeUser stops it.
            actionNavigator = new ActionNavigator(userID, this, handler);
            actionNavigators.put(userID, actionNavigator);
        }
        actionNavigator.processTimeAwarePolyline(polyline, user.getLastLocation());
    }

    private void removeUser(String userID) {
        // The navigator's pollers are stopped before its markers are removed.
        if (actionNavigators.containsKey(userID)) {
            actionNavigators.remove(userID).stopPollers();
        }
        if (heroMarkers.containsKey(userID)) {
            heroMarkers.remove(userID).remove();
        }
        if (destinationMarkers.containsKey(userID)) {
            destinationMarkers.remove(userID).remove();
        }
        if (polylines.containsKey(userID)) {
            polylines.remove(userID).remove();
        }
        if (pulses.containsKey(userID)) {
            pulses.remove(userID).remove();
        }
    }

    @Override
    public void moveToLocationWithTimeInterval(String userId, List<LatLng> latLngs, LatLng latLng, long timeFrame) {
        // Ignores moves for a user who has no hero marker, or that arrive after the view is
        // destroyed.
        Marker heroMarker = heroMarkers.get(userId);
        if (map == null || heroMarker == null) {
            return;
        }
        Polyline polyline = polylines.get(userId);
        // The trail is drawn from the first call's points only; later calls reuse the same
        // Polyline and hand it to MarkerAnimation.
        if (polyline == null) {
            polyline = map.addPolyline(new PolylineOptions().addAll(latLngs)
                    .color(ContextCompat.getColor(getContext(), R.color.violet)));
            polylines.put(userId, polyline);
        }

        // results[1] receives the initial bearing in degrees from the old position to the new one;
        // the marker is not rotated when its position is unchanged.
        if (!heroMarker.getPosition().equals(latLng)) {
            float[] results = new float[2];
            Location.distanceBetween(heroMarker.getPosition().latitude, heroMarker.getPosition().longitude,
                    latLng.latitude, latLng.longitude, results);
            MarkerAnimation.rotateMarker(heroMarker, results[1], mapAdapter.enableLiveLocationSharingView());
        }
        MarkerAnimation.animateMarker(this, handler, userId, heroMarker, polyline, latLngs, latLng, timeFrame);
    }

    @Override
    public void heroMarkerAnimationEnd(String userId, LatLng latLng) {
        // Refits the camera after each finished move, using the positions added through
        // updateCurrentLatLngList.
        if (map != null) {
            updateMapCamera();
        }
    }

    public void updateCurrentLatLngList(LatLng latLng) {
        // These points are kept until the next updateMapCamera, which uses them and then clears
        // the list.
        currentLatLngList.add(latLng);
    }

    /**
     * Keeps the map's content clear of the cards.
     */
    public void updateMapPadding() {
        if (map != null) {
            // Example: with a pager 300 px tall, the map's content, camera fits included, ends 300
            // px above the bottom of the map.
            map.setPadding(0, 0, 0, viewPager.getHeight());
        }
    }

    public void addMarkerPulse(LatLng latLng, String userId) {
        Circle pulse = pulses.get(userId);
        if (pulse != null) {
            pulse.setCenter(latLng);
        } else if (map != null) {
            // The mask keeps the colour's RGB and limits its alpha to 0x55 (85 of 255), so an
            // opaque violet becomes about one-third opaque; the radius starts at 0 until
            // startPulse grows it.
            pulses.put(userId, map.addCircle(new CircleOptions().center(latLng).radius(0)
                    .fillColor(ContextCompat.getColor(getContext(), R.color.violet) & 0x55FFFFFF)));
        }
    }

    /**
     * A moving user's pulse grows once to PULSE_RADIUS_IN_METRES; a user standing still has none.
     */
    public void startPulse(boolean isMoving, String userId) {
        final Circle pulse = pulses.get(userId);
        // No circle exists until addMarkerPulse has made one for this user.
        if (pulse == null) {
            return;
        }
        if (!isMoving) {
            pulse.setRadius(0);
            return;
        }
        // Each call starts a new animator from 0, and the radius stays at 50 m when it ends.
        ValueAnimator animator = ValueAnimator.ofFloat(0, PULSE_RADIUS_IN_METRES);
        animator.setDuration(PULSE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulse.setRadius((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * One user is shown close up; more are fitted in view with the trail moved since the last call.
     */
    private void updateMapCamera() {
        // Copying and then clearing the list means each trail point counts toward only one camera
        // update.
        List<LatLng> points = new ArrayList<>(currentLatLngList);
        currentLatLngList.clear();
        for (Marker marker : heroMarkers.values()) {
            points.add(marker.getPosition());
        }
        for (Marker marker : destinationMarkers.values()) {
            points.add(marker.getPosition());
        }
        // Example: a hero marker with no destination gives one point and a zoom-16 view centred on
        // it; a hero marker plus a destination give a bounds fit with 100 px padding; no points
        // leave the camera unchanged.
        if (points.size() == 1) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), DEFAULT_ZOOM));
        } else if (points.size() > 1) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng point : points) {
                builder.include(point);
            }
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), CAMERA_PADDING));
        }
    }

    private void showSummaryIfCompleted() {
        List<String> actionIDs = consumerClient.getActionIDs();
        // The summary is only offered in the live location sharing mode, and only while it has not
        // yet been shown.
        if (summaryShown || !mapAdapter.enableLiveLocationSharingView() || actionIDs == null) {
            return;
        }
        // Any action still open cancels the summary; an empty list passes this loop, so it counts
        // as completed.
        for (String actionID : actionIDs) {
            if (!consumerClient.isActionCompleted(actionID)) {
                return;
            }
        }
        summaryShown = true;
        LiveLocationSharingSummaryView summaryView = new LiveLocationSharingSummaryView();
        Bundle arguments = new Bundle();
        // The summary receives the same user list the cards were built from, under the key
        // "user_id".
        arguments.putStringArrayList("user_id", userIDs);
        summaryView.setArguments(arguments);
        summaryView.show(getChildFragmentManager(), TAG);
    }
}
