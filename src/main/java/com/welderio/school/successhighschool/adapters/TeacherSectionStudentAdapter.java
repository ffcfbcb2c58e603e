/*
 * Binds each TeacherSectionStudentData to a row showing its name, its photo from Urls.ImageUrl or
 * the no_media image, and a checkbox that is restored from the item and written back to it. No
 * separate selection state exists: the list passed in is the only record of the marks.
 */
package com.welderio.school.successhighschool.adapters;

import Objects.TeacherSectionStudentData;

import Utils.Urls;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists a section's students (or the employees) for attendance; a checked row is present, and the
 * check is kept in the row's isSelected so TotalArray hands the marked list back.
 */
public class TeacherSectionStudentAdapter extends RecyclerView.Adapter<TeacherSectionStudentAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Kept by reference, so checkbox changes land in the caller's own list.
     */
    private List<TeacherSectionStudentData> studentsList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkbox;
        public TextView txtName;
        public ImageView imgPic;

        public ViewHolder(View v) {
            super(v);
            txtName = (TextView) v.findViewById(R.id.txtRowRepName);
            imgPic = (ImageView) v.findViewById(R.id.imgRowRep);
            checkbox = (CheckBox) v.findViewById(R.id.checkbox);
        }
    }

    public TeacherSectionStudentAdapter(List<TeacherSectionStudentData> studentsList, Activity activity) {
        this.studentsList = studentsList;
        this.activity = activity;
    }

    /**
     * Returns all rows, checked and unchecked alike; isSelected tells them apart.
     */
    public List<TeacherSectionStudentData> TotalArray() {
        return studentsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must hold the three ids the ViewHolder looks up, or those fields stay null.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookissuestudents, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TeacherSectionStudentData student = studentsList.get(position);
        holder.txtName.setText(student.getNAME());

        // isEmpty treats both null and "" as no photo.
        if (!TextUtils.isEmpty(student.getPhoto())) {
            // For example "~/Photos/s1.jpg" loads ImageUrl + "/Photos/s1.jpg"; no_media shows
            // while loading and on failure.
            Picasso.with(activity)
                    .load(Urls.ImageUrl + student.getPhoto().replace("~/", "/"))
                    .placeholder(R.drawable.no_media)
                    .error(R.drawable.no_media)
                    .into(holder.imgPic);
        } else {
            // Set explicitly because a recycled row may still show the previous student's photo.
            holder.imgPic.setImageResource(R.drawable.no_media);
        }

        // The listener is dropped before setChecked, so a recycled row does not write its old
        // student's state.
        holder.checkbox.setOnCheckedChangeListener(null);
        // Restores the stored mark, so a row scrolled back into view shows what was checked
        // before.
        holder.checkbox.setChecked(student.isSelected());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // student is the item captured at this bind, matching the row now shown.
                student.setSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentsList.size();
    }
}
