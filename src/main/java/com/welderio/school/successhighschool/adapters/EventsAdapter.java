/*
 * Binds each event to a card showing its description and a "date, location" line, with a gallery
 * link shown only when the event's availability flag is the string "true" and an edit link hidden
 * for some user types. Tapping the gallery link opens GalleryActivity and tapping edit opens
 * AddEventActivity; each reads the event at the bound position from the shared dataset and passes
 * its fields as Intent extras. The dataset is the caller's own list, and remove() changes it in
 * place before notifying the RecyclerView.
 */
package com.welderio.school.successhighschool.adapters;

import Objects.EventsObjects;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.events.AddEventActivity;
import com.welderio.school.successhighschool.events.GalleryActivity;

import java.util.ArrayList;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder>{

    private String usertype ="";
    private Context mContext;

    private ArrayList<EventsObjects> mDataset;

    private String[] monthsList;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView eventDesc;
        public TextView eventLocation;
        public TextView edit;
        public LinearLayout layoutViewGallery;

        String School_ID,EventID,EventDate;

        public ViewHolder(View v) {
            super(v);

            eventDesc = (TextView) v.findViewById(R.id.EventDescription);
            eventLocation = (TextView) v.findViewById(R.id.EventLocation);
            edit = (TextView) v.findViewById(R.id.edit);
            layoutViewGallery = (LinearLayout) v.findViewById(R.id.layoutViewGallery);
        }
    }

    public void add(int position, String item) {

        notifyItemInserted(position);
    }

    public void remove(EventsObjects item) {
        // The item must be in the list: for an absent item indexOf gives -1 and remove(-1) throws
        // IndexOutOfBoundsException.
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public EventsAdapter(ArrayList<EventsObjects> myDataset, String[] months, Context context, String usertypeapi) {
        mDataset    = myDataset;
        monthsList  = months;
        mContext = context;
        usertype = usertypeapi;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.eventfragmeny_layout, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        EventsObjects event = mDataset .get(position);
        String eventDate = event.getEventDate();
        String[] parts = eventDate.split("/");

        holder.eventDesc.setText(event.getEventDescription());
        holder.eventLocation.setText(event.getEventDate()+", "+ event.getEventLocation());


        // Only the exact lowercase string "true" shows the link, so "True" or "yes" hide it. Both
        // branches set visibility because a recycled holder may still carry the previous row's
        // state.
        if(mDataset.get(position).getIsAvailable().equals("true")){
            holder.layoutViewGallery.setVisibility(View.VISIBLE);
        }else{
            holder.layoutViewGallery.setVisibility(View.GONE);
        }

        holder.layoutViewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gallery=new Intent(mContext,GalleryActivity.class);
                // The location extra repeats the card's "date, location" text, so the gallery
                // receives exactly what the row displays.
                gallery.putExtra("eventlocation",mDataset.get(position).getEventDate()+", "+ mDataset.get(position).getEventLocation());
                gallery.putExtra("eventdes",mDataset.get(position).getEventDescription());
                gallery.putExtra("eventId",mDataset.get(position).getEventID());
                mContext.startActivity(gallery);
            }
        });



        holder.School_ID = mDataset.get(position).getSchool_ID();
        holder.EventID = mDataset.get(position).getEventID();
        holder.EventDate = mDataset.get(position).getEventDate();

        // An empty user type leaves the edit link as the layout defines it. Parent, Teacher and
        // SuperAdmin get INVISIBLE, which keeps the link's space in the row. Because usertype is
        // fixed for the adapter's lifetime, every holder gets the same state, so recycled rows
        // need no reset branch.
        if (!TextUtils.isEmpty(usertype)) {

            if (usertype.contentEquals("Parent") || usertype.contentEquals("Teacher") || usertype.contentEquals("SuperAdmin")) {
                holder.edit.setVisibility(View.INVISIBLE);
            }
        }

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent editEvent=new Intent(mContext,AddEventActivity.class);
                editEvent.putExtra("EventID",mDataset.get(position).getEventID());
                editEvent.putExtra("School_ID",mDataset.get(position).getSchool_ID());
                editEvent.putExtra("EventDescription",mDataset.get(position).getEventDescription());
                editEvent.putExtra("EventLocation",mDataset.get(position).getEventLocation());
                editEvent.putExtra("EventDate",mDataset.get(position).getEventDate());
                // Along with the event's own fields, the value "edit" is passed under the "from"
                // key for AddEventActivity to read.
                editEvent.putExtra("from","edit");
                Log.e("evntdate",""+mDataset.get(position).getEventDate());
                mContext.startActivity(editEvent);
            }
        });


    }

    /**
     * Counts the shared list directly, so a remove() is reflected in the next count.
     */
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
