package com.dranetec.lib.internal.consumer.models;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * Gson maps the "results" array of the tracking response onto this list.
 */
public class TrackedUserListResponse {
    @SerializedName("results")
    private List<TrackedUser> trackedUsers;

    public List<TrackedUser> getTrackedUsers() {
        return trackedUsers;
    }

    @Override
    public String toString() {
        // Throws if "results" was missing from the parsed response, because the list is then null.
        return "TrackedUserListResponse{" +
                "trackedUsers=" + Arrays.toString(trackedUsers.toArray());
    }
}
