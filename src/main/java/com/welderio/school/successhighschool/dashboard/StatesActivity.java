/*
 * Shows the state names as a plain list and, on a tap, stores the id at the same position of the
 * parallel id array before moving on to LoginActivity through Navigation.
 */
package com.welderio.school.successhighschool.dashboard;

import Utils.Navigation;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welderio.school.successhighschool.LoginActivity;
import com.welderio.school.successhighschool.R;

/**
 * Lets the user pick the state; its id ("AP" for "AP & TS") is stored as default-prefs "STATE_ID"
 * (read by Splash, Login and AppController.getStateId) and the login screen opens.
 */
public class StatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_states);
        // Must match R.array.states entry by entry, since the tapped row's position picks the id.
        final String[] stateIds = getResources().getStringArray(R.array.state_ids);
        ListView listStates = (ListView) findViewById(R.id.listStates);
        listStates.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.states)));
        listStates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // commit writes before returning, so the id is saved by the time the login screen
                // opens.
                PreferenceManager.getDefaultSharedPreferences(StatesActivity.this).edit()
                        .putString("STATE_ID", stateIds[position]).commit();
                // Picking again later overwrites the stored id with the new choice.
                Navigation.navigationActivity(StatesActivity.this, LoginActivity.class);
            }
        });
    }
}
