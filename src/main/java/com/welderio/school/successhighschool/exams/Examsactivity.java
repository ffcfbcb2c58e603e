package com.welderio.school.successhighschool.exams;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

/**
 * Parent's and teacher's exams screen. Only its title for now.
 */
public class Examsactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.txtScreenTitle)).setText("Exams");
    }
}
