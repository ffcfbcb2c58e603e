/*
 * Stores a country's ID and name as strings, set and read through plain getters and setters with
 * no validation or defaults.
 */
package com.welderio.school.successhighschool.admissions;

public class CountryList {
    private String CountryID;
    private String CountryName;

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

}
