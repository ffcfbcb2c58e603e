package com.welderio.school.successhighschool.notifications;

/**
 * One notification (message) sent to the user on a day.
 */
public class NotificationBean {
    private String Message;

    public String getMessage() {
        return Message;
    }
}
