/*
 * onCreate fills a six-cell strip of MonthBeans, hands it to TTCalAdapter with today's index, then
 * asks Global for the timetable of either the section or the employee. The reply arrives in
 * requestCompleted as a JSON string kept in timetabledata. showDay parses that string for one
 * weekday into listList and puts a fresh AdminTimeTableAdapter on the list. scrollPostion is
 * shared by both the reply path and the tap path, so whichever comes last decides the day shown.
 */
package com.welderio.school.successhighschool.timetable;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.CalenderInterface;
import Utils.MonthBean;
import Utils.NetworkConncetion;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.adapters.AdminTimeTableAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timetable of a parent's child's class, or of a teacher's own periods, per weekday of a
 * Monday-to-Saturday strip that opens on today; the reply is kept and re-read for each day tapped.
 */
public class TimeTableActivity extends AppCompatActivity implements ApiInterface, CalenderInterface {

    /**
     * Indexes 0 to 5 match the strip cells and build the reply key; for example, 2 gives
     * lstWedSectionTimetable.
     */
    private static final String[] days = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    RecyclerView listDates, listTimeTable;
    TextView txtNoData;
    List<TimetableBean> listList = new ArrayList<>();
    /**
     * "class" for a parent, "faculty" for a teacher; sent with the request and given to the adapter.
     */
    String tabledecision;
    /**
     * Empty until the reply arrives; a tap before that makes showDay fail to parse it and show the
     * no-data text.
     */
    String timetabledata = "";
    int scrollPostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        listDates = (RecyclerView) findViewById(R.id.listDates);
        listTimeTable = (RecyclerView) findViewById(R.id.listTimeTable);
        txtNoData = (TextView) findViewById(R.id.txtNoData);
        listTimeTable.setLayoutManager(new LinearLayoutManager(this));

        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        // the strip starts on this week's Monday; a Sunday opens on the coming Monday
        scrollPostion = today == Calendar.SUNDAY ? 0 : today - Calendar.MONDAY;
        // On a Wednesday, DAY_OF_WEEK 4 gives scrollPostion 2 and steps back two days to Monday;
        // Saturday gives 5, the last cell; Sunday gives 0 and steps forward one day.
        calendar.add(Calendar.DATE, today == Calendar.SUNDAY ? 1 : -scrollPostion);
        List<MonthBean> beanList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            MonthBean monthbean = new MonthBean();
            monthbean.setsDay(new SimpleDateFormat("EEE").format(calendar.getTime()));
            // The dd pattern gives the two-digit day of the month, for example 05, and the
            // calendar then advances one day per cell.
            monthbean.setsDate(new SimpleDateFormat("dd").format(calendar.getTime()));
            beanList.add(monthbean);
            calendar.add(Calendar.DATE, 1);
        }
        listDates.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listDates.setAdapter(new TTCalAdapter(this, beanList, scrollPostion, this));

        String id;
        // Any user type other than Parent is treated as a teacher and sends the employee id.
        if (AppController.getInstance().getUserType().equals("Parent")) {
            tabledecision = "class";
            id = AppController.getInstance().getSEctionID();
        } else {
            tabledecision = "faculty";
            id = AppController.getInstance().getEmpId();
        }
        // When offline nothing is requested, so timetabledata stays empty and the list stays unset
        // until a day is tapped.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getAdminTimeTableData(this, id, tabledecision);
        }
    }

    /**
     * Lists the day's periods from every group of the kept reply; an empty or broken reply shows
     * the no-data text.
     */
    private void showDay(int day) {
        listList.clear();
        try {
            JSONArray grpTimetable = new JSONObject(timetabledata).getJSONArray("grpTimeTable");
            for (int i = 0; i < grpTimetable.length(); i++) {
                // A group missing this day's key throws and ends the parsing; periods already
                // added stay in listList and are still shown.
                JSONArray periods = grpTimetable.getJSONObject(i).getJSONArray("lst" + days[day] + "SectionTimetable");
                for (int k = 0; k < periods.length(); k++) {
                    JSONObject period = periods.getJSONObject(k);
                    TimetableBean bean = new TimetableBean();
                    bean.setClassSubject(period.getString("ClassSubject"));
                    bean.setDescription(period.getString("Description"));
                    bean.setEmpID(period.getString("EMPName"));
                    bean.setSection(period.getString("Section"));
                    // Square brackets are stripped, so [09:00-09:45] becomes 09:00-09:45.
                    bean.setTimePeriod(period.getString("TimePeriod").replace("[", "").replace("]", ""));
                    listList.add(bean);
                }
            }
        } catch (JSONException e) {
            Log.e("TimeTable", "" + e.toString());
        }
        listTimeTable.setAdapter(new AdminTimeTableAdapter(listList, tabledecision));
        txtNoData.setVisibility(listList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateDate(String flag, int clickpostion) {
        if (flag.contentEquals("calupdate")) {
            // Remembered so that a reply arriving after the tap shows the tapped day.
            scrollPostion = clickpostion;
            showDay(clickpostion);
        }
    }

    @Override
    public void requestCompleted(Object response, String urlType) {
        if (urlType.equals("timetable")) {
            timetabledata = (String) response;
            showDay(scrollPostion);
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
