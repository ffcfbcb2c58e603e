/*
 * Shows each branch's "Expenditure" figure from the dashboard report that is already stored.
 */
package com.welderio.school.successhighschool.superadmin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Super admin's expenditure of all branches.
 */
public class CurrentDayExpenditureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null branch id selects every branch. The last two arguments are the label and the
        // report key.
        SuperAdminReport.show(this, "Expenditure", null, "Expenditure", "Expenditure");
    }
}
