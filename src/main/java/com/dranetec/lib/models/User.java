/*
 * Server model of a user, filled by Gson from JSON and read through getters only.
 */
package com.dranetec.lib.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A DraneTec user as the server returns it.
 */
public class User implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("photo")
    private String photo;

    /**
     * Read from JSON but exposed by no getter here.
     */
    @SerializedName("lookup_id")
    private String lookupId;

    /**
     * Parsed as a date by Gson; null when the server sends none.
     */
    @SerializedName("last_heartbeat_at")
    private Date lastHeartbeatAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public Date getLastHeartbeatAt() {
        return lastHeartbeatAt;
    }
}
