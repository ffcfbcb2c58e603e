/*
 * Pairs a list of action ids with a current location as a Gson payload under the keys action_ids
 * and current_location; both are set once in the constructor and stored as given.
 */
package com.dranetec.lib.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignActionsModel {
    @SerializedName("action_ids")
    private List<String> actionIds;

    @SerializedName("current_location")
    private DraneTecLocation currentLocation;

    public AssignActionsModel(List<String> actionIds, DraneTecLocation currentLocation) {
        this.actionIds = actionIds;
        this.currentLocation = currentLocation;
    }

    @Override
    public String toString() {
        return "{" +
                "actionIds=" + actionIds +
                ", currentLocation=" + currentLocation +
                '}';
    }
}
