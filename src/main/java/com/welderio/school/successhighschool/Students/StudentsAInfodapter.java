/*
 * Lists the students of a class or section, one row per StudentsData: full name and section. A
 * row tap is handled by the screen, which shows the student's details.
 */
package com.welderio.school.successhighschool.Students;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

/**
 * Keeps the caller's list rather than a copy, so later changes to it appear only after the adapter
 * is notified.
 */
public class StudentsAInfodapter extends RecyclerView.Adapter<StudentsAInfodapter.ViewHolder> {
    private Context mContext;
    private ArrayList<StudentsData> arrayList;

    public StudentsAInfodapter(Context context, ArrayList<StudentsData> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_student, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudentsData bean = arrayList.get(position);
        // Name and Fname are joined with one space, e.g. "X" and "Y" show as "X Y"; a null part
        // prints as "null".
        holder.txtStudentName.setText(bean.getName() + " " + bean.getFname());
        holder.txtStudentSection.setText(bean.getSection());
    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows no rows.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtStudentName, txtStudentSection;

        /**
         * Both text views are found once here, so binding a recycled row does no lookup.
         */
        public ViewHolder(View view) {
            super(view);
            txtStudentName = (TextView) view.findViewById(R.id.txtStudentName);
            txtStudentSection = (TextView) view.findViewById(R.id.txtStudentSection);
        }
    }
}
