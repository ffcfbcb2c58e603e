/*
 * Gson maps the JSON "results" array of a track response to the TrackedUser list that the store
 * loads after each fetch.
 */
package com.dranetec.lib.internal.consumer.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackedUserListResponse {
    @SerializedName("results")
    private List<TrackedUser> trackedUsers;

    public List<TrackedUser> getTrackedUsers() {
        return trackedUsers;
    }

    @Override
    public String toString() {
        // A response without "results" shows its list as null.
        return "TrackedUserListResponse{" +
                "trackedUsers=" + trackedUsers;
    }
}
