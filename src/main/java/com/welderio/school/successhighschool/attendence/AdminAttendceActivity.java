/*
 * Lets an admin take the day's attendance for either the students of a chosen section or the
 * school's employees, and posts the absentees to the server. On start the sections are requested;
 * picking one in the bottom-sheet dialog requests its students, while the employee radio button
 * requests the employee list; every reply returns through requestCompleted, which replaces
 * studentsList and rebuilds the RecyclerView in showAttendanceList. On submit, checkingStatus
 * chooses the employee or student path; each builds studentAttendenceArray from the adapter's
 * unselected rows and sends it in a Volley POST. For students the user is first asked about SMS,
 * and a Yes makes a save's success trigger a bulk absence SMS to each absentee's mobile. SectionID,
 * classid, saveList and sendSMS are shared fields set by earlier steps and read by later ones, so
 * the picker must run before a student submit.
 */
package com.welderio.school.successhighschool.attendence;

import Objects.TeacherSectionStudentData;
import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.homework.BottomAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiInterface so the Global requests, which are handed this activity, report back
 * through requestCompleted and requestError.
 */
public class AdminAttendceActivity extends AppCompatActivity implements ApiInterface {

    @BindView(R.id.txtAttendenceStatus)
    TextView txtStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.listAttendce)
    RecyclerView listAttendence;
    @BindView(R.id.txtAttendencNoData)
    TextView txtNoData;
    @BindView(R.id.btnAttendenceSubmit)
    Button btnSubmit;
    @BindView(R.id.rbAttendenceStudent)
    RadioButton rbStudent;
    @BindView(R.id.rbAttendenceEmployees)
    RadioButton rbEmploye;
    @BindView(R.id.layAttSections)
    LinearLayout laySections;
    @BindView(R.id.txtAttSections)
    TextView txtSections;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    /**
     * Rebuilt on every showAttendanceList call; at submit time the rows are read back through
     * listAttendence.getAdapter() rather than this field.
     */
    AttendcenceAdapter mAdapter;
    /**
     * Ids of the picked section and its class; set by the section dialog, written into every
     * student record and the SMS payload, and reset to null when the student radio button is
     * checked again.
     */
    String SectionID, classid;
    /**
     * Section names, index-aligned with teachersectionsList so a dialog position selects the
     * matching ids; stays null until the sections reply arrives, which keeps the picker from
     * opening.
     */
    private String[] sectionLIst;


    private List<TeacherSections> teachersectionsList = new ArrayList<>();
    private List<TeacherSectionStudentData> studentsList = new ArrayList<>();
    /**
     * Snapshot of the adapter rows taken at submit; the save reply reads it again to build the SMS
     * list, so it reflects the rows as they were when sent.
     */
    private List<TeacherSectionStudentData> saveList = new ArrayList<>();
    /**
     * Records built by the last submit; their JSON text is appended to the request URL.
     */
    JSONArray studentAttendenceArray;
    /**
     * Section label captured when the dialog opens, compared on OK to see whether the label
     * changed.
     */
    String previewSelect = null;
    /**
     * True while employees are listed; decides which submit path the button takes.
     */
    private Boolean checkingStatus = false;
    private ArrayList<String> StudentIDs = new ArrayList<>();
    /**
     * Set by the SMS dialog: true on Yes, which makes a successful save reply send the absence
     * SMS.
     */
    Boolean sendSMS;

    /**
     * Binds the views, fills the header from the logged-in user, tints the status bar, requests
     * the sections and wires the submit, radio and section-picker listeners.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_attendence);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtName.setText(AppController.getInstance().getUserName());
        // The header's second line depends on user type: Parent shows the section name, Admin or
        // SuperAdmin the role name, anything else is treated as a teacher; any exception, such as
        // a null user type or subject, is logged and leaves that text unset instead of stopping
        // the screen.
        try {
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());
            } else if ((AppController.getInstance().getUserType().equals("Admin"))
                    || (AppController.getInstance().getUserType().equals("SuperAdmin"))) {
                txtClass.setText(AppController.getInstance().getadminrollName());

            } else {

                // Two subjects give four cases: neither gives "Teacher"; both, say "Maths" and
                // "Science", give "Maths , Science (Class Teacher)"; only one gives that subject
                // followed directly by "(Class Teacher)" with no space.
                if ((AppController.getInstance().getfirstsubject().isEmpty())
                        && (AppController.getInstance().getsecondsubject().isEmpty())) {
                    txtClass.setText("Teacher");
                } else if ((!AppController.getInstance().getfirstsubject().isEmpty())
                        && (!AppController.getInstance().getsecondsubject().isEmpty())) {
                    txtClass.setText(AppController.getInstance().getfirstsubject() + " , " + AppController.getInstance().getsecondsubject()
                            + " (Class Teacher)");
                } else if ((!AppController.getInstance().getfirstsubject().isEmpty())
                        && (AppController.getInstance().getsecondsubject().isEmpty())) {
                    txtClass.setText(AppController.getInstance().getfirstsubject() + "(Class Teacher)");
                } else if ((AppController.getInstance().getfirstsubject().isEmpty())
                        && (!AppController.getInstance().getsecondsubject().isEmpty())) {
                    txtClass.setText(AppController.getInstance().getsecondsubject() + "(Class Teacher)");
                }
            }

        }
        catch (Exception e){
            Log.e("Exception",""+e.toString());
        }



        // colour the status bar
        Window window = this.getWindow();
        // Drawing system bar backgrounds and clearing translucency are needed for the status bar
        // colour to show; setStatusBarColor itself exists only from API 21, hence the version
        // check.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.attendance));

        }

        // for fetching getting sections
        gettingSections();


        // Submit routes on checkingStatus; any exception raised while building or sending is
        // caught and ignored, so a failed submit shows nothing.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    if (checkingStatus) {
                        submitEmployee();
                    } else
                        attendenceSubmit();

                } catch (Exception e) {

                }

            }
        });
        /**
         * Students Selected
         */
        rbStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Acts only on becoming checked, since the listener also fires when the button
                // loses its check. Returning to students empties the list, resets the label and
                // SectionID so a section must be picked again, and requests the sections anew.
                if (isChecked) {
                    studentsList.clear();
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    txtSections.setText("Select Section");
                    SectionID = null;
                    checkingStatus = false;
                    laySections.setVisibility(View.VISIBLE);
                    txtStatus.setText("Attendance");
                    gettingSections();
                }

            }
        });

        /**
         * Employees Selected
         */
        rbEmploye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Employees have no section, so the picker is hidden; requestCompleted handles the
                // "employee" flag the same way as "attendence", filling the same list.
                if (isChecked) {
                    checkingStatus = true;
                    laySections.setVisibility(View.GONE);
                    Global.getEmployesList(AdminAttendceActivity.this);
                }
            }
        });


        laySections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens only once sectionLIst holds names; previewSelect keeps the
                // current label so OK can compare against it.
                if (sectionLIst != null && sectionLIst.length > 0) {
                    previewSelect = txtSections.getText().toString();
                    chooseSectionsDialog();
                }
            }
        });
    }

    /**
     * Requests the sections only when a connection is present; otherwise nothing is requested and
     * sectionLIst keeps its last value.
     */
    public void gettingSections() {

        if (NetworkConncetion.CheckInternetConnection(AdminAttendceActivity.this)) {
            Global.getAssignmentList(AdminAttendceActivity.this);
        }
    }

    /**
     * Builds one record per unselected (absent) employee with EmpID, current month and day of
     * month, and the logged-in employee as creator and modifier, then posts them through
     * sendEmployeeData; nothing happens when the adapter is empty.
     */
    public void submitEmployee() {
        saveList = ((AttendcenceAdapter) listAttendence.getAdapter()).TotalArray();
        if (saveList.size() > 0) {
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH counts from zero, so 1 is added: in March it returns 2 and "3" is
            // sent; Calendar.DATE is the day of month, e.g. "15".
            String month = String.valueOf(now.get(Calendar.MONTH) + 1);
            String day = String.valueOf(now.get(Calendar.DATE));
            studentAttendenceArray = new JSONArray();
            for (int i = 0; i < saveList.size(); i++) {
                JSONObject obj = new JSONObject();
                try {
                    // Selected rows are the ones present; only unselected ones become records.
                    if (!saveList.get(i).isSelected()) {
                        obj.put("ATTEDENCEID", "1");
                        obj.put("SchoolID", AppController.getInstance().getSchoolID());
                        obj.put("EmpID", saveList.get(i).getStudentID());
                        obj.put("CURMON", month);
                        obj.put("SENDDAY", day);
                        obj.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                        obj.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());
                        studentAttendenceArray.put(obj);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // When every employee is selected, one record without EmpID is still sent, so the
            // server gets the school, month and day even with no absentees.
            if (studentAttendenceArray.length() == 0) {
                try {
                    JSONObject obj = new JSONObject();

                    obj.put("ATTEDENCEID", "1");
                    obj.put("SchoolID", AppController.getInstance().getSchoolID());

                    obj.put("CURMON", month);
                    obj.put("SENDDAY", day);
                    obj.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                    obj.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());
                    studentAttendenceArray.put(obj);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Already guaranteed by the outer check, so sendEmployeeData runs for every non-empty
            // list.
            if (saveList.size() > 0) {
                sendEmployeeData();
            }
        }
    }

    /**
     * Student path: one record per unselected student carrying the picked SectionID and classid,
     * ISCLASS "0", the month and the app's attendance type, then the SMS question via
     * SaveStudentsAttendence.
     */
    public void attendenceSubmit() {
        saveList = ((AttendcenceAdapter) listAttendence.getAdapter()).TotalArray();
        if (saveList.size() > 0) {


            Calendar now = Calendar.getInstance();
            String month = String.valueOf(now.get(Calendar.MONTH) + 1);
            studentAttendenceArray = new JSONArray();

            for (int i = 0; i < saveList.size(); i++) {
                JSONObject obj = new JSONObject();
                try {
                    // For example, 30 rows with 27 selected yield 3 records, one for each
                    // absentee.
                    if (!saveList.get(i).isSelected()) {
                        obj.put("SECTIONID", SectionID);
                        obj.put("CLASSID", classid);
                        obj.put("ISCLASS", "0");
                        obj.put("STUDENTID", saveList.get(i).getStudentID());
                        obj.put("CURMON", month);
                        obj.put("AttendenceType", AppController.getInstance().getAttendanceType());
                        obj.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                        obj.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());

                        studentAttendenceArray.put(obj);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // With no absentees a single record without STUDENTID still carries section, class and
            // month, so the section's attendance for the day is posted.
            if (studentAttendenceArray.length() == 0) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("SECTIONID", SectionID);
                    obj.put("CLASSID", classid);
                    obj.put("ISCLASS", "0");
                    obj.put("CURMON", month);
                    obj.put("AttendenceType", AppController.getInstance().getAttendanceType());
                    obj.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                    obj.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());
                    studentAttendenceArray.put(obj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (saveList.size() > 0) {
                SaveStudentsAttendence();
            } else {
                Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts selected rows, updates the status text and rebuilds the list's layout manager and
     * adapter from the current studentsList (the divider is added once), then toggles between the
     * list and the no-data text.
     */
    public void showAttendanceList() {

        int count = 0;
        for (int i = 0; i < studentsList.size(); i++) {

            if (studentsList.get(i).isSelected()) {
                count++;
            }
        }

        // ATTENDANCE_STATUS is a static flag in Urls that a successful save sets true; while false
        // the count is replaced by "Attendance not taken today". With the flag set and 25 of 30
        // selected it reads "Attendance (25/30)".
        if (!Urls.ATTENDANCE_STATUS) {
            txtStatus.setText("Attendance not taken today");
        } else if (studentsList.size() > 0) {
            txtStatus.setText("Attendance (" + String.valueOf(count) + "/" + String.valueOf(studentsList.size()) + ")");
        }


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        listAttendence.setLayoutManager(mLayoutManager);

        // A new adapter is made each time because requestCompleted replaces the studentsList
        // reference rather than filling the old list.
        mAdapter = new AttendcenceAdapter(studentsList, AdminAttendceActivity.this);
        listAttendence.setAdapter(mAdapter);
        listAttendence.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecorator = new DividerItemDecoration(listAttendence.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(AdminAttendceActivity.this, R.drawable.line_divider));
        if (listAttendence.getItemDecorationCount() == 0) listAttendence.addItemDecoration(itemDecorator);


        if (studentsList.size() > 0) {
            txtNoData.setVisibility(View.GONE);
            listAttendence.setVisibility(View.VISIBLE);
        } else {

            txtNoData.setVisibility(View.VISIBLE);
            listAttendence.setVisibility(View.GONE);
        }


    }

    /**
     * Asks whether to send an absence SMS; both answers save the attendance and differ only in
     * sendSMS. The dialog is cancelable, so dismissing it with back or an outside touch saves
     * nothing.
     */
    public void SaveStudentsAttendence() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(AdminAttendceActivity.this);

        builder.setMessage("Are you sure you want to send sms")

                .setCancelable(true)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sendSMS = true;

                                SaveAttendenceintoDatabase();

                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sendSMS = false;
                                SaveAttendenceintoDatabase();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Single callback for every Global request, dispatched on flag; response is cast to the type
     * each flag is expected to carry, so a mismatched type throws ClassCastException.
     */
    @Override
    public void requestCompleted(Object response, String flag) {
        Log.e("yppatt",""+flag);
        if (flag.equals("attendence") || flag.equals("employee")) {
            // Empties the old list, which the current adapter still holds, before the field is
            // pointed at the new one.
            studentsList.clear();
            studentsList = (List<TeacherSectionStudentData>) response;
            // A non-empty reply rebuilds the list; an empty one resets the title and shows the
            // no-data text, leaving the old adapter in place but hidden.
            if (studentsList.size() > 0) {
                showAttendanceList();

            } else {
                txtStatus.setText("Attendance");
                txtNoData.setVisibility(View.VISIBLE);
                listAttendence.setVisibility(View.GONE);
            }

        } else if (flag.equals("attendencecount")) {
            // The count is shown against the current list size, e.g. 12 with 40 rows reads
            // "Attendance (12/40)".
            int attendanceCount = (int) response;
            txtStatus.setText("Attendance (" + String.valueOf(attendanceCount) + "/" + String.valueOf(studentsList.size()) + ")");
        } else if (flag.equals("sectionsList")) {
            teachersectionsList.clear();
            // sectionLIst is rebuilt at the same length and order, so index h in both arrays
            // refers to the same section.
            teachersectionsList = (ArrayList<TeacherSections>) response;
            sectionLIst = new String[teachersectionsList.size()];
            for (int h = 0; h < teachersectionsList.size(); h++) {
                sectionLIst[h] = teachersectionsList.get(h).getClassName();
            }

        } else if (flag.contentEquals("message")){
            Alert.shortMessage(AdminAttendceActivity.this, "SMS Sent Successfully");
        }

    }

    @Override
    public void requestError(VolleyError error) {

    }

    /**
     * Reads the stream line by line into one string, appending "\n" after every line including the
     * last; the stream is closed in finally, and on a read error whatever was read so far is
     * returned.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;

        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Posts studentAttendenceArray for the picked section and keeps the loader up until a reply or
     * error arrives; the reply is checked for success and then leads either to the SMS or to the
     * success toast, depending on sendSMS.
     */
    public void SaveAttendenceintoDatabase() {


        Loader.showDialog(AdminAttendceActivity.this);

        // The array's JSON text is appended directly to the save path; only spaces are escaped to
        // %20 below, all other characters go as they are.
        String url = Urls.rootUrl + Urls.weldeRio_TEACHER_SAVE_STUDENTATTENDENCE + studentAttendenceArray.toString();
        Log.e("Attendance_URL",""+url);

        String REQUEST_URL = url.replace(" ", "%20");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                REQUEST_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Attendance_Response",""+response);
                Loader.hideDialog();
                if (response != null) {
                    // With sendSMS true a "message" of "success" refreshes the status and builds
                    // the bulk SMS; any other reply sends nothing.
                    if (sendSMS) {
                        try {
                            if (!new JSONObject(response).getString("message").equals("success")) {
                                Toast.makeText(getApplicationContext(), "Sorry please try again", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Urls.ATTENDANCE_STATUS = true;
                            showAttendanceList();

                            JSONArray bulkArray = new JSONArray();
                            JSONObject smsParams = new JSONObject();

                            smsParams.put("SchoolID", AppController.getInstance().getSchoolID());
                            smsParams.put("IsEmployee", "0");
                            smsParams.put("SmsType", "A");
                            smsParams.put("Message", "Dear Parent Your Child is Absent Today");

                            smsParams.put("CreatedBy", AppController.getInstance().getEmpId());
                            smsParams.put("ModifiedBy", AppController.getInstance().getEmpId());
                            smsParams.put("SectionID", SectionID);
                            smsParams.put("SenderName", "IGURUS");

                            JSONArray peopleArray = new JSONArray();
                            JSONArray numberArray = new JSONArray();

                            // k advances only for absentees, so numberArray fills from index 0
                            // without gaps while i walks every row; listPeople is reset after each
                            // addition and ends holding the whole peopleArray.
                            for (int i = 0, k = 0; i < saveList.size(); i++) {
                                if (!saveList.get(i).isSelected()) {

                                    JSONObject peopleobj = new JSONObject();


                                    peopleobj.put("PeopleId", saveList.get(i).getStudentID());
                                    // Each person gets a message naming the child and the section
                                    // label currently shown in txtSections.
                                    peopleobj.put("PeopleType", "2");
                                    peopleobj.put("MobileNumber", saveList.get(i).getMobile());
                                    peopleobj.put("Message", "Your child " + saveList.get(i).getNAME() + " from "+ txtSections.getText().toString()+" has been absent today");

                                    peopleArray.put(peopleobj);
                                    numberArray.put(k, saveList.get(i).getMobile());
                                    k++;
                                    smsParams.put("listPeople", peopleArray);
                                }
                            }
                            // If no student was absent, listPeople is never set and the payload
                            // goes without it.
                            Global.sendbulkSms(AdminAttendceActivity.this, smsParams.toString());
                        } catch (JSONException e) {
                            Log.e("excep", "" + e.toString());
                        }

                    } else {
                      Loader.hideDialog();
                            try {
                                JSONObject obj = new JSONObject(response);
                                // Only a "message" equal to "success" counts: it sets
                                // ATTENDANCE_STATUS and redraws through showAttendanceList so the
                                // count replaces "not taken". A reply without "message" or not
                                // valid JSON throws JSONException, which is ignored, so the user
                                // sees nothing.
                                if (obj.getString("message").equals("success")) {
                                    Toast.makeText(getApplicationContext(), "Successfully inserted", Toast.LENGTH_LONG).show();
                                    Urls.ATTENDANCE_STATUS = true;
                                    showAttendanceList();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Sorry please try again", Toast.LENGTH_LONG).show();

                                }
                            } catch (JSONException e) {
                            }
                        }

                    }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // An error only closes the loader; no message is shown and the data is not resent.
                Loader.hideDialog();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("StateID", AppController.getInstance().getStateId());
                return params;
            }


            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // 200000 ms timeout with zero retries: a slow save may wait over three minutes and is
        // never resent by Volley.
        strReq.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each save.
        Volley.newRequestQueue(getApplicationContext()).add(strReq);

    }

    /**
     * Employee counterpart of the student save: same URL building, headers, timeout and success
     * check, with no SMS step.
     */
    public void sendEmployeeData() {

        Loader.showDialog(AdminAttendceActivity.this);
        String url = Urls.rootUrl + Urls.SAVE_EMPLOYEE_DATA + studentAttendenceArray.toString();
        Log.e("", AppController.getInstance().getStateId() + "---" + url);
        String REQUEST_URL = url.replace(" ", "%20");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                REQUEST_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Loader.hideDialog();
                if (response != null) {

                    try {
                        JSONObject obj = new JSONObject(response);
                        if (obj.getString("message").equals("success")) {
                            Toast.makeText(getApplicationContext(), "Successfully inserted", Toast.LENGTH_LONG).show();
                            // Marks attendance as taken so showAttendanceList shows the count instead
                            // of "not taken".
                            Urls.ATTENDANCE_STATUS = true;
                            showAttendanceList();
                        } else {
                            Toast.makeText(getApplicationContext(), "Sorry please try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                    }
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Loader.hideDialog();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("StateID", AppController.getInstance().getStateId());
                return params;
            }


            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(strReq);

    }

    /**
     * Shows sectionLIst in a bottom-anchored dialog; tapping a row sets the label and ids and
     * requests that section's students at once, while OK falls back to the first section when the
     * label is unchanged.
     */
    public void chooseSectionsDialog() {

        final View mView = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout layDialog = mView.findViewById(R.id.lay1);
        layDialog.setBackgroundColor(getResources().getColor(R.color.attendance));
        ImageView txtBottomOK = mView.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = mView.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = mView.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Sections");
        ListView listDialog = mView.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(AdminAttendceActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(mView);
        // Not cancelable, so only OK, Cancel or a row tap closes it.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nothing picked: fall back to the first section
                if (previewSelect.contentEquals(txtSections.getText().toString())) {
                    txtSections.setText(sectionLIst[0]);
                    SectionID = teachersectionsList.get(0).getSectionID();
                    classid = teachersectionsList.get(0).getClassID();
                }
                mBottomSheetDialog.dismiss();
                // Requests the students of SectionID; requestCompleted replaces the list when they
                // arrive.
                Global.getSectionWistStudentsList(AdminAttendceActivity.this, SectionID);

            }
        });
        txtBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the label, ids and list as they were.
                mBottomSheetDialog.dismiss();
            }
        });
        // BottomAdapter renders one item_bottom row per section name.
        listDialog.setAdapter(new BottomAdapter(AdminAttendceActivity.this, R.layout.item_bottom, sectionLIst));

        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                txtSections.setText(sectionLIst[position]);
                // The position indexes teachersectionsList directly because sectionLIst was built
                // in the same order.
                SectionID = teachersectionsList.get(position).getSectionID();
                classid = teachersectionsList.get(position).getClassID();
                mBottomSheetDialog.dismiss();
                Global.getSectionWistStudentsList(AdminAttendceActivity.this, SectionID);

            }
        });
    }
}
