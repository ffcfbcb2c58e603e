/*
 * Holds display values for a status, read from and written to JSON by Gson under the
 * @SerializedName keys, and Serializable through Java serialization. Distances, durations and
 * status texts are kept as strings, not parsed into numbers. Each field has a plain getter and
 * setter with no checks.
 */
package com.dranetec.lib.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Display implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("status_text")
    private String statusText;

    @SerializedName("sub_status")
    private String subStatus;

    @SerializedName("sub_status_text")
    private String subStatusText;

    /**
     * The remaining duration is text, not a number, so a caller must parse it before comparing or
     * summing.
     */
    @SerializedName("duration_remaining")
    private String durationRemaining;

    /**
     * Primitive, so it reads as false when the JSON lacks the key, since Gson starts from the
     * implicit no-arg constructor.
     */
    @SerializedName("show_summary")
    private boolean showSummary;

    @SerializedName("sub_status_duration")
    private String subStatusDuration;

    @SerializedName("distance_remaining")
    private String distanceRemaining;

    @SerializedName("distance_unit")
    private String distanceUnit;

    /**
     * The field is named isLate but is accessed through isLate() and setLate(); Gson still maps it
     * by the is_late key.
     */
    @SerializedName("is_late")
    private boolean isLate;

    /**
     * An int that stays 0 when absent, so a missing value and a reading of 0 look the same.
     */
    @SerializedName("battery")
    private int battery;

    /**
     * Primitive like showSummary, so it is false when absent.
     */
    @SerializedName("has_new_sdk")
    private boolean hasNewSDK;

    /**
     * Boxed, so unlike the primitives it stays null when the key is missing, and callers must
     * check before unboxing.
     */
    @SerializedName("speed")
    private Float speed;

    public void setDistanceRemaining(String distanceRemaining) {
        this.distanceRemaining = distanceRemaining;
    }

    public void setLate(boolean late) {
        isLate = late;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean isHasNewSDK() {
        return hasNewSDK;
    }

    public void setHasNewSDK(boolean hasNewSDK) {
        this.hasNewSDK = hasNewSDK;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public boolean isLate() {
        return isLate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public String getSubStatusText() {
        return subStatusText;
    }

    public void setSubStatusText(String subStatusText) {
        this.subStatusText = subStatusText;
    }

    public String getDurationRemaining() {
        return durationRemaining;
    }

    public void setDurationRemaining(String durationRemaining) {
        this.durationRemaining = durationRemaining;
    }

    public String getDistanceRemaining() {
        return distanceRemaining;
    }

    public boolean isShowSummary() {
        return showSummary;
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    public String getSubStatusDuration() {
        return subStatusDuration;
    }

    public void setSubStatusDuration(String subStatusDuration) {
        this.subStatusDuration = subStatusDuration;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    /**
     * Prints every field; a null string shows as null inside the quotes.
     */
    @Override
    public String toString() {
        return "Display{" +
                "status='" + status + '\'' +
                ", statusText='" + statusText + '\'' +
                ", subStatus='" + subStatus + '\'' +
                ", subStatusText='" + subStatusText + '\'' +
                ", durationRemaining='" + durationRemaining + '\'' +
                ", showSummary=" + showSummary +
                ", subStatusDuration='" + subStatusDuration + '\'' +
                ", distanceRemaining='" + distanceRemaining + '\'' +
                ", distanceUnit='" + distanceUnit + '\'' +
                ", isLate=" + isLate +
                ", battery=" + battery +
                ", hasNewSDK=" + hasNewSDK +
                ", speed=" + speed +
                '}';
    }
}
