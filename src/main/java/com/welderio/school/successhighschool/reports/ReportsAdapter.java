/*
 * Reuses TeacherSectionStudentAdapter's row binding and then hides the attendance checkbox of each
 * row.
 */
package com.welderio.school.successhighschool.reports;

import Objects.TeacherSectionStudentData;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.welderio.school.successhighschool.adapters.TeacherSectionStudentAdapter;

import java.util.List;

/**
 * A section's students for the skills screen: name and photo, without the attendance check.
 */
public class ReportsAdapter extends TeacherSectionStudentAdapter {

    public ReportsAdapter(Context context, List<TeacherSectionStudentData> studentsList) {
        // The context must be an Activity, or this cast throws ClassCastException.
        super(studentsList, (Activity) context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This is set after super on every bind, because a recycled holder comes back with
        // whatever the parent bound.
        holder.checkbox.setVisibility(View.GONE);
    }
}
