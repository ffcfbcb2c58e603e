package com.welderio.school.successhighschool.superadmin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Super admin's attendance today of students and employees, of the branch the dashboard shows or all.
 */
public class StudentAndEmployeesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperAdminReport.show(this, "Students and Employees Attendance", null, "Students present", "StudentsPresent", "Students", "Students",
                "Employees present", "EmployeesPresent", "Employees", "Employees");
    }
}
