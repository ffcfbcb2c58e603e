/*
 * Plain holder of a state's id and name and its country's id and name, with a getter and a setter
 * for each and no checks.
 */
package com.welderio.school.successhighschool.admissions;

/**
 * Holds one state choice with the country it belongs to.
 */
public class StateTypeObject {
    /**
     * All four fields start null and are independent; setting one never changes another.
     */
    private String State_ID;
    private String StateName;
    private String Country_ID;
    private String CountryName;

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

    public String getCountry_ID() {
        return Country_ID;
    }

    public void setCountry_ID(String country_ID) {
        Country_ID = country_ID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }
}
