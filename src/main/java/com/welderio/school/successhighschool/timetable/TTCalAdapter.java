/*
 * Renders a list of MonthBean day and date pairs as tappable cells, keeping the selected index
 * inside the adapter itself; the caller supplies the starting index and the listener, and learns
 * of later selections only through the callback.
 */
package com.welderio.school.successhighschool.timetable;

import Utils.CalenderInterface;
import Utils.MonthBean;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.List;

/**
 * Horizontal Monday-to-Saturday strip; the selected day is highlighted, and a tap selects it and
 * reports its position through CalenderInterface.updateDate("calupdate", position).
 */
public class TTCalAdapter extends RecyclerView.Adapter<TTCalAdapter.ViewHolder> {
    private Context mContext;
    private List<MonthBean> mDataset;
    /**
     * Index into mDataset; a value outside 0 to size-1 simply leaves every cell white.
     */
    private int selectedPos;
    private CalenderInterface calenderInterface;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDay;
        public TextView txtDate;

        public ViewHolder(View v) {
            super(v);
            txtDay = (TextView) v.findViewById(R.id.txtCalDay);
            txtDate = (TextView) v.findViewById(R.id.txtCalDate);
        }
    }

    /**
     * The list is held by reference, so changes made to it later show up after the next notify.
     */
    public TTCalAdapter(Context context, List<MonthBean> myDataset, int selectedPos, CalenderInterface calenderInterface) {
        mContext = context;
        mDataset = myDataset;
        this.selectedPos = selectedPos;
        this.calenderInterface = calenderInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ttcal, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtDay.setText(mDataset.get(position).getsDay());
        holder.txtDate.setText(mDataset.get(position).getsDate());
        // Both colours are set on every bind, so a recycled cell loses any highlight it showed
        // before.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, position == selectedPos ? R.color.timetable : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before notifyDataSetChanged so the rebind paints the new cell: with 2
                // selected, tapping 4 turns cell 4 to the timetable colour and cell 2 white, and
                // then reports 4.
                selectedPos = position;
                notifyDataSetChanged();
                calenderInterface.updateDate("calupdate", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
