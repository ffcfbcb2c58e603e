package com.dranetec.lib.internal.consumer.view.SelectExpectedPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * Places picked in the search list during this run, newest first.
 */
public class PlaceResultHelper {
    private static final List<PlaceResult> history = new ArrayList<>();

    public static List<PlaceResult> getHistory(int max) {
        return new ArrayList<>(history.subList(0, Math.min(max, history.size())));
    }

    static void addToHistory(PlaceResult placeResult) {
        history.remove(placeResult);
        history.add(0, placeResult);
    }
}
