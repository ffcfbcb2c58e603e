package com.welderio.school.successhighschool.reports;

import com.google.gson.annotations.SerializedName;

/**
 * A skill with the grade the student has for the exam ("" when none yet).
 */
public class SkillBean {
    @SerializedName("SkillID")
    private String SkillID;
    @SerializedName("SkillName")
    private String SkillName;
    @SerializedName("Grade")
    private String Grade;

    public String getSkillID() {
        return SkillID;
    }

    public String getSkillName() {
        return SkillName;
    }

    public String getGrade() {
        return Grade;
    }
}
