package com.dranetec.lib.internal.consumer.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.models.GeoJSONLocation;

/**
 * Body of the update_destination request: the action's new expected location.
 */
public class UpdateDestinationRequest {
    @SerializedName("location")
    private GeoJSONLocation location;

    public UpdateDestinationRequest(GeoJSONLocation location) {
        this.location = location;
    }
}
