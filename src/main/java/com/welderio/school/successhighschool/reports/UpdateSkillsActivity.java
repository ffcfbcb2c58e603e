package com.welderio.school.successhighschool.reports;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

/**
 * Skills of one student (extras examID, SectionID, Name, stdID from Fragmemt_Skills). Only the
 * student's name for now: no server call saves skills yet.
 */
public class UpdateSkillsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.txtScreenTitle)).setText(getIntent().getStringExtra("Name"));
    }
}
