/*
 * Holds one district in memory: its id and name plus the id and name of its state, the same four
 * values insert_district stores, read and written only through plain getters and setters.
 */
package com.welderio.school.successhighschool.admissions;

public class DistrictTypeObject {
private String District_ID;
private String DistrictName;
private String State_ID;
private  String StateName;

    public String getDistrict_ID() {
        return District_ID;
    }

    public void setDistrict_ID(String district_ID) {
        District_ID = district_ID;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getState_ID() {
        return State_ID;
    }

    public void setState_ID(String state_ID) {
        State_ID = state_ID;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
