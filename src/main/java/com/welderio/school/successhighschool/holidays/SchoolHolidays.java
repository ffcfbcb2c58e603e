/*
 * Shows the holidays in a RecyclerView and fetches them again in onResume whenever the device is
 * online, so a holiday added in AddHolidaysActivity appears on return. userType is read once in
 * onCreate and decides whether the add button shows; it is also handed to the adapter. Each
 * "holidayslist" response switches the list and the no-data text together.
 */
package com.welderio.school.successhighschool.holidays;

import Objects.SchoolHolidaysObjects;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.NetworkConncetion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.adapters.SchoolHolidaysAdapter;

import java.util.ArrayList;

/**
 * Lists the school's holidays, reloaded each time the screen shows again; users who may edit a
 * holiday (not Parent, Teacher or SuperAdmin) also get the add button, which opens
 * AddHolidaysActivity with "from"="new".
 */
public class SchoolHolidays extends AppCompatActivity implements ApiInterface {

    RecyclerView listHolidays;
    TextView txtNoData;
    String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_holidays);
        listHolidays = (RecyclerView) findViewById(R.id.listHolidays);
        txtNoData = (TextView) findViewById(R.id.txtNoData);
        ImageButton fabHoliday = (ImageButton) findViewById(R.id.fabHoliday);
        listHolidays.setLayoutManager(new LinearLayoutManager(this));

        // Must be non-null, because equals is called on it. The three names are compared exactly,
        // including case.
        userType = AppController.getInstance().getUserType();
        if (userType.equals("Parent") || userType.equals("Teacher") || userType.equals("SuperAdmin")) {
            fabHoliday.setVisibility(View.GONE);
        }
        // The listener is set for every user type. For the hidden types it can never fire, because
        // a GONE view takes no taps.
        fabHoliday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SchoolHolidays.this, AddHolidaysActivity.class);
                intent.putExtra("from", "new");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline, no request is sent and the list keeps whatever adapter it already had.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getHolidaysList(this);
        }
    }

    @Override
    public void requestCompleted(Object response, String type) {
        if (type.equals("holidayslist")) {
            ArrayList<SchoolHolidaysObjects> holidays = (ArrayList<SchoolHolidaysObjects>) response;
            // Each response replaces the adapter with a new one, so every reload redraws the whole
            // list instead of merging rows.
            listHolidays.setAdapter(new SchoolHolidaysAdapter(holidays, this, userType));
            // An empty list shows txtNoData; any holiday in the response hides it again.
            txtNoData.setVisibility(holidays.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
