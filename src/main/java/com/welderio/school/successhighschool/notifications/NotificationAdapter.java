/*
 * Lists a day's notifications, one row per NotificationBean: its message, and under it the date
 * the screen passes (month/day/year).
 */
package com.welderio.school.successhighschool.notifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.List;

/**
 * Every row shows the same date string, because the adapter holds a single date for the whole
 * list.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Keeps the caller's list reference. The caller must call a notify method after changing the
     * list, and a null list fails in getItemCount.
     */
    private List<NotificationBean> notifList;
    private String date;

    public NotificationAdapter(Context context, List<NotificationBean> notifList, String date) {
        this.mContext = context;
        this.notifList = notifList;
        this.date = date;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null message shows as empty text, since TextView treats setText(null) as empty.
        holder.txtNotifMessage.setText(notifList.get(position).getMessage());
        holder.txtNotifDate.setText(date);
    }

    @Override
    public int getItemCount() {
        return notifList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtNotifMessage, txtNotifDate;

        public ViewHolder(View view) {
            super(view);
            // Both ids must exist in item_notification. Otherwise findViewById returns null and
            // onBindViewHolder throws a NullPointerException.
            txtNotifMessage = (TextView) view.findViewById(R.id.txtNotifMessage);
            txtNotifDate = (TextView) view.findViewById(R.id.txtNotifDate);
        }
    }
}
