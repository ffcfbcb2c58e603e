package com.dranetec.lib.internal.transmitter.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.models.DraneTecLocation;

import java.io.Serializable;

/**
 * A place where the user has stayed, from the time it started.
 */
public class DraneTecStop implements Serializable {

    @SerializedName("location")
    private DraneTecLocation location;

    @SerializedName("started_at")
    private String startedAt;

    public DraneTecStop(DraneTecLocation location, String startedAt) {
        this.location = location;
        this.startedAt = startedAt;
    }
}
