/*
 * Feeds a RecyclerView from a list of EnquiryStudentsData using the same item_enquirylist rows,
 * and also tints a status icon on each row by the enquiry's status. Unlike the other admissions
 * adapter, it shows the date of birth exactly as stored and keeps the Context, which each bind
 * uses to resolve colors. remove changes the shared list and notifies the view itself.
 */
package com.welderio.school.successhighschool.admissions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

public class AdmissionsAdapteroffline extends RecyclerView.Adapter<AdmissionsAdapteroffline.ViewHolder> {

    private ArrayList<EnquiryStudentsData> arrayList;
    RelativeLayout rel;

    /**
     * onBindViewHolder needs this for getResources, so a null context fails on the first bind.
     */
    Context con;
    public AdmissionsAdapteroffline(Context con, ArrayList<EnquiryStudentsData> array) {

        this.con=con;
        arrayList = array;
    }

    public void add(int position, String item) {

        notifyItemInserted(position);
    }

    /**
     * Finds the item with equals, so the first equal entry is removed. If there is no match,
     * indexOf gives -1 and remove(-1) throws.
     */
    public void remove(EnquiryStudentsData item) {
        int position = arrayList.indexOf(item);
        arrayList.remove(position);
        notifyItemRemoved(position);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView txtfirstname,txtgender,txtdob,txtsection;

        public ImageView ivStatus;

        public ViewHolder(View v) {
            super(v);


            txtfirstname = (TextView)v.findViewById(R.id.txtfirstname);
            txtsection= (TextView)v.findViewById(R.id.txtsection);
            txtgender = (TextView)v.findViewById(R.id.txtgender);
            txtdob = (TextView)v.findViewById(R.id.txtdob);
            ivStatus = (ImageView)v.findViewById(R.id.ivStatus);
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
        return arrayList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        EnquiryStudentsData enquiry = arrayList.get(position);

        holder.txtfirstname.setText(enquiry.getFirstname());
        holder.txtsection.setText(enquiry.getAppliedClassName());
        holder.txtgender.setText(enquiry.getGender());



        // The date is not reformatted here, so "2010-05-21" shows as is.
        holder.txtdob.setText(enquiry.getDOB());

        if(enquiry.getGender().equals("True")){

            holder.txtgender.setText("Male");
        }
        else {

            holder.txtgender.setText("Female");
        }


        // The colors are looked up on every bind rather than cached.
        Resources res = con.getResources();
        int appColor = res.getColor(R.color.md_material_blue_600);
        int greenColor = res.getColor(R.color.green);
        int redColor = res.getColor(R.color.red);

        // "pending" tints red and "server" tints green, the same two strings DbHelperAdmission
        // writes to Sync_Status. Any other status, such as "0", sets no filter, and a null status
        // throws.
        if(enquiry.getStatus().equals("pending")){
            holder.ivStatus.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP);
        }else if(enquiry.getStatus().equals("server")){
            holder.ivStatus.setColorFilter(greenColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
