package com.welderio.school.successhighschool.attendence;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

/**
 * Parent's view of the child's attendance, also opened by an attendance push. Only its title for now.
 */
public class StuendtAttendenceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.txtScreenTitle)).setText("Attendance");
    }
}
