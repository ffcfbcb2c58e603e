/*
 * Fills the form from the intent when editing, lets the user pick a date from a picker, checks the
 * three fields in order, and posts them as a one-item JSON array through Global.postEvent. The
 * "eventres" reply comes back in requestCompleted, which closes the screen, and EventsActivity
 * reloads its list on resume.
 */
package com.welderio.school.successhighschool.events;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an event ("from"="new") or edits the one whose fields EventsAdapter hands over
 * ("from"="edit"); the date is kept as dd/MM/yyyy, and the screen closes once the save is answered.
 */
public class AddEventActivity extends AppCompatActivity implements ApiInterface {

    EditText editDescription, editLocation;
    TextView txtDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        editDescription = (EditText) findViewById(R.id.editEventDescription);
        editLocation = (EditText) findViewById(R.id.editEventLocation);
        txtDate = (TextView) findViewById(R.id.txtEventDate);

        // The constant is compared first, so a missing "from" extra counts as a new event.
        if ("edit".equals(getIntent().getStringExtra("from"))) {
            editDescription.setText(getIntent().getStringExtra("EventDescription"));
            editLocation.setText(getIntent().getStringExtra("EventLocation"));
            txtDate.setText(getIntent().getStringExtra("EventDate"));
        }

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, even when editing an event with another date.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(AddEventActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; e.g. dayOfMonth 5 and
                        // monthOfYear 2 give "05/03/" followed by the year.
                        txtDate.setText(String.format(Locale.US, "%02d/%02d/%d", dayOfMonth, monthOfYear + 1, year));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        findViewById(R.id.btnEventSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first empty field is reported; untrimmed text made of spaces counts as
                // filled.
                if (TextUtils.isEmpty(editDescription.getText().toString())) {
                    Alert.shortMessage(AddEventActivity.this, "Please Enter Event Description");
                } else if (TextUtils.isEmpty(editLocation.getText().toString())) {
                    Alert.shortMessage(AddEventActivity.this, "Please Enter Event Location");
                } else if (TextUtils.isEmpty(txtDate.getText().toString())) {
                    Alert.shortMessage(AddEventActivity.this, "Please Select Event Date");
                } else {
                    postEvent();
                }
            }
        });
    }

    private void postEvent() {
        try {
            String eventId = getIntent().getStringExtra("EventID");
            String schoolId = getIntent().getStringExtra("School_ID");
            JSONObject event = new JSONObject();
            // The new-event path sends no EventID extra, so "0" is sent in its place; an edit
            // sends its own id.
            event.put("EventID", eventId != null ? eventId : "0");
            // An edit keeps the school it came with; a new event takes the logged-in user's
            // school.
            event.put("School_ID", schoolId != null ? schoolId : AppController.getInstance().getSchoolID());
            event.put("EventDescription", editDescription.getText().toString());
            event.put("EventLocation", editLocation.getText().toString());
            event.put("EventDate", txtDate.getText().toString());
            // Always the current employee id, even when editing.
            event.put("CreatedUser_id", AppController.getInstance().getEmpId());
            // The body is the text of an array holding this single object, e.g.
            // [{"EventID":"0",...}].
            Global.postEvent(this, new JSONArray().put(event).toString());
        } catch (JSONException e) {
        }
    }

    @Override
    public void requestCompleted(Object response, String type) {
        // Any "eventres" reply closes the screen; its content is not checked.
        if (type.contentEquals("eventres")) {
            finish();
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
