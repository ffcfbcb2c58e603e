/*
 * Holds the parameters of an action as a Gson-mapped object, with JSON keys taken from the
 * @SerializedName annotations. Instances are filled through the ten-argument constructor, which
 * ActionParamsBuilder.build calls. That constructor leaves currentLocation null, so it has to be
 * set afterwards through its setter. Most fields have getters only, so after construction only
 * userId, currentLocation and the location timeout can change, through their three setters.
 */
package com.dranetec.lib.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionParams {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("current_location")
    private DraneTecLocation currentLocation;

    @SerializedName("expected_place_id")
    private String expectedPlaceId;

    @SerializedName("expected_place")
    private Place expectedPlace;

    @SerializedName("type")
    private String type;

    @SerializedName("lookup_id")
    private String lookupId;

    @SerializedName("collection_id")
    private String collectionId;

    @SerializedName("expected_at")
    private String expectedAt;

    @Expose(serialize = false, deserialize = false)
    private Integer locationTimeoutInSeconds;

    @SerializedName("metadata")
    private JsonObject metadata;

    /**
     * Boxed, so it stays null unless the builder's setLookupIdAsShortCode turned it on, and Gson's
     * default settings leave a null field out of the output.
     */
    @SerializedName("set_lookup_id_as_short_code")
    private Boolean lookupIdAsShortCode;

    /**
     * The no-arg constructor leaves every field null, and Gson can start from it when reading
     * JSON.
     */
    public ActionParams() {
    }

    /**
     * Takes every field but currentLocation, in the order the builder passes them; the objects
     * given are stored as the same references, not copied.
     */
    public ActionParams(String userId, String expectedPlaceId, Place expectedPlace, String type, String lookupId, String collectionId, String expectedAt, Integer locationTimeoutInSeconds, JsonObject metadata, Boolean lookupIdAsShortCode) {
        this.userId = userId;
        this.expectedPlaceId = expectedPlaceId;
        this.expectedPlace = expectedPlace;
        this.type = type;
        this.lookupId = lookupId;
        this.collectionId = collectionId;
        this.expectedAt = expectedAt;
        this.locationTimeoutInSeconds = locationTimeoutInSeconds;
        this.metadata = metadata;
        this.lookupIdAsShortCode = lookupIdAsShortCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public DraneTecLocation getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(DraneTecLocation currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getExpectedPlaceId() {
        return expectedPlaceId;
    }

    public Place getExpectedPlace() {
        return expectedPlace;
    }

    public String getType() {
        return type;
    }

    public String getLookupId() {
        return lookupId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getExpectedAt() {
        return expectedAt;
    }

    public Integer getLocationTimeoutInSeconds() {
        return locationTimeoutInSeconds;
    }

    public void setLocationTimeoutInSeconds(Integer locationTimeoutInSeconds) {
        this.locationTimeoutInSeconds = locationTimeoutInSeconds;
    }

    public JsonObject getMetadata() {
        return metadata;
    }

    /**
     * Returns null, not false, when the flag was never set.
     */
    public Boolean LookupIdAsShortCode() {
        return lookupIdAsShortCode;
    }
    
    @Override
    public String toString() {
        return "ActionParams{" +
                "userId='" + userId + '\'' +
                ", currentLocation=" + currentLocation +
                ", expectedPlaceId='" + expectedPlaceId + '\'' +
                ", expectedPlace=" + expectedPlace +
                ", type='" + type + '\'' +
                ", lookupId='" + lookupId + '\'' +
                ", collectionId='" + collectionId + '\'' +
                ", expectedAt='" + expectedAt + '\'' +
                ", locationTimeoutInSeconds=" + locationTimeoutInSeconds +
                ", metadata=" + metadata +
                ", lookupIdAsShortCode=" + lookupIdAsShortCode +
                '}';
    }
}
