package com.dranetec.lib.models;

import com.google.gson.annotations.SerializedName;

/**
 * A tracked user with its last location and display values.
 */
public class ExpandedUser extends User {

    @SerializedName("last_location")
    private DraneTecLocation lastLocation;

    @SerializedName("display")
    private Display display;

    public DraneTecLocation getLastLocation() {
        return lastLocation;
    }

    public Display getDisplay() {
        return display;
    }
}
