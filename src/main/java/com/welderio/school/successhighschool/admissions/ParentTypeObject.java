package com.welderio.school.successhighschool.admissions;

/**
 * Holds one parent or guardian type choice as an id and display name.
 */
public class ParentTypeObject {
    private String ParentTypeID;
    private String ParentType;

    public String getParentTypeID() {
        return ParentTypeID;
    }

    public void setParentTypeID(String parentTypeID) {
        ParentTypeID = parentTypeID;
    }

    public String getParentType() {
        return ParentType;
    }

    public void setParentType(String parentType) {
        ParentType = parentType;
    }
}
