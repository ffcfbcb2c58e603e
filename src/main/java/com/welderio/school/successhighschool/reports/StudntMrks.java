package com.welderio.school.successhighschool.reports;

import com.google.gson.annotations.SerializedName;

/**
 * One student's row in the marks list, with the marks already saved for the subject ("" when none,
 * "AB" when absent).
 */
public class StudntMrks {
    @SerializedName("StudentID")
    private String StudentID;
    @SerializedName("NAME")
    private String NAME;
    @SerializedName("ExpectedMarks")
    private String ExpectedMarks;

    public String getStudentID() {
        return StudentID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getExpectedMarks() {
        return ExpectedMarks;
    }
}
