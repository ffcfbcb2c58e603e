package com.welderio.school.successhighschool.admissions;

/**
 * Holds one academic year choice as an id and display name.
 */
public class YearList {
    private String AcademicYearID;
    private String AcademicYear;

    public String getAcademicYearID() {
        return AcademicYearID;
    }

    public void setAcademicYearID(String academicYearID) {
        AcademicYearID = academicYearID;
    }

    public String getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(String academicYear) {
        AcademicYear = academicYear;
    }
}
