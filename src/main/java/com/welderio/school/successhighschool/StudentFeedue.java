/*
 * An activity that only sets the activity_student_feedue layout as its content, with no further
 * logic.
 */
package com.welderio.school.successhighschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class StudentFeedue extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_feedue);
    }
}
