/*
 * Each setter returns the same object so calls chain, as in new
 * ServiceNotificationParams().setContentTitle("Trip").setContentText("On the way").
 * TrackingService reads both texts when it builds its notification.
 */
package com.dranetec.lib.models;

import com.google.gson.annotations.SerializedName;

/**
 * Texts of the tracking service's persistent notification; a null text keeps the default one.
 */
public class ServiceNotificationParams {

    @SerializedName("content_title")
    private String contentTitle;

    @SerializedName("content_text")
    private String contentText;

    public String getContentTitle() {
        return contentTitle;
    }

    public ServiceNotificationParams setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public ServiceNotificationParams setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }
}
