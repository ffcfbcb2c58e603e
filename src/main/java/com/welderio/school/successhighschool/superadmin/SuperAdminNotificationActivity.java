package com.welderio.school.successhighschool.superadmin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Super admin's count of notifications sent, of the branch the dashboard shows or all.
 */
public class SuperAdminNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperAdminReport.show(this, "Notifications", null, "Notifications sent", "Notifications");
    }
}
