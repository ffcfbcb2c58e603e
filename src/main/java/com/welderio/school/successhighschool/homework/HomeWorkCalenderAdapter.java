/*
 * Draws a month as a horizontal strip of day cells (weekday over day number), highlights the
 * checked day, and on a tap checks that day instead and reports its position through
 * CalenderInterface.updateDate("calupdate", position).
 */
package com.welderio.school.successhighschool.homework;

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

public class HomeWorkCalenderAdapter extends RecyclerView.Adapter<HomeWorkCalenderAdapter.ViewHolder> {
    private Context mContext;
    private List<MonthBean> beanList;
    private CalenderInterface calenderInterface;

    /**
     * selectedPos is the index of the checked day, which the list's beans already mark. flag is
     * "yes" when the month arrows rebuilt the strip and "no" when a day was selected with it; the
     * cells look the same either way.
     */
    public HomeWorkCalenderAdapter(Context context, List<MonthBean> beanList, int selectedPos, String flag, CalenderInterface calenderInterface) {
        this.mContext = context;
        this.beanList = beanList;
        this.calenderInterface = calenderInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calendar_day, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MonthBean bean = beanList.get(position);
        holder.txtCalWeekDay.setText(bean.getsDay());
        holder.txtCalDay.setText(bean.getsDate());
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, bean.isChecked() ? R.color.sa_day_checked : R.color.sa_day));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).setChecked(i == position);
                }
                notifyDataSetChanged();
                calenderInterface.updateDate("calupdate", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCalWeekDay, txtCalDay;

        public ViewHolder(View view) {
            super(view);
            txtCalWeekDay = (TextView) view.findViewById(R.id.txtCalWeekDay);
            txtCalDay = (TextView) view.findViewById(R.id.txtCalDay);
        }
    }
}
