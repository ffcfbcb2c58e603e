package com.welderio.school.successhighschool.adapters;

import Utils.Util;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.timetable.TimetableBean;

import java.util.List;

/**
 * Binds one timetable row per TimetableBean, showing either a break strip or a class period
 * depending on the row's description.
 */
public class AdminTimeTableAdapter extends RecyclerView.Adapter<AdminTimeTableAdapter.ViewHolder>{

    private List<TimetableBean> mDataset;

    private String userType = "";

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtPeriod;
        public TextView txtSubject;
        public TextView txtTimeTimings1;
        public TextView txtTimeTimings;
        public TextView txtTeacherName;
        public LinearLayout layTeacher;
        public LinearLayout llBreak;
        public LinearLayout llClass;

        public ViewHolder(View v) {
            super(v);

            txtPeriod = (TextView) v.findViewById(R.id.txtTimePeriodName);
            txtSubject = (TextView) v.findViewById(R.id.txtTimeSubject);
            txtTimeTimings1 = (TextView) v.findViewById(R.id.txtTimeTimings1);
            txtTimeTimings = (TextView) v.findViewById(R.id.txtTimeTimings);

            txtTeacherName = (TextView) v.findViewById(R.id.txtRowTTTeacherName);
            layTeacher = (LinearLayout) v.findViewById(R.id.layTTTeacherDetails);
            llClass = (LinearLayout) v.findViewById(R.id.llClass);

            layTeacher   = (LinearLayout) v.findViewById(R.id.layTTTeacherDetails);
            llBreak   = (LinearLayout) v.findViewById(R.id.llBreak);
        }
    }

    /**
     * Only notifies the view of an insertion; nothing is added to mDataset, so the reported count
     * and the list size can disagree.
     */
    public void add(int position, String item) {

        notifyItemInserted(position);
    }

    public void remove(TimetableBean item) {
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public AdminTimeTableAdapter(List<TimetableBean> myDataset, String usertype) {
        mDataset    = myDataset;
        userType = usertype;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.timingsfragment_layout, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TimetableBean bean = mDataset .get(position);

        // Assumes getDescription() is non-null; the exact, case-sensitive text "BREAK" switches
        // the row to the break layout.
        if(bean.getDescription().equals("BREAK")){
            holder.llClass.setVisibility(View.GONE);
            holder.llBreak.setVisibility(View.VISIBLE);
            // Break rows fill txtTimeTimings1, which sits in llBreak, and leave the class views
            // untouched.
            holder.txtTimeTimings1.setText(bean.getTimePeriod());
        }else {

            // Both branches set both visibilities because recycled holders may still carry the
            // other row kind's state.
            holder.llClass.setVisibility(View.VISIBLE);
            holder.llBreak.setVisibility(View.GONE);

            // A class's day counts only its class rows, so a class after one break at position 3
            // reads "3rd Period". A faculty day leaves out the other teachers' periods, so there
            // the number stays the adapter position.
            int period = position + 1;
            for (int i = 0; i < position && !userType.equals("faculty"); i++) {
                if (mDataset.get(i).getDescription().equals("BREAK")) period--;
            }
            holder.txtPeriod.setText(period + Util.peroidName(period) + " Period");

            holder.txtTimeTimings.setText(bean.getTimePeriod());
            holder.txtTeacherName.setText(bean.getEmpID());
            // Faculty see section and subject instead of the teacher block, which is hidden here
            // but never made visible again in the other branch for a recycled holder.
            if (userType.equals("faculty")) {
                holder.layTeacher.setVisibility(View.GONE);
                holder.txtSubject.setText("(" + bean.getSection() + "-" + bean.getClassSubject() + ")");
            } else {

                holder.txtSubject.setText("(" + bean.getDescription() + ")");
            }
        }


    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
