/*
 * Shows the shared title-only layout with its title set to "Inventory"; no data is loaded.
 */
package com.welderio.school.successhighschool.inventory;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

/**
 * Admin's inventory screen. Only its title.
 */
public class InventoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain txtScreenTitle, or the next line throws.
        setContentView(R.layout.activity_screen_title);
        ((TextView) findViewById(R.id.txtScreenTitle)).setText("Inventory");
    }
}
