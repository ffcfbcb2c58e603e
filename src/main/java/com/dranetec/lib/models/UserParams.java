package com.dranetec.lib.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for creating or updating a user; unset fields stay null and are left out of the JSON.
 */
public class UserParams {

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("photo")
    private String photo;

    @SerializedName("lookup_id")
    private String lookupId;

    public UserParams setName(String name) {
        this.name = name;
        return this;
    }

    public UserParams setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UserParams setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public UserParams setLookupId(String lookupId) {
        this.lookupId = lookupId;
        return this;
    }
}
