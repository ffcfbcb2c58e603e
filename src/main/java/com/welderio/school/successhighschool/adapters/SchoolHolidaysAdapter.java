package com.welderio.school.successhighschool.adapters;

import Objects.SchoolHolidaysObjects;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.holidays.AddHolidaysActivity;

import java.util.ArrayList;

/**
 * Lists school holidays; one-day holidays show a single date, and multi-day ones show a range.
 */
public class SchoolHolidaysAdapter  extends RecyclerView.Adapter<SchoolHolidaysAdapter.ViewHolder> {
    private ArrayList<SchoolHolidaysObjects> mDataset;

    /**
     * This placeholder array is replaced from resources each time a holder is created;
     * onBindViewHolder does not read it.
     */
    private String[] monthList = new String[12];

    Context context;
    private String usertype="";


    // Provide a suitable constructor (depends on the kind of dataset)
    public SchoolHolidaysAdapter(ArrayList<SchoolHolidaysObjects> myDataset, Context context,String usertype) {
        mDataset = myDataset;
        this.context=context;
        this.usertype = usertype;
    }
    /**
     * Only signals an insert and never changes mDataset, so the list must already hold the new
     * item.
     */
    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    public void remove(SchoolHolidaysObjects item) {
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_holidays_layout, parent, false);

        ViewHolder vh = new ViewHolder(v);
        // Loaded here because the Context is needed; this reloads the same resource array for
        // every new holder.
        monthList = context.getResources().getStringArray(R.array.months_list);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        SchoolHolidaysObjects holidaysObjects = mDataset.get(position);
        holder.holidayname.setText(holidaysObjects.getHolidayName());
        holder.description.setText(holidaysObjects.getDescription());
        holder.HolidayID  = mDataset .get(position).getHolidayID();
        holder.Academicyear  = mDataset .get(position).getAcadamicYear();
        holder.SchoolID  = mDataset .get(position).getSchool_ID();
        // Equal start and end strings mean a one-day holiday; otherwise the text reads, for
        // example, "01-05 to 03-05". A null start date throws here.
        if (holidaysObjects.getHolidayDate().equals(holidaysObjects.getHolidayDate_End()))
        {
            holder.holidaydate.setText(holidaysObjects.getHolidayDate());
           
        }else {
            holder.holidaydate.setText(mDataset .get(position).getHolidayDate() + " to " + mDataset.get(position).getHolidayDate_End());
            
        }



        // Parent, Teacher and SuperAdmin all hide the edit button, so only other user types can
        // edit. The view is never made visible again on a recycled holder.
        if (!TextUtils.isEmpty(usertype) && usertype.contentEquals("Parent")){
            holder.edit.setVisibility(View.INVISIBLE);

        }
        else if (usertype.contentEquals("Teacher") || usertype.contentEquals("SuperAdmin")){
            holder.edit.setVisibility(View.INVISIBLE);

        }

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The edit screen is prefilled from the item at the position captured during
                // binding, and "from"="Edit" is passed to it.
                Intent i = new Intent(context, AddHolidaysActivity.class);
                i.putExtra("Holidayname",mDataset.get(position).getHolidayName());
                i.putExtra("Description",mDataset.get(position).getDescription());
                i.putExtra("Holidaydatefrom", (mDataset.get(position).getHolidayDate()));
                i.putExtra("Holidaydateto", (mDataset.get(position).getHolidayDate_End()));
                i.putExtra("Academicyear", mDataset.get(position).getAcadamicYear());
                i.putExtra("SchoolID", mDataset.get(position).getSchool_ID());
                i.putExtra("HolidayID", mDataset.get(position).getHolidayID());
                i.putExtra("from","Edit");
                context.startActivity(i);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView edit;
        public  TextView holidayname;
        public  TextView holidaydate;
        public  TextView description;
        String HolidayID;
        String Academicyear;
        String SchoolID;


        public ViewHolder(View itemView) {
            super(itemView);

            holidayname = (TextView) itemView.findViewById(R.id.txtItemHolidayName);
            holidaydate = (TextView) itemView.findViewById(R.id.txtItemHolidayDate);
            description = (TextView) itemView.findViewById(R.id.txtItemHolidaysDes);
            edit = (TextView) itemView.findViewById(R.id.edit);

        }
    }
}
