/*
 * Shows each child in a MultipleStudentsObject list as a name with a round profile photo.
 * onCreateViewHolder inflates one row layout per holder, and onBindViewHolder fills it from the
 * list entry at that position, loading the photo with Picasso from the image base URL. The list is
 * the caller's object and is read on every bind and count, so changes to it appear after the
 * matching notify call.
 */
package com.welderio.school.successhighschool.adapters;

import Objects.MultipleStudentsObject;

import Utils.Urls;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderio.school.successhighschool.WelderioDashboard;
import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Lists a parent's children in the dashboard's strip; the dashboard's own touch listener handles a
 * tap on a child.
 */
public class GetMultipleStudentsAdapter extends RecyclerView.Adapter<GetMultipleStudentsAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView StudentNAme;
        CircleImageView studentImage;

        public ViewHolder(View v) {
            super(v);
            StudentNAme = (TextView) v.findViewById(R.id.multiplestudents_studentName);
            studentImage = (CircleImageView) v.findViewById(R.id.multiple_student_profile_image);
        }

        @Override
        public void onClick(View v) {

            SharedPreferences credentials = con.getSharedPreferences("LoginCredentials", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = credentials.edit();
            editor.putString("Username", studentsList.get(getAdapterPosition()).getFatherFirstname() + " " + studentsList.get(getAdapterPosition()).getFatherLastname());
            editor.putString("Password", studentsList.get(getAdapterPosition()).getFirstName() + " " + studentsList.get(getAdapterPosition()).getLastName());
            editor.putString("ParentID", studentsList.get(getAdapterPosition()).getParentID());
            editor.putString("StudentID", studentsList.get(getAdapterPosition()).getStudentID());
            editor.putString("SchoolName", studentsList.get(getAdapterPosition()).getSchoolShortName());
            editor.putString("SchoolID", studentsList.get(getAdapterPosition()).getSchoolID());
            editor.putString("SectionID", studentsList.get(getAdapterPosition()).getSectionid());
            editor.putString("ClassID", studentsList.get(getAdapterPosition()).getClassID());
            editor.putString("SectionName", studentsList.get(getAdapterPosition()).getSectionName());
            editor.putString("Photo", studentsList.get(getAdapterPosition()).getPhoto());
            editor.putString("Type", "Parent");
            editor.commit();

            Intent in = new Intent(con, WelderioDashboard.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            con.startActivity(in);
        }
    }

    public void add(int position, String item) {

        notifyItemInserted(position);
    }

    public void remove(String item) {
        int position = studentsList.indexOf(item);
        studentsList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Context passed to Picasso for each photo load.
     */
    Context con;
    private ArrayList<MultipleStudentsObject> studentsList;
    ViewHolder vh;
    RelativeLayout rel;

    public GetMultipleStudentsAdapter(Context context, ArrayList<MultipleStudentsObject> studentsList) {

        con = context;
        this.studentsList = studentsList;

    }

    @Override
    public GetMultipleStudentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_multiplestudents_textviews, parent, false);
        // vh keeps only the most recently created holder; each row still receives its own holder
        // from this return.
        vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MultipleStudentsObject m = studentsList.get(position);
        System.out.println(m.getChildName());
        holder.StudentNAme.setText(studentsList.get(position).getChildName());
        // Every "~/" in the stored path becomes "/", so for example "~/Photos/a.jpg" turns into
        // "/Photos/a.jpg" before it is appended to Urls.ImageUrl.
        String image = studentsList.get(position).getPhoto().replace("~/", "/");

        // An empty path skips the network load and sets the default drawable directly. Otherwise
        // that drawable shows while loading and again if the load fails. Setting an image in both
        // branches also replaces any photo left on a recycled holder.
        if (!image.equals("")) {
            Picasso.with(con).load(Urls.ImageUrl + image).placeholder(R.drawable.profile_image)
                    .error(R.drawable.profile_image).into(holder.studentImage);
        } else {
            holder.studentImage.setImageResource(R.drawable.profile_image);
        }


    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly; an empty list shows no rows.
        return studentsList.size();
    }
}
