package com.welderio.school.successhighschool.attendence;

import Objects.TeacherSectionStudentData;

import android.app.Activity;

import com.welderio.school.successhighschool.adapters.TeacherSectionStudentAdapter;

import java.util.List;

/**
 * The admin's attendance list; rows work as in the teacher's.
 */
public class AttendcenceAdapter extends TeacherSectionStudentAdapter {

    public AttendcenceAdapter(List<TeacherSectionStudentData> studentsList, Activity activity) {
        super(studentsList, activity);
    }
}
