/*
 * Requests the child's attendance when a connection is present and fills the screen from the
 * replies: the absent days as plain list rows, and the number of days taken, which rewrites the
 * title as days present out of total.
 */
package com.welderio.school.successhighschool.attendence;

import ServiceCalls.Global;
import Utils.ApiInterface;
import Utils.NetworkConncetion;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.R;

import java.util.List;

/**
 * Parent's view of the child's attendance, also opened by an attendance push: the days present out
 * of the days the section's attendance was taken, and the days absent.
 */
public class StuendtAttendenceActivity extends AppCompatActivity implements ApiInterface {
    private TextView txtTitle;
    private List<String> absentDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_list);
        txtTitle = (TextView) findViewById(R.id.txtScreenTitle);
        // This stays as the title when there is no connection or no day count arrives.
        txtTitle.setText("Attendance");
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getStudentAttendence(this);
        }
    }

    @Override
    public void requestCompleted(Object response, String type) {
        if (type.equals("studentattendence")) {
            absentDays = (List<String>) response;
            ((ListView) findViewById(R.id.listScreen)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, absentDays));
        } else if (type.equals("attendencedays")) {
            int days = (int) response;
            // Needs the absent list handled first, since its size is read here; e.g. 20 days with
            // 3 absent shows "Attendance (17/20), absent on:", and 0 days shows the not-taken
            // text.
            txtTitle.setText(days == 0 ? "Attendance not taken yet" : "Attendance (" + (days - absentDays.size()) + "/" + days + "), absent on:");
        }
    }

    @Override
    public void requestError(VolleyError error) {
    }
}
