package com.welderio.school.successhighschool.superadmin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Super admin's income of the branch in the "branchid" extra.
 */
public class IncomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperAdminReport.show(this, "Income", getIntent().getStringExtra("branchid"), "Income", "Income");
    }
}
