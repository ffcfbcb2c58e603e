package com.dranetec.lib.internal.consumer.view.SelectExpectedPlace;

import com.dranetec.lib.models.Place;

/**
 * One place suggestion of the search list.
 */
public class PlaceResult {
    private Place place;

    public PlaceResult(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
