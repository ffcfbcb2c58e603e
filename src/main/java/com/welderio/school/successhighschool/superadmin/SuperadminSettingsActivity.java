package com.welderio.school.successhighschool.superadmin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Super admin's settings of the branch in the "Branchid" extra.
 */
public class SuperadminSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperAdminReport.show(this, "Settings", getIntent().getStringExtra("Branchid"), "School", "SchoolName");
    }
}
