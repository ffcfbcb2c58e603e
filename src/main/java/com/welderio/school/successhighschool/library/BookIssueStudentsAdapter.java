package com.welderio.school.successhighschool.library;

import Objects.TeacherSectionStudentData;

import Utils.Urls;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists section students for book issue, one row per TeacherSectionStudentData showing name, photo
 * and a checkbox.
 */
public class BookIssueStudentsAdapter extends RecyclerView.Adapter<BookIssueStudentsAdapter.ViewHolder> {
    private Context mContext;
    private List<TeacherSectionStudentData> mDataset;

    /**
     * Looks up the row views once so that rebinding a recycled row does not search the layout
     * again.
     */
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

    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    public void remove(TeacherSectionStudentData item) {
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public BookIssueStudentsAdapter(Context context, List<TeacherSectionStudentData> myDataset) {
        mContext = context;
        mDataset = myDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public BookIssueStudentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookissuestudents, parent, false);

        return new ViewHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // The position indexes mDataset directly, so the list must not change between the adapter
        // being notified and rows being bound.
        final TeacherSectionStudentData student = mDataset.get(position);

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.txtName.setText(student.getNAME());
        Log.e("name", "" + student.getNAME());


        // A null or empty photo path takes the else branch, so no network load is started for it.
        if (!TextUtils.isEmpty(student.getPhoto())) {
            // A path such as "~/img/a.jpg" becomes "/img/a.jpg", which is then appended to
            // Urls.ImageUrl.
            String imgUrl = student.getPhoto().replace("~/", "/");

            if (!imgUrl.equals("")) {
                // no_media is shown while the image loads and also when the load fails, so a
                // broken URL looks the same as a missing photo.
                Picasso.with(mContext)
                        .load(Urls.ImageUrl + imgUrl)
                        .placeholder(R.drawable.no_media)
                        .error(R.drawable.no_media)
                        .into(holder.imgPic);
            }
        } else {
            // A recycled row may still be loading or showing an earlier student's photo.
            Picasso.with(mContext).cancelRequest(holder.imgPic);
            holder.imgPic.setImageResource(R.drawable.no_media);
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

}
