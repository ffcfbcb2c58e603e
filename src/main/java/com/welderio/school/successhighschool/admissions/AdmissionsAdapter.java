/*
 * Feeds a RecyclerView from a list of EnquiryStudentsData, inflating item_enquirylist rows and
 * filling each with the enquiry's first name, applied class, gender and date of birth. The adapter
 * holds the caller's list by reference and reads it on every bind, so changes to it appear only
 * after the caller notifies the adapter.
 */
package com.welderio.school.successhighschool.admissions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

public class AdmissionsAdapter extends RecyclerView.Adapter<AdmissionsAdapter.ViewHolder> {

    private ArrayList<EnquiryStudentsData> arrayList;

    private Context mContext;
    public AdmissionsAdapter(Context con,ArrayList<EnquiryStudentsData> array){

        arrayList = array;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView txtfirstname,txtgender,txtdob,txtsection;

        public ViewHolder(View v) {
            super(v);


            txtfirstname = (TextView)v.findViewById(R.id.txtfirstname);
            txtsection= (TextView)v.findViewById(R.id.txtsection);
            txtgender = (TextView)v.findViewById(R.id.txtgender);
            txtdob = (TextView)v.findViewById(R.id.txtdob);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        //inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_enquirylist, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, and its size is the row count.
        return arrayList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        EnquiryStudentsData enquiry = arrayList.get(position);

        holder.txtfirstname.setText(enquiry.getFirstname());
        holder.txtsection.setText(enquiry.getAppliedClassName());
        holder.txtgender.setText(enquiry.getGender());

        // The DOB must contain at least two hyphens, because with fewer parts indexing
        // dateParts[1] or dateParts[2] throws. A null DOB fails on split.
        String[] dateParts = enquiry.getDOB().split("-");
        String year = dateParts[0];
        String month = dateParts[1];
        String day = dateParts[2];

        // Reorders year-month-day to day/month/year, so "2010-05-21" shows as "21/05/2010".
        holder.txtdob.setText(day+"/"+month+"/"+ year);

        // Only the exact string "True" shows Male, replacing the raw text set above. Any other
        // value, including "true" or "False", shows Female, and a null gender throws here.
        if(enquiry.getGender().equals("True")){

            holder.txtgender.setText("Male");
        }
        else {

            holder.txtgender.setText("Female");
        }
    }
}
