package com.welderio.school.successhighschool.notifications;

/**
 * One SMS group the admin can send to.
 */
public class GroupData {
    private String GroupID;
    private String GroupName;
    private String GroupType;

    public String getGroupID() {
        return GroupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getGroupType() {
        return GroupType;
    }
}
