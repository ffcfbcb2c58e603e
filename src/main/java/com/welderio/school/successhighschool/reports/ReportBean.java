package com.welderio.school.successhighschool.reports;

import com.google.gson.annotations.SerializedName;

/**
 * One of the child's saved marks: the exam (with its maximum), the subject and the marks.
 */
public class ReportBean extends MarksObject {
    @SerializedName("SubjectName")
    private String SubjectName;
    @SerializedName("ExpectedMarks")
    private String ExpectedMarks;

    public String getSubjectName() {
        return SubjectName;
    }

    public String getExpectedMarks() {
        return ExpectedMarks;
    }
}
