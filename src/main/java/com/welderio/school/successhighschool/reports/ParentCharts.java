package com.welderio.school.successhighschool.reports;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

/**
 * Parent's reports of the child. Only its title for now.
 */
public class ParentCharts extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.txtScreenTitle)).setText("Reports");
    }
}
