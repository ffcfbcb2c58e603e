/*
 * Binds a list of homework entries to RecyclerView rows, showing assignment text, subject name and
 * a bracketed LU value, plus a horizontal attachment list when the entry reports attachments as
 * available. The adapter keeps the caller's list by reference, so getItemCount, binding and the
 * click handlers all read that list's current contents. Tapping a row's edit control opens
 * TeacherGivenHomeworkActivity with the entry's fields as extras. It then calls
 * Global.getAssignmentList when a connection check passes. For the Parent user type the edit
 * control is hidden.
 */
package com.welderio.school.successhighschool.adapters;

import Objects.HomeWork;

import ServiceCalls.Global;

import Utils.NetworkConncetion;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.homework.AttachmentsAdapter;
import com.welderio.school.successhighschool.homework.TeacherGivenHomeworkActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes the owner makes to this list are what the adapter
     * shows once notified.
     */
    private List<HomeWork> mDataset;
    /**
     * Compared against the literal "Parent" in onBindViewHolder to decide whether the edit control
     * is hidden.
     */
    private String usertype="";
    private ArrayList<String> attList;


    // Provide a suitable constructor (depends on the kind of dataset)

    public HomeWorkAdapter(Context mContext, List<HomeWork> mDataset,String usertype) {
        this.mContext = mContext;
        this.mDataset = mDataset;
        this.usertype = usertype;
    }

    /**
     * Only notifies the RecyclerView; the entry must already be in mDataset, since this method
     * does not touch the list.
     */
    public void add(int position, String item) {
        notifyItemInserted(position);
    }

    public void remove(String item) {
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
                .inflate(R.layout.homeworkfragment_layout, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
       final HomeWork homeWork = mDataset.get(position);
        // Writes the assignment text to standard output on every bind.
        System.out.println(homeWork.getAssignment());

        // Both branches set the same views and holder fields from this entry, so the condition
        // does not change what the row shows.
        if(mDataset.get(position).getSectionId().equals(AppController.getInstance().getSchoolID()) && mDataset.get(position).getClassID().equals(AppController.getInstance().getClassId()) && AppController.getInstance().getStudentId() ==""){
            holder.Assignment.setText(mDataset.get(position).getAssignment());
            holder.SubjectName.setText(mDataset.get(position).getSubjectName());
            // The LU value gets a leading space and brackets, so a value of 5 is shown as " (5)".
            holder.LUValue.setText(" ("+mDataset.get(position).getLUValue()+")");
            // These ids are kept on the holder, but the edit click handler below reads its values
            // again from mDataset rather than from the holder.
            holder.sectionname = mDataset.get(position).getSectionName();
            holder.AssignmentID  = mDataset.get(position).getAssignmentID();
            holder.SectionID = mDataset.get(position).getSectionId();
            holder.SubjectID = mDataset.get(position).getSubjectID();
            holder.AssignmetType=mDataset.get(position).getAssignmetType();



        }else {
            holder.Assignment.setText(mDataset.get(position).getAssignment());
            holder.SubjectName.setText(mDataset.get(position).getSubjectName());
            holder.LUValue.setText(" ("+mDataset.get(position).getLUValue()+")");

            holder.sectionname = mDataset.get(position).getSectionName();
            holder.AssignmentID  = mDataset.get(position).getAssignmentID();
            holder.SectionID = mDataset.get(position).getSectionId();
            holder.SubjectID = mDataset.get(position).getSubjectID();
            holder.AssignmetType=mDataset.get(position).getAssignmetType();
        }




        // The attachment list is only given an adapter when attachments are available; otherwise
        // the adapter a recycled holder kept from the item it showed before is taken away.
        if (homeWork.getAvaillable()){
            // A new horizontal layout manager and a new AttachmentsAdapter are built on every
            // bind, from this entry's attachment list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            holder.listAttchments.setLayoutManager(layoutManager);
            AttachmentsAdapter adapter = new AttachmentsAdapter(mContext,homeWork.getAttachments());
            holder.listAttchments.setAdapter(adapter);

        } else {
            holder.listAttchments.setAdapter(null);
        }


        // Setting a listener, even one that does nothing, makes the assignment text clickable and
        // consumes its taps.
        holder.Assignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Hides the edit control for the user type Parent; for any other type this method leaves
        // the control's visibility unchanged.
        if (!TextUtils.isEmpty(usertype) && usertype.contentEquals("Parent")){
            holder.edit.setVisibility(View.INVISIBLE);
        }

        // position is the index captured when this row was bound; the handler looks up the entry
        // at that index when tapped.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachments go over as a string list under "att", and each other field goes
                // as a separate extra, with "from" set to "edit" for the opened screen.
                Intent i = new Intent(mContext, TeacherGivenHomeworkActivity.class);
                i.putStringArrayListExtra("att",homeWork.getAttachments());
                i.putExtra("Assignment",mDataset.get(position).getAssignment());
                i.putExtra("SubjectName",mDataset.get(position).getSubjectName());
                i.putExtra("LUValue",mDataset.get(position).getLUValue());
                i.putExtra("SectionName",mDataset.get(position).getSectionName());
                i.putExtra("AssignmentID",mDataset.get(position).getAssignmentID());
                i.putExtra("SectionID",mDataset.get(position).getSectionId());
                i.putExtra("SubjectID",mDataset.get(position).getSubjectID());
                i.putExtra("AssignmetType",mDataset.get(position).getAssignmetType());
                i.putExtra("ClassID",mDataset.get(position).getClassID());
                i.putExtra("from","edit");
                mContext.startActivity(i);
                Log.e("onClick: ",""+homeWork.getAttachments());
                // Runs after the activity has been started, and only when
                // NetworkConncetion.CheckInternetConnection returns true; with no connection the
                // call is skipped.
                if (NetworkConncetion.CheckInternetConnection(mContext))
                     Global.getAssignmentList(mContext);

            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so the count follows whatever the owner has put
        // into it.
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView Assignment;
        public TextView SubjectName;
        public TextView LUValue;
        public TextView edit;

        String AssignmentID;
        String SectionID;

        public String AssignmetType;
        public String SubjectID;
        String sectionname;
        String SubjectId;
        String AssignmentType;

        public RecyclerView listAttchments;

        /**
         * Looks up the row's views once when the holder is created, so each bind only sets their
         * contents.
         */
        public ViewHolder(View itemView) {
            super(itemView);
                Assignment = (TextView) itemView.findViewById(R.id.Assignment);
            SubjectName = (TextView) itemView.findViewById(R.id.SubjectName);

            LUValue = (TextView) itemView.findViewById(R.id.LUValue);
            listAttchments = (RecyclerView)itemView.findViewById(R.id.listAttachments);

            edit = (TextView) itemView.findViewById(R.id.edit);

        }

    }



    }
