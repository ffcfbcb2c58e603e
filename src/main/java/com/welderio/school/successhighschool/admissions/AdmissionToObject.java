/*
 * Plain holder for a class's ID and display name as two strings, set and read through getters and
 * setters with no checks.
 */
package com.welderio.school.successhighschool.admissions;

public class AdmissionToObject {
    private String ClassID ;
    private String ClassName ;

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

}
