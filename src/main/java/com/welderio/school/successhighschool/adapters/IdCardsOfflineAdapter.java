/*
 * Shows student ID-card rows and chooses each photo's source by checking
 * NetworkConncetion.InternetConnectivity on each bind and each tap. When the check is true, the
 * photo field is treated as a server path: "~/" is replaced by "/" and Urls.ImageUrl is prefixed.
 * When it is false, the field is used unchanged as a local file path. The same choice sets the
 * "studentpic" extra, sent to StudentFullImageActivity from a photo tap and to
 * IDCardImageUploadingActvity from a tap elsewhere on the row.
 */
package com.welderio.school.successhighschool.adapters;

import Objects.StudentIdCardData;

import Utils.NetworkConncetion;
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
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class IdCardsOfflineAdapter extends RecyclerView.Adapter<IdCardsOfflineAdapter.ViewHolder> {
    Context con;

    /**
     * Held by reference; each entry's photo field is read as either a server path or a local file
     * path, depending on the connectivity check.
     */
    private ArrayList<StudentIdCardData> studentIdCardDataList;
    RelativeLayout rel;

    /**
     * Only notifies the RecyclerView; the entry must already be in studentIdCardDataList, since
     * this method does not touch the list.
     */
    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    /**
     * The item must be in the list, because otherwise indexOf gives -1 and remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(StudentIdCardData item) {
        int position = studentIdCardDataList.indexOf(item);
        studentIdCardDataList.remove(position);
        notifyItemRemoved(position);
    }


    public IdCardsOfflineAdapter(Context con, ArrayList<StudentIdCardData> studentIdCardDataList) {
        this.con = con;
        this.studentIdCardDataList = studentIdCardDataList;
    }


    @Override
    public IdCardsOfflineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_idcards_layout, parent, false);

        IdCardsOfflineAdapter.ViewHolder vh = new IdCardsOfflineAdapter.ViewHolder(v);
        return vh;

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtIdCardName.setText(studentIdCardDataList.get(position).getNAME());
        // Joins roll number, class and section as "roll class-section".
        holder.txtIdCardNumber.setText(studentIdCardDataList.get(position).getRollNumber() + " " + studentIdCardDataList.get(position).getClassName() + "-" + studentIdCardDataList.get(position).getSectionName());

        // Connectivity is checked per bind, so rows bound at different times can take different
        // branches if the connection changes while scrolling.
        if (NetworkConncetion.InternetConnectivity(con)) {
            final String photoPath = studentIdCardDataList.get(position).getPhoto().replace("~/", "/");

            if (!photoPath.equals("")) {

                // No memory policy is set here, so Picasso may serve a bitmap it has already
                // cached for this URL.
                Picasso.with(con).load(Urls.ImageUrl + photoPath)
                        .placeholder(R.drawable.profile_image)
                        .error(R.drawable.profile_image)
                        .into(holder.studentImage);
            } else {
                holder.studentImage.setImageResource(R.drawable.profile_image);
            }

        } else {
            // offline: the photo field holds a local file path
            String  imagelocalpath = studentIdCardDataList.get(position).getPhoto();

            Log.e("imagelocalpath", imagelocalpath);
            if (!imagelocalpath.equals("")) {
                // Picasso loads the local file directly; if the file cannot be read, the error
                // drawable is shown.
                File imgFile = new  File(imagelocalpath);

                Picasso.with(con).load(imgFile)
                        .placeholder(R.drawable.profile_image)
                        .error(R.drawable.profile_image)
                        .into(holder.studentImage);
            } else {
                // An empty path shows the default profile drawable without any load.
                holder.studentImage.setImageResource(R.drawable.profile_image);
            }

        }
        // The photo tap checks connectivity again when tapped, so the extra it sends follows the
        // current state, which can differ from the state used when the image was bound.
        holder.studentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String photoPath = studentIdCardDataList.get(position).getPhoto().replace("~/", "/");
                Intent i = new Intent(con, StudentFullImageActivity.class);
                if (NetworkConncetion.InternetConnectivity(con)) {
                    i.putExtra("studentpic", Urls.ImageUrl + photoPath);
                } else {
                    i.putExtra("studentpic", studentIdCardDataList.get(position).getPhoto());
                }
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(i);
            }
        });

    }


    @Override
    public int getItemCount() {
        return studentIdCardDataList.size();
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
            // The "~/" replacement runs even when offline, but its result is used only in the
            // online branch.
            String photoPath = studentIdCardDataList.get(getAdapterPosition()).getPhoto().replace("~/", "/");

            Intent i = new Intent(con, IDCardImageUploadingActvity.class);
            i.putExtra("name", studentIdCardDataList.get(getAdapterPosition()).getNAME());
            i.putExtra("rollnumber", studentIdCardDataList.get(getAdapterPosition()).getStudentID().toString());
            i.putExtra("student_id", studentIdCardDataList.get(getAdapterPosition()).getStudentID());
            i.putExtra("schoolid", studentIdCardDataList.get(getAdapterPosition()).getSchool_ID());
            // When offline, the raw photo field is passed, so the opened screen gets the local
            // file path rather than a URL.
            if (NetworkConncetion.InternetConnectivity(con)) {
                i.putExtra("studentpic", Urls.ImageUrl + photoPath);
            } else {
                i.putExtra("studentpic", studentIdCardDataList.get(getAdapterPosition()).getPhoto());
            }
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            con.startActivity(i);
        }
    }

}
