package com.welderio.school.successhighschool.tracking;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dranetec.lib.DraneTecMapFragment;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.adapters.MyMapAdapter;

/**
 * A parent follows the school vehicle on the map. The map is the library's
 * DraneTecMapFragment, with the app's MyMapAdapter for the marker icon.
 */
public class TrackingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);
        DraneTecMapFragment mapFragment = (DraneTecMapFragment) getSupportFragmentManager().findFragmentById(R.id.trackingMap);
        mapFragment.setMapAdapter(new MyMapAdapter(this));
    }
}
