/*
 * Lets a teacher pick a section, view its students with present or absent marks, and save the
 * day's attendance, with an option to text the parents of absent students. On create it fills the
 * header from AppController and, when online, calls Global.getAssignmentList. Server replies come
 * back through requestCompleted, keyed by a string: one reply fills the section names and another
 * replaces the student list and redraws it. A submit runs in this order: attendenceSubmit reads
 * the adapter's marks into saveList and builds studentAttendenceArray, SaveStudentsAttendence asks
 * about SMS, and SaveAttendenceintoDatabase posts with Volley. On success it sets the shared
 * Urls.ATTENDANCE_STATUS flag, redraws the list and, if SMS was chosen, builds a bulk SMS request
 * from the same saveList.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.adapters.TeacherSectionStudentAdapter;
import com.welderio.school.successhighschool.homework.BottomAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherAttendenceActivity extends AppCompatActivity implements ApiInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtHeaderName)
    TextView txtName;

    @BindView(R.id.txtHeaderClass)
    TextView txtClass;

    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;

    @BindView(R.id.layAttSections)
    LinearLayout laySections;

    @BindView(R.id.txtAttSections)
    TextView txtSections;

    @BindView(R.id.txtAttendencNoData)
    TextView txtNoData;

    @BindView(R.id.studentdata_recyclerView)
    RecyclerView listAttendence;

    @BindView(R.id.txtAttendenceStatus)
    TextView txtStatus;
    @BindView(R.id.btnAttendenceSubmit)
    Button btnSubmit;

    /**
     * Recreated by every showAttendanceList call, so it always wraps the list reference current at
     * that moment.
     */
    TeacherSectionStudentAdapter mAdapter;

    /**
     * Written by attendenceSubmit and read by SaveAttendenceintoDatabase, which places its text in
     * the request URL; it holds whatever the last submit built.
     */
    JSONArray studentAttendenceArray;

    /**
     * Parallel to teachersectionsList: entry i is the class name of section i, so a position
     * picked in the dialog indexes both.
     */
    private String[] sectionLIst;
    private List<TeacherSections> teachersectionsList = new ArrayList<>();
    /**
     * Replaced wholesale by the "attendence" reply; isSelected() on an entry counts as present in
     * the status line.
     */
    private List<TeacherSectionStudentData> teachersectionsStudentList = new ArrayList<>();
    /**
     * Snapshot of the section label taken just before the picker opens; the OK button compares
     * against it.
     */
    String previewSelect = null;
    /**
     * Both stay null until a section is chosen in the picker; they feed the attendance payload and
     * the SMS SectionID.
     */
    String SectionID, classid;
    /**
     * Boxed flag set only by the SMS dialog buttons, just before SaveAttendenceintoDatabase runs;
     * the response listener unboxes it.
     */
    Boolean sendSMS;
    /**
     * Marks copied from the adapter at submit time; the SMS builder walks it again after the save,
     * so both use the same absent set.
     */
    private List<TeacherSectionStudentData> saveList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sectionsandstudentdata);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtName.setText(AppController.getInstance().getUserName());
        // If getUserType() returns null, the equals call throws a NullPointerException, which is
        // caught and logged; the class line then stays as the layout left it.
        try {
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());
            } else {
                if (AppController.getInstance().getUserType().equals("Admin") ||
                        AppController.getInstance().getUserType().equals("SuperAdmin")) {
                    txtClass.setText(AppController.getInstance().getadminrollName());
                } else {

                    // The four branches cover every empty or non-empty pair of the two subjects.
                    // For example, "Maths" and "" give "Maths(Class Teacher)" with no space, while
                    // "Maths" and "Science" give "Maths , Science (Class Teacher)".
                    if (AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()) {
                        txtClass.setText("Teacher");
                    } else if (!AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()) {
                        txtClass.setText(AppController.getInstance().getfirstsubject() + " , " + AppController.getInstance().getsecondsubject() + " (Class Teacher)");
                    } else if (!AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()) {
                        txtClass.setText(AppController.getInstance().getfirstsubject() + "(Class Teacher)");
                    } else if (AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()) {
                        txtClass.setText(AppController.getInstance().getsecondsubject() + "(Class Teacher)");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }
        // The flag changes let the window draw its own status bar, and the colour call is gated
        // because setStatusBarColor exists only from Lollipop on.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(TeacherAttendenceActivity.this, R.color.attendance));
        }

        // Without a connection no request is made, sectionLIst stays null and the section row
        // ignores taps.
        if (NetworkConncetion.CheckInternetConnection(TeacherAttendenceActivity.this)) {
            Global.getAssignmentList(TeacherAttendenceActivity.this);
        }


        // Starts the submit chain. attendenceSubmit casts the RecyclerView's adapter, so the list
        // must have been shown at least once.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    attendenceSubmit();
                } catch (Exception e) {

                }
            }
        });
        laySections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens when at least one section name has arrived, so the picker's index 0
                // fallback always has an entry.
                if (sectionLIst != null && sectionLIst.length > 0) {
                    previewSelect = txtSections.getText().toString();
                    chooseSectionsDialog();
                }
            }
        });

    }

    public void attendenceSubmit() {
        // TotalArray() returns the adapter's rows with their current marks. With no rows, nothing
        // is built and nothing is sent.
        saveList = ((TeacherSectionStudentAdapter) listAttendence.getAdapter()).TotalArray();
        if (saveList.size() > 0) {
            String month = "";
            // Calendar.MONTH counts from 0, so one is added. In March it returns 2 and CURMON
            // becomes "3".
            int monthNumber = 1 + Calendar.getInstance().get(Calendar.MONTH);
            month = String.valueOf(monthNumber);
            studentAttendenceArray = new JSONArray();
            for (int i = 0; i < saveList.size(); i++) {
                JSONObject params = new JSONObject();
                try {
                    // only absent students are sent
                    if (!saveList.get(i).isSelected()) {
                        params.put("SECTIONID", SectionID);
                        params.put("CLASSID", classid);
                        // Every record carries the same section, class, month and user fields;
                        // only STUDENTID differs between absent students.
                        params.put("ISCLASS", "0");
                        params.put("STUDENTID", saveList.get(i).getStudentID());
                        params.put("CURMON", month);
                        params.put("AttendenceType", AppController.getInstance().getAttendanceType());
                        params.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                        params.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());
                        studentAttendenceArray.put(params);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // When every student is present, the loop adds nothing, so a single record without
            // STUDENTID is sent instead. The save request therefore always carries the section,
            // class and month.
            if (studentAttendenceArray.length() == 0) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("SECTIONID", SectionID);
                    params.put("CLASSID", classid);
                    params.put("ISCLASS", "0");
                    params.put("CURMON", month);
                    params.put("AttendenceType", AppController.getInstance().getAttendanceType());
                    params.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                    params.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());
                    studentAttendenceArray.put(params);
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
     * Rebuilds the adapter over teachersectionsStudentList and sets the status line. The count
     * shown is the number of students whose isSelected() is true. The divider decoration is added on the first call only,
     * and it is called again after every successful save.
     */
    public void showAttendanceList() {

        // For example, with 30 students of whom 27 are selected, the status reads "Attendance
        // (27/30)".
        int presentCount = 0;
        for (int n = 0; n < teachersectionsStudentList.size(); n++) {
            if (teachersectionsStudentList.get(n).isSelected()) {
                presentCount = presentCount + 1;
            }
        }
        // Urls.ATTENDANCE_STATUS is a static flag shared beyond this screen, and this screen sets
        // it to true after a successful save. While it is false, the count is not shown.
        if (!Urls.ATTENDANCE_STATUS) {
            txtStatus.setText("Attendance not taken today");
        } else {
            // With an empty list and the flag set, the status text is left as it was.
            if (teachersectionsStudentList.size() > 0) {
                txtStatus.setText("Attendance (" + String.valueOf(presentCount) + "/" + String.valueOf(teachersectionsStudentList.size()) + ")");
            }
        }
        // A fresh adapter each time means the view reflects whatever list
        // teachersectionsStudentList currently points to.
        listAttendence.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new TeacherSectionStudentAdapter(teachersectionsStudentList, TeacherAttendenceActivity.this);
        listAttendence.setAdapter(mAdapter);
        listAttendence.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                listAttendence.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(TeacherAttendenceActivity.this, R.drawable.line_divider));
        if (listAttendence.getItemDecorationCount() == 0) listAttendence.addItemDecoration(dividerItemDecoration);
        // With no students, the empty message replaces the list.
        if (teachersectionsStudentList.size() > 0) {
            txtNoData.setVisibility(View.GONE);
            listAttendence.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
            listAttendence.setVisibility(View.GONE);
        }
    }

    /**
     * SaveAttendenceintoDatabase reads sendSMS, so it must be set before the save starts. The
     * dialog cannot be dismissed without choosing. "Yes" means SMS messages are sent.
     */
    public void SaveStudentsAttendence() {
        // setCancelable(false) means neither Back nor an outside tap closes the dialog; one of the
        // two buttons must run the save.
        AlertDialog.Builder builder = new AlertDialog.Builder(TeacherAttendenceActivity.this);
        builder.setMessage("Are you sure you want to send sms to absenties?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sendSMS = true;
                        SaveAttendenceintoDatabase();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sendSMS = false;
                        SaveAttendenceintoDatabase();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void requestCompleted(Object response, String which) {
        // The response type depends on the key: a student list, an int count, a section list, or
        // nothing used for "message".
        if (which.equals("attendence")) {
            teachersectionsStudentList = (List<TeacherSectionStudentData>) response;
            showAttendanceList();
        } else if (which.equals("attendencecount")) {
            int count = (int) response;
            // Only the text is updated; the count arrives from the server, and the total comes
            // from the list currently held.
            txtStatus.setText("Attendence (" + String.valueOf(count) + "/" + String.valueOf(teachersectionsStudentList.size()) + ")");
        } else if (which.equals("sectionsList")) {
            teachersectionsList = (ArrayList<TeacherSections>) response;
            // Rebuilt from scratch on each reply, keeping index order with teachersectionsList for
            // the picker.
            sectionLIst = new String[teachersectionsList.size()];
            for (int i = 0; i < teachersectionsList.size(); i++) {
                sectionLIst[i] = teachersectionsList.get(i).getClassName();
            }
        } else if (which.contentEquals("message")) {
            Alert.shortMessage(TeacherAttendenceActivity.this, "SMS Sent Successfully");

        }
    }

    public void SaveAttendenceintoDatabase() {
        // The loader is hidden in both success branches and in the error listener, so every
        // completed request closes it.
        Loader.showDialog(TeacherAttendenceActivity.this);
        // The attendance array travels in the URL, not in a request body. Each space in the JSON
        // text becomes %20.
        String url = (Urls.rootUrl + Urls.weldeRio_TEACHER_SAVE_STUDENTATTENDENCE + studentAttendenceArray.toString()).replace(" ", "%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            // Both paths read the server's "message" field; with SMS requested a
                            // successful save marks attendance as taken and makes the bulk SMS
                            // call, while a failed one sends nothing.
                            if (sendSMS == true) {
                                Loader.hideDialog();
                                try {
                                    if (!new JSONObject(response).getString("message").equals("success")) {
                                        Toast.makeText(getApplicationContext(), "Sorry please try again", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Setting the flag before redrawing makes showAttendanceList
                                    // show the present count instead of "not taken".
                                    Urls.ATTENDANCE_STATUS = true;
                                    showAttendanceList();
                                    JSONArray jArray = new JSONArray();
                                    JSONObject sendsmsparams = new JSONObject();

                                    sendsmsparams.put("SchoolID", AppController.getInstance().getSchoolID());
                                    sendsmsparams.put("IsEmployee", "0");
                                    sendsmsparams.put("SmsType", "A");
                                    sendsmsparams.put("Message", "Dear Parent Your Child is Absent Today-" + AppController.getInstance().getSchoolName());
                                    sendsmsparams.put("CreatedBy", AppController.getInstance().getEmpId());
                                    sendsmsparams.put("ModifiedBy", AppController.getInstance().getEmpId());
                                    sendsmsparams.put("SectionID", SectionID);
                                    sendsmsparams.put("SenderName", "EDUSMS");
                                    JSONArray peopleObjectArray = new JSONArray();
                                    JSONArray numberArray = new JSONArray();
                                    // numberIndex only counts the absent students added to
                                    // numberArray, so the mobile numbers sit in it at positions 0,
                                    // 1, 2 and so on. numberArray itself is never sent.
                                    int numberIndex = 0;
                                    for (int i = 0; i < saveList.size(); i++) {
                                        if (!saveList.get(i).isSelected()) {
                                            JSONObject peopleObject = new JSONObject();
                                            peopleObject.put("PeopleId", saveList.get(i).getStudentID());
                                            peopleObject.put("PeopleType", "2");
                                            peopleObject.put("MobileNumber", saveList.get(i).getMobile());
                                            // The section label is read from the screen when the
                                            // reply arrives, so it names whichever section is then
                                            // shown.
                                            peopleObject.put("Message", "Your child " + saveList.get(i).getNAME() + " from " + txtSections.getText().toString() + " has been absent today");
                                            peopleObjectArray.put(peopleObject);
                                            numberArray.put(numberIndex, saveList.get(i).getMobile());
                                            numberIndex = numberIndex + 1;
                                            // Re-putting the same array only replaces the key with
                                            // the same reference, so the final object lists every
                                            // absent student. With no absent students, listPeople
                                            // is never added.
                                            sendsmsparams.put("listPeople", peopleObjectArray);
                                        }
                                    }
                                    Global.sendbulkSms(TeacherAttendenceActivity.this, sendsmsparams.toString());
                                } catch (JSONException e) {

                                }
                            } else {
                                Loader.hideDialog();
                                try {
                                    // A reply that is not JSON, or has no "message" field, throws
                                    // and is caught, leaving the screen unchanged apart from the
                                    // hidden loader.
                                    JSONObject obj = new JSONObject(response);
                                    String msg = obj.getString("message");
                                    if (msg.equals("success")) {
                                        Toast.makeText(getApplicationContext(), "Successfully inserted",
                                                Toast.LENGTH_LONG).show();
                                        Urls.ATTENDANCE_STATUS = true;
                                        showAttendanceList();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Sorry please try again",
                                                Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {

                                }
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Loader.hideDialog();
                    }

                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The server receives the StateID from AppController as a header on every save
                // request.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("StateID", AppController.getInstance().getStateId());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // A 200000 ms timeout with zero retries means a slow save is waited for but never sent a
        // second time by Volley.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each save.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    public void chooseSectionsDialog() {
        // A new sheet is inflated on each opening; it shares state with the activity only through
        // sectionLIst, previewSelect, SectionID and classid.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = (LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.attendance));
        final ImageView okButton = (ImageView) view.findViewById(R.id.txtBottomOK);
        final ImageView cancelButton = (ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView label = (TextView) view.findViewById(R.id.txtBottomTitle);
        label.setText("Select Sections");

        ListView bottomListView = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Not cancelable, so only OK, Cancel or a row tap closes it.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing picked: fall back to the first section
                if (previewSelect.contentEquals(txtSections.getText().toString())) {
                    txtSections.setText(sectionLIst[0]);
                    SectionID = teachersectionsList.get(0).getSectionID();
                    classid = teachersectionsList.get(0).getClassID();
                }
                mBottomSheetDialog.dismiss();
                // Requests students for the chosen section, whether it was picked now or kept from
                // before.
                Global.getSectionWistStudentsList(TeacherAttendenceActivity.this, SectionID);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves the section, ids and student list exactly as they were.
                mBottomSheetDialog.dismiss();

            }
        });

        // Rows come from sectionLIst, so a clicked position also indexes teachersectionsList for
        // its ids.
        bottomListView.setAdapter(new BottomAdapter(this, R.layout.item_bottom, sectionLIst));
        bottomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtSections.setText(sectionLIst[position]);
                // Setting the ids together with the label keeps the label, SectionID and classid
                // pointing at the same section.
                SectionID = teachersectionsList.get(position).getSectionID();
                classid = teachersectionsList.get(position).getClassID();
                mBottomSheetDialog.dismiss();
                Global.getSectionWistStudentsList(TeacherAttendenceActivity.this, SectionID);
            }
        });

    }

    @Override

    public void requestError(VolleyError e) {

    }
}
