package com.welderio.school.successhighschool.superadmin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Super admin's income of all branches (the "All" branch).
 */
public class CurrentPayments extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperAdminReport.show(this, "Income", null, "Income", "Income");
    }
}
