/*
 * Reads status text, distances, durations and place coordinates, addresses and names from an
 * Action, so callers need not null-check each level. Every getter checks the action first, then
 * the part it reaches into. The three LatLng getters share getLatLng, which also checks the
 * place's location.
 */
package com.dranetec.lib.internal.consumer.utils;

import com.google.android.gms.maps.model.LatLng;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.Place;

/**
 * Null-safe reads of an action's values: a null action, or a missing part, gives null (0 for the
 * distance).
 */
public class ActionUtils {
    private static final double METRES_PER_KM = 1000;
    /**
     * Action distances are divided by these, so getDistance is taken to be in metres; 1609.344 is
     * the international mile.
     */
    private static final double METRES_PER_MILE = 1609.344;

    public static String getActionDisplayStatus(Action action) {
        return action != null && action.getActionDisplay() != null ? action.getActionDisplay().getStatusText() : null;
    }

    public static String getActionStatus(Action action) {
        return action != null ? action.getStatus() : null;
    }

    public static String getActionSubStatus(Action action) {
        return action != null && action.getActionDisplay() != null ? action.getActionDisplay().getSubStatus() : null;
    }

    /**
     * Distance travelled in the action's distance unit: miles for "mi", else kilometres.
     */
    public static double getActionDistance(Action action) {
        // A null action gives 0 rather than null, because the return type is a primitive double.
        if (action == null) {
            return 0;
        }
        // Example: 2414 metres with unit "MI" gives 2414 / 1609.344 ≈ 1.5, since the unit check
        // ignores case. Any other unit, or a null one, gives 2414 / 1000 = 2.414.
        return action.getDistance() / ("mi".equalsIgnoreCase(action.getDistanceUnit()) ? METRES_PER_MILE : METRES_PER_KM);
    }

    /**
     * Always kilometres, whatever the action's unit; the return is boxed so that a null action can
     * give null.
     */
    public static Double getActionDistanceInKMs(Action action) {
        return action != null ? action.getDistance() / METRES_PER_KM : null;
    }

    public static Integer getActionDurationInMinutes(Action action) {
        return action != null ? action.getDurationInMinutes() : null;
    }

    public static LatLng getExpectedPlaceLatLng(Action action) {
        return getLatLng(action != null ? action.getExpectedPlace() : null);
    }

    public static String getExpectedPlaceAddress(Action action) {
        return action != null && action.getExpectedPlace() != null ? action.getExpectedPlace().getAddress() : null;
    }

    public static LatLng getStartPlaceLatLng(Action action) {
        return getLatLng(action != null ? action.getStartedPlace() : null);
    }

    public static String getStartedPlaceAddress(Action action) {
        return action != null && action.getStartedPlace() != null ? action.getStartedPlace().getAddress() : null;
    }

    public static String getStartedPlaceName(Action action) {
        return action != null && action.getStartedPlace() != null ? action.getStartedPlace().getName() : null;
    }

    public static LatLng getCompletedPlaceLatLng(Action action) {
        return getLatLng(action != null ? action.getCompletedPlace() : null);
    }

    public static String getCompletedPlaceAddress(Action action) {
        return action != null && action.getCompletedPlace() != null ? action.getCompletedPlace().getAddress() : null;
    }

    public static String getCompletedPlaceName(Action action) {
        return action != null && action.getCompletedPlace() != null ? action.getCompletedPlace().getName() : null;
    }

    /**
     * Null for a missing place, or for a place with no location.
     */
    private static LatLng getLatLng(Place place) {
        return place != null && place.getLocation() != null ? place.getLocation().getLatLng() : null;
    }
}
