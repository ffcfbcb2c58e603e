package com.welderio.school.successhighschool.tracking;

import Utils.Alert;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dranetec.lib.DraneTec;
import com.dranetec.lib.DraneTecMapFragment;
import com.dranetec.lib.callbacks.DraneTecCallback;
import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.SuccessResponse;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.adapters.MyMapAdapter;

/**
 * A parent follows the school vehicle on the map. The map is the library's
 * DraneTecMapFragment, with the app's MyMapAdapter for the marker icon. A vehicle's trip is a
 * DraneTec action whose lookup id is the school's id, so the school's vehicles are tracked by it.
 */
public class TrackingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);
        DraneTecMapFragment mapFragment = (DraneTecMapFragment) getSupportFragmentManager().findFragmentById(R.id.trackingMap);
        mapFragment.setMapAdapter(new MyMapAdapter(this));
        DraneTec.trackActionByLookupId(AppController.getInstance().getSchoolID(), new DraneTecCallback() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                Alert.shortMessage(TrackingActivity.this, errorResponse.getErrorMessage());
            }

            @Override
            public void onSuccess(SuccessResponse response) {
            }
        });
    }
}
