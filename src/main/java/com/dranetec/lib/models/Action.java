/*
 * Read-only model filled from server JSON by Gson. It adds derived values for display: duration
 * from the start and completion times, formatted clock times and whether the status is final.
 * Identity rests on the id alone.
 */
package com.dranetec.lib.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An action (a pickup, delivery, visit...) as the server returns it; status is one of created,
 * assigned, started, completed or canceled.
 */
public class Action implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("status")
    private String status;

    @SerializedName("user")
    private User user;

    @SerializedName("expected_place")
    private Place expectedPlace;

    @SerializedName("started_place")
    private Place startedPlace;

    @SerializedName("completed_place")
    private Place completedPlace;

    @SerializedName("eta")
    private Date eta;

    @SerializedName("started_at")
    private Date startedAt;

    @SerializedName("completed_at")
    private Date completedAt;

    /**
     * Distance travelled, in metres.
     */
    @SerializedName("distance")
    private double distance;

    @SerializedName("time_aware_polyline")
    private String timeAwarePolyline;

    /**
     * May be absent, in which case getDistanceUnit returns null.
     */
    @SerializedName("display")
    private Display actionDisplay;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public Place getExpectedPlace() {
        return expectedPlace;
    }

    public Place getStartedPlace() {
        return startedPlace;
    }

    public Place getCompletedPlace() {
        return completedPlace;
    }

    public Date getETA() {
        return eta;
    }

    public double getDistance() {
        return distance;
    }

    public String getTimeAwarePolyline() {
        return timeAwarePolyline;
    }

    public Display getActionDisplay() {
        return actionDisplay;
    }

    public String getDistanceUnit() {
        return actionDisplay != null ? actionDisplay.getDistanceUnit() : null;
    }

    /**
     * Only these two statuses count as finished; any other, null included, is still open.
     */
    public boolean hasActionFinished() {
        return "completed".equals(status) || "canceled".equals(status);
    }

    /**
     * Time from the start to the completion, or to now while the action is going on.
     */
    public long getCurrentDurationInMilliSeconds() {
        // An action that has not started reports zero.
        if (startedAt == null) {
            return 0;
        }
        // Example: started at 10:00, not completed, now 10:45 gives 2,700,000 ms. Once
        // completed_at is set, the value stops growing.
        return (completedAt != null ? completedAt.getTime() : System.currentTimeMillis()) - startedAt.getTime();
    }

    public int getDurationInMinutes() {
        // Integer division truncates, so 119,999 ms gives 1 minute.
        return (int) (getCurrentDurationInMilliSeconds() / 60000);
    }

    public String getActionStartTimeDisplayString() {
        return getTimeDisplayString(startedAt);
    }

    public String getActionEndTimeDisplayString() {
        return getTimeDisplayString(completedAt);
    }

    private String getTimeDisplayString(Date date) {
        // Formats in the device locale on each call, giving for example "3:05 PM" in English. A
        // null date gives null.
        return date != null ? new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date) : null;
    }

    @Override
    public boolean equals(Object o) {
        // Two actions are equal only when both ids match and are non-null, so an action with a
        // null id equals no other action.
        return o instanceof Action && id != null && id.equals(((Action) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same id gives the same hash.
        return id != null ? id.hashCode() : 0;
    }
}
