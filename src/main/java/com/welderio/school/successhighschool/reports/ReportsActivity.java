/*
 * Two tiles each start their own screen, marks entry or skills, and this screen stays beneath them
 * on the back stack.
 */
package com.welderio.school.successhighschool.reports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welderio.school.successhighschool.R;

/**
 * The admin's "Update Marks" tile: opens the marks entry or the skills screen.
 */
public class ReportsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        findViewById(R.id.txtReportsMarks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both targets are started with an explicit Intent, so each must be declared as an
                // activity in the manifest.
                startActivity(new Intent(ReportsActivity.this, Fragment_Marks.class));
            }
        });
        findViewById(R.id.txtReportsSkills).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ReportsActivity.this, Fragmemt_Skills.class));
            }
        });
    }
}
