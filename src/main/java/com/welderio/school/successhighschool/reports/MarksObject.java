package com.welderio.school.successhighschool.reports;

import com.google.gson.annotations.SerializedName;

/**
 * One exam of a class, with the maximum marks a student can get in it.
 */
public class MarksObject {
    @SerializedName("ExamMasterName")
    private String ExamMasterName;
    @SerializedName("ExamMasterID")
    private String ExamMasterID;
    @SerializedName("MaxMarks")
    private String MaxMarks;

    public String getExamMasterName() {
        return ExamMasterName;
    }

    public String getExamMasterID() {
        return ExamMasterID;
    }

    public String getMaxMarks() {
        return MaxMarks;
    }
}
