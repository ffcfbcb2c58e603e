/*
 * Holds a user id, an event type string and the time of creation. Gson writes them to JSON under
 * the snake_case names.
 */
package com.dranetec.lib.internal.transmitter.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.internal.common.util.DateTimeUtility;

/**
 * Something that happened to the tracked user, such as tracking.started or device.powered_on.
 */
public class DraneTecEvent {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("type")
    private String type;

    @SerializedName("recorded_at")
    private String recordedAt;

    public DraneTecEvent(String userId, String type) {
        this.userId = userId;
        this.type = type;
        // Stamped when the object is built, which is the moment EventsManager logs the event.
        this.recordedAt = DateTimeUtility.getCurrentTime();
    }

    public String getType() {
        return type;
    }
}
