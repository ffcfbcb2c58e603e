/*
 * The day strip of the notification and book-issue screens; it works as the homework strip does.
 */
package com.welderio.school.successhighschool.notifications;

import Utils.CalenderInterface;
import Utils.MonthBean;

import android.content.Context;

import com.welderio.school.successhighschool.homework.HomeWorkCalenderAdapter;

import java.util.List;

public class NotificationCalAdapter extends HomeWorkCalenderAdapter {
    public NotificationCalAdapter(Context context, List<MonthBean> beanList, int selectedPos, String flag, CalenderInterface calenderInterface) {
        super(context, beanList, selectedPos, flag, calenderInterface);
    }
}
