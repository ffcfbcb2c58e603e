/*
 * Holds an exam name and one more string; the value given to setExamID is the one getAvailbleSms
 * later returns.
 */
package com.welderio.school.successhighschool.reports;

public class ExamBean {
    String examName, AvailbleSms;

    public String getAvailbleSms() {
        return AvailbleSms;
    }

    public void setExamID(String examID) {
        this.AvailbleSms = examID;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
}
