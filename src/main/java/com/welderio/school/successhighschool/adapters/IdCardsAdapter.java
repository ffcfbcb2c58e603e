/*
 * Shows one row per student with the name, a line built from roll number, class and section, and
 * the student's photo, which Picasso loads from the server. Each entry's photo path has "~/"
 * replaced by "/" and is appended to Urls.ImageUrl. A tap on the photo opens
 * StudentFullImageActivity with that URL. A tap elsewhere on the row is handled by the holder and
 * opens IDCardImageUploadingActvity with the student's name, ids and photo URL.
 */
package com.welderio.school.successhighschool.adapters;

import Objects.TeacherSectionStudentData;

import Utils.Urls;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.idcards.IDCardImageUploadingActvity;
import com.welderio.school.successhighschool.idcards.StudentFullImageActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class IdCardsAdapter extends RecyclerView.Adapter<IdCardsAdapter.ViewHolder> {
    Context con;

    private ArrayList<TeacherSectionStudentData> studentsList;
    RelativeLayout rel;

    /**
     * Only notifies the RecyclerView; the student must already be in studentsList, since this
     * method does not touch the list.
     */
    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    /**
     * The item must be in studentsList, because otherwise indexOf gives -1 and remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(TeacherSectionStudentData item) {
        int position = studentsList.indexOf(item);
        studentsList.remove(position);
        notifyItemRemoved(position);
    }


    public IdCardsAdapter(Context con, ArrayList<TeacherSectionStudentData> studentsList) {
        this.con = con;
        this.studentsList = studentsList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_idcards_layout, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtIdCardName.setText(studentsList.get(position).getNAME());
        // For roll number 12, class 10 and section A, the line reads "12 10-A".
        holder.txtIdCardNumber.setText(studentsList.get(position).getRollNumber() + " " + studentsList.get(position).getClassName() + "-" + studentsList.get(position).getSectionName());
        // replace swaps every "~/" for "/", so "~/Photos/s1.jpg" becomes "/Photos/s1.jpg" before
        // the base URL is prefixed.
        final String photoPath = studentsList.get(position).getPhoto().replace("~/", "/");


        // Clearing the image first keeps a recycled holder from showing the previous student's
        // photo while the new one loads.
        holder.studentImage.setImageBitmap(null);
        holder.studentImage.destroyDrawingCache();

        if (!photoPath.equals("")) {
            Log.e("path", Urls.ImageUrl + photoPath);
            // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache, so each bind fetches
            // again and a photo replaced under the same URL shows up; the profile drawable covers
            // loading and failure.
            Picasso.with(con).load(Urls.ImageUrl + photoPath)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.profile_image)
                    .error(R.drawable.profile_image)
                    .into(holder.studentImage);
        } else {
            // An empty path skips the network request and shows the default profile drawable.
            holder.studentImage.setImageResource(R.drawable.profile_image);
        }
        // The photo's own listener takes its taps, so they do not reach the row listener set in
        // the ViewHolder.
        holder.studentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String photoPath = studentsList.get(position).getPhoto().replace("~/", "/");
                Intent i = new Intent(con, StudentFullImageActivity.class);
                i.putExtra("studentpic", Urls.ImageUrl + photoPath);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                // Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(i);
            }
        });

    }


    @Override
    public int getItemCount() {
        return studentsList.size();
    }

    // Provide a reference to the views for each data item
   public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
       public   TextView txtIdCardName;
       public  TextView txtIdCardNumber;
        ImageView studentImage;
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txtIdCardName= (TextView) itemView.findViewById(R.id.txtItemIDName);
            txtIdCardNumber= (TextView) itemView.findViewById(R.id.txtItemIDNumber);
            studentImage = (ImageView) itemView.findViewById(R.id.imgItemIdCardPic);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time rather than the one captured
            // when the row was bound.
            String photoPath = studentsList.get(getAdapterPosition()).getPhoto().replace("~/", "/");

            Intent i = new Intent(con, IDCardImageUploadingActvity.class);
            i.putExtra("name", studentsList.get(getAdapterPosition()).getNAME());
            i.putExtra("rollnumber", studentsList.get(getAdapterPosition()).getStudentID().toString());
            i.putExtra("student_id", studentsList.get(getAdapterPosition()).getStudentID());
            i.putExtra("schoolid", studentsList.get(getAdapterPosition()).getSchool_ID());
            i.putExtra("studentpic", Urls.ImageUrl + photoPath);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            con.startActivity(i);
        }
    }

}
