/*
 * Shows the admission enquiries of one school, either from the server or from a local SQLite store
 * (DbHelperAdmission), and uploads enquiries saved on the device. The activity implements
 * ApiInterface, and the Global calls are handed the activity. Results come back through
 * requestCompleted, tagged by a string, and that method fills sectionList/spinnerList or
 * arrayList, swaps the RecyclerView adapter and updates the count. The online class picker sets
 * ClassID and onResume reloads with it. The offline picker reads classes from the local sections
 * table and sets DialogClassId, which filters local rows or drives a download of one class's
 * enquiries into the store. Syncing reads pending local rows, posts each one on its own, and
 * deletes a row once the server answers with "success".
 */
package com.welderio.school.successhighschool.admissions;

import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.homework.BottomAdapter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admissionslist extends AppCompatActivity implements ApiInterface {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.txtyear)
    TextView txtyear;
    @BindView(R.id.homework_fab)
   ImageButton fab;
    /**
     * Holds either an AdmissionsAdapter (server data) or an AdmissionsAdapteroffline (local rows),
     * depending on which path filled arrayList last.
     */
    @BindView(R.id.listAttendce)
    RecyclerView listAttendce;

    /**
     * Shows the value of count, which showNumberOfItems sets and onResume writes again.
     */
    @BindView(R.id.total_students)
    TextView total_students;

    private DbHelperAdmission dbHelper;
    /**
     * Classes from the server; spinnerList is rebuilt from it so that spinnerList[i] is always the
     * class name of sectionList.get(i).
     */
    private ArrayList<TeacherSections> sectionList = new ArrayList<>();
    /**
     * The rows on screen; requestCompleted replaces this reference with the reply list, and the
     * offline picker clears and refills it in place.
     */
    private ArrayList<EnquiryStudentsData> arrayList = new ArrayList<>();
    AdmissionsAdapter mAdapter;
    AdmissionsAdapteroffline admissionsAdapteroffline;
    PaginatorAdmissionlist paginator = new PaginatorAdmissionlist();
    private int totalPages = PaginatorAdmissionlist.TOTAL_NUM_ITEMS / 7;
    private int currentPage = 0;
    /**
     * Set by the online picker from the TeacherSections entry whose class name matches; an empty
     * ClassID means no class is chosen, and onResume then requests the school-wide total.
     */
    String SectionID;
    String ClassID="";
    @BindView(R.id.layAttSections)
    LinearLayout layAttSections;
    @BindView(R.id.schoolHolidays)
    RelativeLayout schoolHolidaysrelativeLayout;


    /**
     * Null until a "sectionsList" or "sectionsinfo" result arrives; chooseSectionsDialog lists it
     * directly.
     */
    String[] spinnerList;
    /**
     * Number of rows last counted by showNumberOfItems; kept in a field so onResume can show it
     * again.
     */
    int count = 0;
    @BindView(R.id.txtHMSections)
    TextView txtSections;
    String previewSelect = null;

    @BindView(R.id.txtSync)
    TextView txtSync;
    @BindView(R.id.txtoffline)
    TextView txtoffline;

    /**
     * Three parallel arrays filled together by getSectionsData from one cursor pass, so index i in
     * each refers to the same local section row.
     */
    private String[] strArr_SectionID=new String[0];
    private String[] strArr_ClassName={""};
    private String[] strArr_ClassID={""};
    /**
     * Scratch lists that take the cursor values before they are copied into the fixed-size arrays
     * above; they are cleared on each call so rows do not pile up across calls.
     */
    private ArrayList<String> Arr_SectionID = new ArrayList<>();
    private ArrayList<String> Arr_ClasssName = new ArrayList<>();
    private ArrayList<String> Arr_ClassID = new ArrayList<>();
    /**
     * Set by whichever class is picked in ChooseStudentSection. It holds the class ID
     * (strArr_ClassID), and it is passed as that to the admission queries.
     */
    private String DialogClassId;
    /**
     * Sets up the header, status bar, listeners and the first total-list request, and attaches an
     * empty AdmissionsAdapter that later results replace.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admissionslist);
        // Binding must come before any @BindView field is touched, and the toolbar must be set as
        // the action bar before getSupportActionBar is called on the next lines.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // If the helper cannot be built, the error is only logged and dbHelper stays null for the
        // rest of the screen.
        try {
            dbHelper=new DbHelperAdmission(this);
        }catch (Exception ex){
            Log.e("Exception db creation", "" + ex.toString());
        }
        imgLogo.setBackgroundResource(R.drawable.admissions);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.admissions));
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtName.setText(AppController.getInstance().getUserName());

        try {
            // An empty year name hides the label; if the key is absent, getString returns null,
            // equals throws, and the catch hides the label the same way.
            SharedPreferences preferences = getSharedPreferences("loginterm", Context.MODE_PRIVATE);
            String Yrname = preferences.getString("CURRENTACADMICYEARNAME", null);
            if (Yrname.equals("")) {
                txtyear.setVisibility(View.INVISIBLE);

            } else {
                txtyear.setVisibility(View.VISIBLE);
                txtyear.setText("(" + Yrname + ")");

            }
        } catch (Exception e) {
            txtyear.setVisibility(View.INVISIBLE);
        }

        imgPic.setVisibility(View.INVISIBLE);
        // Turns the stored photo path into a URL part: "~/Photos/a b.jpg" becomes
        // "/Photos/a%20b.jpg", which is appended to Urls.ImageUrl; Picasso shows no_media if
        // loading fails.
        String profile = AppController.getInstance().getPhoto();
        profile = profile.replace("~/", "/");
        profile = profile.replaceAll(" ", "%20");
        Picasso.with(this).load(Urls.ImageUrl + profile).error(R.drawable.no_media).into(imgPic);


        // Status-bar colour only takes effect when the window draws system bar backgrounds and the
        // translucent flag is off, and setStatusBarColor exists only from Lollipop on, hence the
        // version check.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.admissions));
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Admissionslist.this, EditEnquirylist.class);
                startActivity(i);
            }
        });

        // Asks for the online class list; the result fills sectionList and spinnerList before the
        // class picker can be shown.
        gettingSections();


        // Tapping the class header opens the server-backed picker when online, or the picker built
        // from the local sections table when offline; any exception is only logged.
        layAttSections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewSelect = txtSections.getText().toString();
                try {
                    // Online, the picker opens only when at least one class name has been
                    // received.
                    if (NetworkConncetion.CheckInternetConnection(Admissionslist.this)) {
                        if (spinnerList.length > 0) {
                            chooseSectionsDialog();
                        }
                    }else {
                        // "activity" mode makes a pick filter local admission rows into the main
                        // list instead of only setting a label.
                        getSectionsData(txtSections,"activity");

                    }
                } catch (Exception ex) {
                    Log.e("Exception", "" + ex.toString());
                }

            }
        });

        ///sync admission enquiries
        txtSync.setVisibility(View.VISIBLE);
        // Uploads every locally pending enquiry when online; offline taps do nothing.
        txtSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkConncetion.CheckInternetConnection(Admissionslist.this)) {
                    try {
                        // Cursor columns are read by position: 0 is the local row key, and 2–5 and
                        // 7–14 hold the enquiry fields in the order they are put below; 6 is not
                        // sent.
                        Cursor cursor=dbHelper.getPendingAdmissionData();
                        if (cursor.getCount()!=0){
                            while (cursor.moveToNext()){
                                // A fresh one-element array per row, so each pending row becomes
                                // its own request and can be deleted on its own success.
                                JSONArray enquiryArray = new JSONArray();
                                JSONObject enquiry = new JSONObject();
                                enquiry.put("Firstname",cursor.getString(2));
                                enquiry.put("Gender",cursor.getString(3));
                                enquiry.put("DOB", cursor.getString(4));
                                enquiry.put("AppliedClass_LU_ID",cursor.getString(5));
                                enquiry.put("FYIYear",cursor.getString(7));
                                enquiry.put("ParentType",cursor.getString(8));
                                enquiry.put("Father_Firstname",cursor.getString(9));
                                enquiry.put("Corr_Mobile",cursor.getString(10));
                                enquiry.put("Corr_Country_ID",cursor.getString(11));
                                enquiry.put("Corr_State_ID",cursor.getString(12));
                                enquiry.put("Corr_District_ID",cursor.getString(13));
                                enquiry.put("Corr_City_ID",cursor.getString(14));
                                // School and user IDs come from the current session, not from the
                                // stored row.
                                enquiry.put("SchoolID",AppController.getInstance().getSchoolID());
                                enquiry.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                                enquiry.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());

                                enquiryArray.put(enquiry);
                                // Requests run asynchronously through Volley, so the loop finishes
                                // and the cursor is closed before any reply arrives; only the
                                // string row key is carried into the callback.
                                SyncStudentDetails(enquiryArray,cursor.getString(0));
                            }
                        }
                        cursor.close();
                    }catch (Exception ex){
                        Log.e("Exception", "" + ex.toString());

                    }

                }
            }
        });
        // Opens a bottom sheet for preparing offline use: refresh the local section list, pick a
        // class from it, then download that class's enquiries into the local store.
        txtoffline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dbHelper.getdata_sections().close();
                if (NetworkConncetion.CheckInternetConnection(Admissionslist.this)) {
                    View mView = getLayoutInflater().inflate(R.layout.offlineview, null);
                    final TextView txtIdcardSec = (TextView) mView.findViewById(R.id.txtIdcardSec);

                    Button btn_loadSection = (Button) mView.findViewById(R.id.btn_loadsections);
                    Button btn_getData = (Button) mView.findViewById(R.id.btn_idcardsinfo);
                    btn_getData.setText("GET ADMISSION INFORMATION");
                    LinearLayout layIdCardSec = (LinearLayout) mView.findViewById(R.id.layIdCardSec);
                    final Dialog mBottomSheetDialog = new Dialog(Admissionslist.this, R.style.MaterialDialogSheet);
                    mBottomSheetDialog.setContentView(mView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                    mBottomSheetDialog.show();

                    // Clears the local sections table before asking for classes again; the
                    // "sectionsinfo" branch of requestCompleted writes rows back into it.
                    btn_loadSection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkConncetion.InternetConnectivity(Admissionslist.this)) {
                                dbHelper.delete_SectionsTable();
                                Global.getclassesData(Admissionslist.this);
                            }
                        }
                    });
                    // "dialog" mode only writes the chosen class into txtIdcardSec and
                    // DialogClassId, which the button below reads.
                    layIdCardSec.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getSectionsData(txtIdcardSec,"dialog");

                        }
                    });
                    btn_getData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both a chosen class and a connection are required. DialogClassId
                            // is only meaningful after a pick in the "dialog" picker fills
                            // txtIdcardSec.
                            if (!TextUtils.isEmpty(txtIdcardSec.getText().toString())) {
                                if (NetworkConncetion.InternetConnectivity(Admissionslist.this)) {
                                    // The sheet closes only after the download has been requested;
                                    // without a connection it stays open.
                                    Global.getAdmissionEnquiryinfo(Admissionslist.this, DialogClassId);
                                    mBottomSheetDialog.cancel();
                                }
                            }
                        }
                    });


                }
            }});

        // First load shows all enquiries because ClassID is still empty; onResume, which runs
        // right after onCreate, requests the same total again.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getAdmissionEnquirydatatotal(Admissionslist.this,ClassID);
        }


       // Starts with an empty list; a later result installs a new adapter with its own data.
       listAttendce.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new AdmissionsAdapter(getApplicationContext(), arrayList);
       listAttendce.setAdapter(mAdapter);
       listAttendce.startAnimation(AnimationUtils.loadAnimation(this, R.anim.custom_bounce_entry));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listAttendce.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
       listAttendce.addItemDecoration(dividerItemDecoration);

    }
    /**
     * Posts one pending enquiry. The JSON array is placed, encoded, in the URL query string, not
     * in the body; the getHeaders and getBodyContentType overrides
     * only label the request. RowId is the local key to delete on success.
     */
    private void SyncStudentDetails(JSONArray jsonArray,final String RowId){
        Loader.showDialog(this);
        // Builds the URL as root + endpoint + URL-encoded JSON + "&mode=1"; for example,
        // [{"Gender":"M"}] is appended in encoded form.
        String BASE_URL = Urls.rootUrl + Urls.POSTAVESTUDENTDETAILS+Uri.encode(jsonArray.toString())+"&mode=1";
        Log.e("admissions", "" + BASE_URL);
        // The JSON is encoded above, so this finds no space left to escape.
        BASE_URL=BASE_URL.replace(" ", "%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BASE_URL, new Response.Listener<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                Log.e("admissions", "" + response);
                Loader.hideDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a top-level "message" equal to "success" counts; any other value shows
                    // a retry toast and leaves the row pending, and a reply that is not JSON is
                    // dropped with no message.
                    if (jsonObject.getString("message").equals("success")){
                        Toast.makeText(getApplicationContext(), "Successfully Submitted", Toast.LENGTH_LONG).show();
                        // Deleting the uploaded row keeps a later sync from sending it twice.
                        dbHelper.deletePendingAdmission(RowId);
                        // Reopens the local class picker in "activity" mode after each success, so
                        // with several pending rows it can open once per successful reply.
                        getSectionsData(txtSections,"activity");

                    }else {
                        Toast.makeText(getApplicationContext(), "Sorry please try again", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {

                }
            }

        }, new Response.ErrorListener() {
            // Network errors only hide the loader; the row stays pending for the next sync.
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
            }
        }) {
            // The StateID header sends the state ID stored in the session along with the request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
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
        // Waits up to 200000 ms with zero retries, so a slow upload is not sent a second time by
        // Volley.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is built for every request, one per pending row during a sync.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
    /**
     * Reads the local sections table into three parallel arrays and opens the picker; with no
     * local rows it only asks the user to load sections first.
     */
    private void getSectionsData(TextView txtSection, String from) {

        try {
            Cursor cursor = dbHelper.getdata_sections();
            Arr_SectionID.clear();
            Arr_ClasssName.clear();
            Arr_ClassID.clear();
            if (cursor.getCount() != 0) {
                while (cursor.moveToNext()) {
                    // Column 1 is the section ID, 2 the class name and 3 the class ID; the arrays
                    // keep that pairing by index.
                    String sec_ID = cursor.getString(1);
                    String ClassName = cursor.getString(2);
                    String classID = cursor.getString(3);
                    Arr_SectionID.add(sec_ID);
                    Arr_ClasssName.add(ClassName);
                    Arr_ClassID.add(classID);
                }
                // The arrays are reallocated to the exact row count, so the picker's positions
                // line up with them.
                strArr_SectionID = new String[Arr_SectionID.size()];
                strArr_ClassName = new String[Arr_ClasssName.size()];
                strArr_ClassID = new String[Arr_ClassID.size()];
                for (int i = 0; i < Arr_SectionID.size(); i++) {
                    strArr_SectionID[i] = Arr_SectionID.get(i);
                    strArr_ClassName[i] = Arr_ClasssName.get(i);
                    strArr_ClassID[i] = Arr_ClassID.get(i);
                }

                ChooseStudentSection(txtSection, from,strArr_SectionID,strArr_ClassName,strArr_ClassID);

            } else {
                Toast.makeText(this, "Please Load Sections First", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Log.e("Exception: ", "" + ex.toString());
        }

    }
    /**
     * A non-cancelable bottom-sheet list of class names; picking one sets the target label and
     * DialogClassId, and in "activity" mode it also replaces the main list with local rows for
     * that class.
     */
    public void ChooseStudentSection(final TextView txtIdcardSec, final String from, final String[] strArr_SectionID, final String[] strArr_ClassName, final String[] strArr_ClassID) {
        View view1 = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        ImageView img_ok = (ImageView) view1.findViewById(R.id.txtBottomOK);
        ImageView txt_cancel = (ImageView) view1.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = (TextView) view1.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Sections");

        final ListView listView = (ListView) view1.findViewById(R.id.listDialog);

        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view1);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();


        // OK and cancel both only close the sheet; nothing changes unless a row was picked.
        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }


        });

        // Rows are the class names, so a list position indexes straight into strArr_ClassID.
        BottomAdapter bottomAdapter = new BottomAdapter(this, R.layout.item_bottom, strArr_ClassName);
        listView.setAdapter(bottomAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtIdcardSec.setText(strArr_ClassName[position]);
                 // Class ID for the picked position; for example, position 2 takes
                 // strArr_ClassName[2] as the label and strArr_ClassID[2] as the ID.
                 DialogClassId=strArr_ClassID[position];
                Log.e("id",""+DialogClassId);
                mBottomSheetDialog.dismiss();
                if (from.equals("activity")) {
                    arrayList.clear();
                    // Local admission rows stored for the picked class ID.
                    Cursor cursor=dbHelper.getAdmissionData(DialogClassId);

                    if (cursor.getCount() != 0) {
                        while (cursor.moveToNext()) {
                        EnquiryStudentsData enquiryStudentsData=new EnquiryStudentsData();
                    // Name, gender, DOB and applied class name come from columns 2, 3, 4 and 6;
                    // the status shown is taken from column 15, not from the column-5 value.
                    String firstname=cursor.getString(2);
                    String appliedClassName=cursor.getString(6);
                    String gender=cursor.getString(3);
                    String dob=cursor.getString(4);
                    String status=cursor.getString(5);
                        String ApplicationStatus=cursor.getString(15);
                        enquiryStudentsData.setFirstname(firstname);
                        enquiryStudentsData.setAppliedClassName(appliedClassName);
                        enquiryStudentsData.setGender(gender);
                        enquiryStudentsData.setDOB(dob);
                        enquiryStudentsData.setStatus(ApplicationStatus);
                        arrayList.add(enquiryStudentsData);
                        Log.e("offline data", ""+firstname+"---"+appliedClassName+"---"+gender+"---"+dob+"---"+ApplicationStatus);
                         }
                        try{
                            Log.e("Enquirydata size", ""+arrayList.size());
                            // With rows, swaps in the offline adapter, hides the empty-state view
                            // and updates the count; with none, shows the empty-state view.
                            if (arrayList.size() > 0) {
                                listAttendce.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                admissionsAdapteroffline = new AdmissionsAdapteroffline(getApplicationContext(), arrayList);
                                listAttendce.setAdapter(admissionsAdapteroffline);
                                admissionsAdapteroffline.notifyDataSetChanged();
                                listAttendce.setItemAnimator(new DefaultItemAnimator());
                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listAttendce.getContext(), DividerItemDecoration.VERTICAL);
                                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(Admissionslist.this, R.drawable.line_divider));
                                listAttendce.addItemDecoration(dividerItemDecoration);
                                schoolHolidaysrelativeLayout.setVisibility(View.GONE);
                                listAttendce.setVisibility(View.VISIBLE);
                                showNumberOfItems();

                            } else {
                                schoolHolidaysrelativeLayout.setVisibility(View.VISIBLE);
                                listAttendce.setVisibility(View.GONE);
                                Toast.makeText(Admissionslist.this, "No data found", Toast.LENGTH_SHORT).show();
                                showNumberOfItems();
                            } }catch (Exception ex){

                            }

                    }else {
                        Log.e("cursor", ""+cursor.getCount());
                        try {
                            // The list shown (online or offline) drops the rows cleared above.
                            listAttendce.getAdapter().notifyDataSetChanged();
                            schoolHolidaysrelativeLayout.setVisibility(View.VISIBLE);
                            listAttendce.setVisibility(View.GONE);

                        } catch (Exception ex) {
                            Log.e("admissionOfflineAdapter", "" + ex.toString());
                        }
                    }
                }
            }
        });
    }
    /**
     * Reloads from the server whenever the screen comes back: the picked class if ClassID is set,
     * otherwise the school-wide total.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(ClassID)) {
            if (NetworkConncetion.CheckInternetConnection(this)) {
                Global.getAdmissionEnquirydata(Admissionslist.this,ClassID);
            }
        } else {
            if (NetworkConncetion.CheckInternetConnection(this)) {
                Global.getAdmissionEnquirydatatotal(Admissionslist.this,ClassID);
            }
        }



        // Shows the last counted value right away; a reload updates it again when its result comes
        // in.
        total_students.setText(""+count);
    }
    /**
     * Server-backed class picker built from spinnerList; a pick maps the name back to section and
     * class IDs and requests that class's enquiries.
     */
    public void chooseSectionsDialog() {
        View view1 = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = (LinearLayout) view1.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
        ImageView img_ok = (ImageView) view1.findViewById(R.id.txtBottomOK);
        ImageView txt_cancel = (ImageView) view1.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = (TextView) view1.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Class");

        final ListView listView = (ListView) view1.findViewById(R.id.listDialog);

        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view1);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();


        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }


        });

        BottomAdapter bottomAdapter = new BottomAdapter(this, R.layout.item_bottom, spinnerList);
        listView.setAdapter(bottomAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtSections.setText(spinnerList[position]);
                // Matches by class name over the whole list, so if two classes share a name, the
                // later one's IDs win.
                for (int i = 0; i < sectionList.size(); i++) {
                    if (spinnerList[position].equals(sectionList.get(i).getClassName())) {

                        SectionID = sectionList.get(i).getSectionID();
                        ClassID = sectionList.get(i).getClassID();

                    }
                }

                mBottomSheetDialog.dismiss();
                // Requested without a connectivity check, unlike the other server calls here.
                Global.getAdmissionEnquirydata(Admissionslist.this,ClassID);
            }
        });
    }
    /**
     * Only online; offline the header falls back to local sections when tapped.
     */
    private void gettingSections() {
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getclassesList(Admissionslist.this);

        }
    }

   /**
    * Dispatches results by the tag in where; unknown tags are ignored, and a result of the wrong
    * type throws inside a try whose catch hides it.
    */
   @Override
    public void requestCompleted(Object result, String where) {
        Log.e("yppatt", "" + where);
        // Rebuilds spinnerList at the same length and order as the new sectionList.
        if (where.equals("sectionsList")) {
            // Clears the old list object before the reference is replaced, so anything still
            // holding the previous list sees it empty.
            sectionList.clear();
            sectionList = (ArrayList<TeacherSections>) result;
            spinnerList = new String[sectionList.size()];
            for (int i = 0; i < sectionList.size(); i++) {
                spinnerList[i] = sectionList.get(i).getClassName();
            }
        }else if (where.equals("sectionsinfo")) {
            try {
                sectionList = (ArrayList<TeacherSections>) result;
                spinnerList = new String[sectionList.size()];
                if (sectionList.size()>0){
                    for (int i = 0; i < sectionList.size(); i++) {
                        spinnerList[i] = sectionList.get(i).getClassName();
                           dbHelper.insert_sections(sectionList.get(i).getSectionID(),sectionList.get(i).getClassName(),sectionList.get(i).getClassID());
                    }
                    Toast.makeText(this, "Sections Loaded Successfully", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
            }
        }else if (where.equals("admissionlistinfo")) {
            try {
                arrayList = (ArrayList<EnquiryStudentsData>) result;
                if (arrayList.size() > 0) {
                    // Clears local rows keyed by the applied class of the first item before
                    // inserting, so a repeat download replaces that class's data.
                    dbHelper.deleteAdmessionRecordAtPosition(arrayList.get(0).getAppliedClass_LU_ID());
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Skips an item when a local row with the same first name and mobile
                        // already exists, which keeps duplicates within one result out as well.
                        Cursor cursor = dbHelper.CheckUniquAdmissionInfo(arrayList.get(i).getFirstname(), "", arrayList.get(i).getCorr_Mobile());
                        Log.e("cursor count", ""+cursor.getCount());
                        if (cursor.getCount() == 0) {
                            dbHelper.insert_AdmissionInfo(arrayList.get(i).getFirstname(),arrayList.get(i).getschoolID(),arrayList.get(i).getGender(),arrayList.get(i).getDOB(), arrayList.get(i).getCorr_Mobile(),arrayList.get(i).getAppliedClass_LU_ID(),arrayList.get(i).getAppliedClassName());

                        }
                    }
                }
            } catch (Exception ex) {
                Log.e("requestCompleted: ", "" + ex.toString());

            }
        } else if (where.equals("admissionlist")) {
                try {
                    // Empties the previous list object before switching to the result list.
                    arrayList.clear();
                    arrayList = (ArrayList<EnquiryStudentsData>) result;
                    if (arrayList.size() > 0) {

                        listAttendce.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        mAdapter = new AdmissionsAdapter(getApplicationContext(), arrayList);
                        listAttendce.setAdapter(mAdapter);
                        listAttendce.startAnimation(AnimationUtils.loadAnimation(this, R.anim.custom_bounce_entry));
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listAttendce.getContext(), DividerItemDecoration.VERTICAL);
                        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
                        listAttendce.addItemDecoration(dividerItemDecoration);
                        schoolHolidaysrelativeLayout.setVisibility(View.GONE);
                        listAttendce.setVisibility(View.VISIBLE);
                        showNumberOfItems();
                    } else {
                        schoolHolidaysrelativeLayout.setVisibility(View.VISIBLE);
                        listAttendce.setVisibility(View.GONE);
                        listAttendce.clearAnimation();
                        showNumberOfItems();
                    }
                } catch (Exception ex) {

                }
        }else if (where.equals("admissionlisttotal")) {
            try {
                arrayList.clear();
                arrayList = (ArrayList<EnquiryStudentsData>) result;
                if (arrayList.size() > 0) {

                    listAttendce.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    mAdapter = new AdmissionsAdapter(getApplicationContext(), arrayList);
                    listAttendce.setAdapter(mAdapter);
                    listAttendce.startAnimation(AnimationUtils.loadAnimation(this, R.anim.custom_bounce_entry));
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listAttendce.getContext(), DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
                    listAttendce.addItemDecoration(dividerItemDecoration);
                    schoolHolidaysrelativeLayout.setVisibility(View.GONE);
                    listAttendce.setVisibility(View.VISIBLE);
                    showNumberOfItems();
                } else {
                    schoolHolidaysrelativeLayout.setVisibility(View.VISIBLE);
                    listAttendce.setVisibility(View.GONE);
                    listAttendce.clearAnimation();
                    showNumberOfItems();
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * The count follows whatever list arrayList points to now, whether from the server or local
     * rows.
     */
    private void showNumberOfItems() {
        count = arrayList.size();
        total_students.setText(String.valueOf(count));
    }


  /**
   * Errors from server calls change nothing on screen; the last shown list and count remain.
   */
  @Override
    public void requestError(VolleyError error) {

    }

}
