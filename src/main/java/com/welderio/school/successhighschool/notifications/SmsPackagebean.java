package com.welderio.school.successhighschool.notifications;

/**
 * The school's SMS package: how many messages are left.
 */
public class SmsPackagebean {
    private String AvailbleSms;

    public String getAvailbleSms() {
        return AvailbleSms;
    }
}
