/*
 * Gson fills the three fields from the JSON keys named in SerializedName. Id and name can also be
 * set by hand, while examID can only be read.
 */
package com.welderio.school.successhighschool.reports;

import com.google.gson.annotations.SerializedName;

/**
 * One subject written in an exam; examID ties it to the exam.
 */
public class Subjectbean {
    @SerializedName("SubjectID")
    private String SubjectID;
    @SerializedName("SubjectName")
    private String SubjectName;
    /**
     * The JSON key is "examID" with a lower-case e, unlike the other keys.
     */
    @SerializedName("examID")
    private String examID;

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getexamID() {
        return examID;
    }
}
