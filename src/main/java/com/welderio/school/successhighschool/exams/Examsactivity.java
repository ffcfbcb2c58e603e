/*
 * Loads the exam categories when the screen opens, and only if the device is online, then puts
 * them in a spinner. Choosing a category rebuilds the list below with one row per exam in it. The
 * categories field keeps the last response, and the spinner listener reads it when a selection is
 * made, so the rows come from the same list the spinner shows. AdminExamsactivity uses all of this
 * unchanged.
 */
package com.welderio.school.successhighschool.exams;

import Objects.ExamCatagories;
import ServiceCalls.Global;
import Utils.ApiInterface;
import Utils.NetworkConncetion;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.adapters.ExamCatogoriesAdapter;
import com.welderio.school.successhighschool.reports.MarksObject;

import java.util.ArrayList;

/**
 * Parent's and teacher's exams screen: the exam categories in a spinner, and the exams of the
 * picked category with their maximum marks.
 */
public class Examsactivity extends AppCompatActivity implements ApiInterface {
    private ArrayList<ExamCatagories> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_list);
        ((TextView) findViewById(R.id.txtScreenTitle)).setText("Exams");
        // Offline, no request is made and the screen shows only its title; nothing tries again
        // later.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getExamCategories(this);
        }
    }

    @Override
    public void requestCompleted(Object response, String type) {
        if (type.equals("examcategories")) {
            categories = (ArrayList<ExamCatagories>) response;
            // An empty list replaces the title with "No exams" and returns before the spinner is
            // made visible or given an adapter.
            if (categories.isEmpty()) {
                ((TextView) findViewById(R.id.txtScreenTitle)).setText("No exams");
                return;
            }
            Spinner spinner = (Spinner) findViewById(R.id.spinnerScreen);
            spinner.setVisibility(View.VISIBLE);
            spinner.setAdapter(new ExamCatogoriesAdapter(this, categories));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> exams = new ArrayList<>();
                    // A spinner position is a list index because the adapter is built from the
                    // same categories list. An exam named Term 1 with maximum marks 100 gives the
                    // row "Term 1 (max 100)".
                    for (MarksObject exam : categories.get(position).getExams()) {
                        exams.add(exam.getExamMasterName() + " (max " + exam.getMaxMarks() + ")");
                    }
                    ((ListView) findViewById(R.id.listScreen)).setAdapter(new ArrayAdapter<>(Examsactivity.this, android.R.layout.simple_list_item_1, exams));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    public void requestError(VolleyError error) {
    }
}
