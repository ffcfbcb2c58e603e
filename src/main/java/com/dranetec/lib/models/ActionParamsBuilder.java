/*
 * Collects action parameters through chained setters, each returning this, and turns them into an
 * ActionParams with build. Two setters convert their input first: a Google Place becomes a Place
 * with a GeoJSONLocation, and an org.json JSONObject becomes a Gson JsonObject. build checks
 * nothing, so any unset field reaches ActionParams as null.
 */
package com.dranetec.lib.models;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dranetec.lib.internal.common.util.DateTimeUtility;

import java.util.Date;

import org.json.JSONObject;

public class ActionParamsBuilder {

    private String userId;
    private String expectedPlaceId;
    private Place expectedPlace;
    private String type;
    private String lookupId;
    private String collectionId;
    private String expectedAt;
    private Integer locationTimeoutInSeconds;
    private JsonObject metadata;
    private Boolean lookupIdAsShortCode;

    public ActionParamsBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ActionParamsBuilder setExpectedPlaceId(String expectedPlaceId) {
        this.expectedPlaceId = expectedPlaceId;
        return this;
    }

    /**
     * Copies latitude and longitude into a GeoJSONLocation in that order and turns address and
     * name into strings, keeping nulls. A place without coordinates leaves any earlier
     * expectedPlace untouched.
     */
    public ActionParamsBuilder setExpectedPlace(@NonNull com.google.android.gms.location.places.Place googleMapsPlace) {
        if (googleMapsPlace.getLatLng() == null) {
            // A place without coordinates is ignored
        } else {
            Place dranetecPlace = new Place();
            dranetecPlace.setLocation(new GeoJSONLocation(googleMapsPlace.getLatLng().latitude, googleMapsPlace.getLatLng().longitude));
            dranetecPlace.setAddress(googleMapsPlace.getAddress() != null ? googleMapsPlace.getAddress().toString(): null);
            dranetecPlace.setName(googleMapsPlace.getName() != null ? googleMapsPlace.getName().toString(): null);
            expectedPlace = dranetecPlace;
        }
        return this;
    }

    public ActionParamsBuilder setExpectedPlace(Place dranetecPlace) {
        expectedPlace = dranetecPlace;
        return this;
    }

    public ActionParamsBuilder setType(@NonNull String type) {
        this.type = type;
        return this;
    }

    public ActionParamsBuilder setLookupId(@NonNull String lookupId) {
        this.lookupId = lookupId;
        return this;
    }

    public ActionParamsBuilder setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    /**
     * Stores the date as the string DateTimeUtility.getFormattedTime produces, since ActionParams
     * keeps expectedAt as text.
     */
    public ActionParamsBuilder setExpectedAt(@NonNull Date expectedAt) {
        this.expectedAt = DateTimeUtility.getFormattedTime(expectedAt);
        return this;
    }

    public ActionParamsBuilder setLocationTimeoutInSeconds(Integer locationTimeoutInSeconds) {
        this.locationTimeoutInSeconds = locationTimeoutInSeconds;
        return this;
    }

    /**
     * An empty object is skipped, which keeps any earlier metadata. Otherwise the JSON text is
     * reparsed by Gson, and the cast holds because a JSONObject prints as a JSON object.
     */
    public ActionParamsBuilder setMetadata(@NonNull JSONObject metadata) {
        if (metadata.length() > 0) {
            this.metadata = (JsonObject) new JsonParser().parse(metadata.toString());
        }
        return this;
    }

    /**
     * There is no way to set false; without this call the flag stays null.
     */
    public ActionParamsBuilder setLookupIdAsShortCode() {
        lookupIdAsShortCode = true;
        return this;
    }

    /**
     * Each call makes a new ActionParams, but the place and metadata objects are shared between
     * them.
     */
    public ActionParams build() {
        return new ActionParams(userId, expectedPlaceId, expectedPlace, type, lookupId, collectionId, expectedAt, locationTimeoutInSeconds, metadata, lookupIdAsShortCode);
    }
}
