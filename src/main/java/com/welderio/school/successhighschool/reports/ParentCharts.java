/*
 * When the device is online, asks Global for the child's report. The answer arrives in
 * requestCompleted with type "studentreport" as a list of ReportBean, and each item becomes one
 * plain text line in the list. When offline, nothing is requested and the screen keeps only its
 * "Reports" title.
 */
package com.welderio.school.successhighschool.reports;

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

import java.util.ArrayList;

/**
 * Parent's reports of the child: the marks saved for each exam and subject, out of the exam's
 * maximum.
 */
public class ParentCharts extends AppCompatActivity implements ApiInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_list);
        ((TextView) findViewById(R.id.txtScreenTitle)).setText("Reports");
        // Offline, no request is made, so requestCompleted never runs and the list stays empty.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getStudentReport(this);
        }
    }

    @Override
    public void requestCompleted(Object response, String type) {
        if (type.equals("studentreport")) {
            ArrayList<ReportBean> report = (ArrayList<ReportBean>) response;
            ArrayList<String> rows = new ArrayList<>();
            for (ReportBean r : report) {
                // For example, exam "Term 1", subject "Maths", marks "45" and maximum "50" give
                // "Term 1 - Maths: 45/50".
                rows.add(r.getExamMasterName() + " - " + r.getSubjectName() + ": " + r.getExpectedMarks() + "/" + r.getMaxMarks());
            }
            // An empty answer still sets an empty adapter; only the title tells the user there are
            // no marks.
            if (rows.isEmpty()) {
                ((TextView) findViewById(R.id.txtScreenTitle)).setText("No marks yet");
            }
            ((ListView) findViewById(R.id.listScreen)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        }
    }

    @Override
    public void requestError(VolleyError error) {
    }
}
