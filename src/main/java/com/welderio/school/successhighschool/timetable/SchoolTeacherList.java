package com.welderio.school.successhighschool.timetable;

/**
 * One teacher of the school, as Gson reads it from the teacher list reply.
 */
public class SchoolTeacherList {

    private String TeacherName, TeacherId;

    public String getTeacherName() {
        return TeacherName;
    }

    public String getTeacherId() {
        return TeacherId;
    }
}
