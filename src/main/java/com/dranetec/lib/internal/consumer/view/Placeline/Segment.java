package com.dranetec.lib.internal.consumer.view.Placeline;

import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.models.DraneTecLocation;
import com.dranetec.lib.models.Place;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of a placeline: a stop, a trip, a stretch with location off or with no information, or
 * a single placeholder (error, loading, no activity) whose type is shown as its text.
 */
public class Segment {
    private static final String TYPE_STOP = "stop";
    private static final String TYPE_TRIP = "trip";
    private static final String TYPE_LOCATION_VOID = "location_void";
    private static final String TYPE_NO_INFORMATION = "no_information";
    private static final String TYPE_ERROR = "error";
    private static final String TYPE_LOADING = "loading";
    private static final String TYPE_NO_ACTIVITY = "no_activity";

    @SerializedName("type")
    private String type;

    @SerializedName("started_at")
    private Date startedAt;

    @SerializedName("ended_at")
    private Date endedAt;

    @SerializedName("place")
    private Place place;

    /**
     * Where a stop was recorded, with the activity seen there.
     */
    @SerializedName("location")
    DraneTecLocation location;

    @SerializedName("activity")
    private String activityType;

    /**
     * Distance of a trip in metres.
     */
    @SerializedName("distance")
    private Double distance;

    public String getType() {
        return type;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public Date getEndedAt() {
        return endedAt;
    }

    public Place getPlace() {
        return place;
    }

    public String getActivityType() {
        return activityType;
    }

    public boolean isStop() {
        return TYPE_STOP.equals(type);
    }

    public boolean isTrip() {
        return TYPE_TRIP.equals(type);
    }

    public boolean isLocationVoid() {
        return TYPE_LOCATION_VOID.equals(type);
    }

    public boolean isNoInformation() {
        return TYPE_NO_INFORMATION.equals(type);
    }

    public boolean isErrorType() {
        return TYPE_ERROR.equals(type);
    }

    public boolean isLoadingType() {
        return TYPE_LOADING.equals(type);
    }

    public boolean isNoActivityType() {
        return TYPE_NO_ACTIVITY.equals(type);
    }

    /**
     * Clock time such as "9:05 AM", or an empty string for no time (an ongoing segment).
     */
    public String formatTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("h:mm a", Locale.US).format(date);
    }

    /**
     * Length from start to end (or to now while ongoing), such as "45 min" or "2 hr 5 min".
     */
    public String getFormatedDuration() {
        if (startedAt == null) {
            return "";
        }
        long minutes = ((endedAt != null ? endedAt : new Date()).getTime() - startedAt.getTime()) / 60000;
        return minutes >= 60 ? minutes / 60 + " hr " + minutes % 60 + " min" : minutes + " min";
    }

    /**
     * Such as "3.2 km | 12 min"; without a distance only the duration.
     */
    public String getDistanceAndDuration() {
        if (distance == null) {
            return getFormatedDuration();
        }
        return String.format(Locale.US, "%.1f km | ", distance / 1000) + getFormatedDuration();
    }
}
