/*
 * Lets a teacher or admin browse a section's students for ID cards, either live from the server or
 * from a local SQLite cache kept by DbHelper, and pushes locally stored student photos back to the
 * server. Server results come back through requestCompleted, and a flag string picks what happens:
 * "sectionsList" fills the online section picker, "sectionsinfo" also caches the sections,
 * "SectionWistStudentsInfo" caches certain students for offline use, and "attendence" fills the
 * online list. The offline path reads cached sections through getSectionsData into
 * ChooseStudentSection, which reads the cached students into IdCardsOfflineAdapter. Sync walks the
 * pending DB rows, and each row starts an UploadOfflineIdImageToServer multipart upload whose
 * response is handed to ImageUpload. ImageUpload then registers the image and removes the local
 * file and the row. Section ids picked in the dialogs are kept in selectSection and
 * DialogSectionId for the calls that follow.
 */
package com.welderio.school.successhighschool.idcards;

import Objects.StudentIdCardData;
import Objects.TeacherSectionStudentData;
import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.AndroidMultiPartEntity;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.adapters.IdCardsAdapter;
import com.welderio.school.successhighschool.adapters.IdCardsOfflineAdapter;
import com.welderio.school.successhighschool.homework.BottomAdapter;
import com.welderio.school.successhighschool.qrreader.DbHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * ApiInterface supplies requestCompleted and requestError, the callbacks whose flag strings decide
 * which list or cache a server result updates.
 */
public class IdCardsActivity extends AppCompatActivity implements ApiInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.viewheader)
    View viewHeader;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;

    /**
     * Replaced wholesale by each section result, and index-aligned with spinnerList, so a picker
     * position also indexes the matching section id here.
     */
    private ArrayList<TeacherSections> sectionList = new ArrayList<>();
    /**
     * Replaced by the result list in requestCompleted rather than refilled, so an adapter built
     * earlier keeps the old list object.
     */
    private ArrayList<TeacherSectionStudentData> studentsList = new ArrayList<>();
    /**
     * Stays null until a section is tapped in chooseSections; onResume refetches only once it is
     * set.
     */
    String selectSection = null;

    @BindView(R.id.listIdcards)
    RecyclerView listIdCards;

    @BindView(R.id.eventsRelativeView)
    RelativeLayout eventsRelativeView;


    IdCardsAdapter mAdapter;
    IdCardsOfflineAdapter idCardsOfflineAdapter;

    /**
     * Captures the label text when the online picker opens; the picker's OK button compares
     * against it to tell whether a section was chosen.
     */
    String secName;
    /**
     * Null until the first "sectionsList" or "sectionsinfo" result arrives; a tap on the section
     * label before then throws inside the listener's try and is only logged.
     */
    String[] spinnerList;

    @BindView(R.id.layIdCardSec)
    LinearLayout laySec;
    @BindView(R.id.txtIdcardSec)
    TextView txtSec;

    /**
     * Stays null if the constructor throws, because onCreate only logs that exception.
     */
    private DbHelper dbHelper;
    @BindView(R.id.txtSync)
    TextView txtSync;
    @BindView(R.id.txtoffline)
    TextView txtoffline;

    /**
     * These three arrays run in parallel: the same index in each describes one cached section, and
     * getSectionsData rebuilds all three together.
     */
    private String strArr_SectionID[] = {};
    private String strArr_SectionName[] = {""};
    private String strArr_ClassID[] = {""};

    /**
     * Scratch lists filled from the sections cursor before being copied into the fixed-size arrays
     * above.
     */
    private ArrayList<String> Arr_SectionID = new ArrayList<>();
    private ArrayList<String> Arr_SectionName = new ArrayList<>();
    private ArrayList<String> Arr_ClassID = new ArrayList<>();

    private ArrayList<String> StudentID = new ArrayList<>();
    private ArrayList<String> ImagePath = new ArrayList<>();

    /**
     * Section id last chosen in ChooseStudentSection; the offline dialog's info button and the
     * offline list query both read it.
     */
    private String DialogSectionId;
    /**
     * Final because the offline adapter is built on this exact list, so it is cleared and refilled
     * in place, never reassigned.
     */
    final ArrayList<StudentIdCardData> studentIdCardDataList = new ArrayList<>();

    /**
     * Sent as the StateID header in ImageUpload and as the first half of the multipart "school"
     * field.
     */
    String stateID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcards);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // A failure is only logged, which leaves dbHelper null for every later use.
            dbHelper = new DbHelper(this);
        } catch (Exception e) {
            Log.e("Exception db creation", "" + e.toString());
        }


        // the combined "AP & TS" state is sent to the server as "AP"
        if (AppController.getInstance().getStateId().contains("AP & TS")) {
            stateID = "AP";
        } else {
            stateID = AppController.getInstance().getStateId();
        }
        Log.e("getStateId", "" + stateID);


        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.idcards));
        txtType.setTextColor(getResources().getColor(R.color.profile));

        txtName.setText(AppController.getInstance().getUserName());

        // && binds tighter than ||, so this reads as (type non-empty and "Teacher") or "Admin".
        // Both of those hide the header photo; any other user type gets their own photo loaded.
        if (!TextUtils.isEmpty(AppController.getInstance().getUserType()) && AppController.getInstance().getUserType().contentEquals("Teacher") ||
                AppController.getInstance().getUserType().contentEquals("Admin")) {
            imgPic.setVisibility(View.GONE);

        } else {
            String imgPath = AppController.getInstance().getPhoto();
            // The stored photo path becomes server-relative, with spaces encoded. For example
            // "~/Photos/a b.jpg" becomes "/Photos/a%20b.jpg" and is appended to Urls.ImageUrl;
            // Picasso shows no_media if the load fails.
            String strImage = imgPath.replace("~/", "/");
            strImage = strImage.replaceAll(" ", "%20");
            Picasso.with(this).load(Urls.ImageUrl + strImage).error(R.drawable.no_media).into(imgPic);
        }

        try {
            // The header subtitle depends on the user type. For a teacher it depends on which
            // subject strings are non-empty: first "Maths" and second empty gives "Maths(Class
            // Teacher)", and both empty gives "Teacher". Any exception from the getters only skips
            // the subtitle.
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());

            } else if (AppController.getInstance().getUserType().equals("Admin") || AppController.getInstance().getUserType().equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());

            } else if ((AppController.getInstance().getfirstsubject().isEmpty())
                    && (AppController.getInstance().getsecondsubject().isEmpty())) {

                txtClass.setText("Teacher");

            } else if ((!AppController.getInstance().getfirstsubject().isEmpty())
                    && (!AppController.getInstance().getsecondsubject().isEmpty())) {

                txtClass.setText(AppController.getInstance().getfirstsubject() + " , " + AppController.getInstance().getsecondsubject() + " " + "(Class Teacher)");
            } else if ((!AppController.getInstance().getfirstsubject().isEmpty())
                    && (AppController.getInstance().getsecondsubject().isEmpty())) {

                txtClass.setText(AppController.getInstance().getfirstsubject() + "(Class Teacher)");

            } else if ((AppController.getInstance().getfirstsubject().isEmpty())
                    && (!AppController.getInstance().getsecondsubject().isEmpty())) {

                txtClass.setText(AppController.getInstance().getsecondsubject() + "(Class Teacher)");

            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }

        Window window = this.getWindow();
        // Clearing the translucent flag and drawing the bar background are both needed for
        // setStatusBarColor to take effect, and that call exists only from API 21.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.profile));


        imgLogo.setBackgroundResource(R.drawable.idcardicon);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.profile));
        viewHeader.setBackgroundColor(getResources().getColor(R.color.profile));


        // The initial server load runs only when online; offline, the section picker has to rely
        // on the local cache instead.
        if (NetworkConncetion.CheckInternetConnection(IdCardsActivity.this)) {
            Global.getAssignmentList(IdCardsActivity.this);
        }

        txtSync.setVisibility(View.VISIBLE);

        txtSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkConncetion.CheckInternetConnection(IdCardsActivity.this)) {
                    try {

                        // upload every locally stored photo that is still pending
                        Cursor cursor = dbHelper.getPendingRecords();
                        // Columns 3 and 9 of a pending row hold the student id and the local image
                        // path, the same indices ChooseStudentSection reads from the ID-card rows.
                        if (cursor.getCount() != 0) {
                            while (cursor.moveToNext()) {

                                String studentID = cursor.getString(3);
                                String imgPath = cursor.getString(9);
                                Log.e("Offline", "StudentId :" + studentID + "---ImagePath :" + imgPath);
                                // Each pending row starts its own AsyncTask, so three pending rows
                                // launch three uploads, each with its own progress dialog.
                                new UploadOfflineIdImageToServer(IdCardsActivity.this, studentID, imgPath).execute();
                            }

                        } else {

                            Toast.makeText(IdCardsActivity.this, "No Pending Records Found", Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {
                        Log.e("Sync Exception", "" + e.toString());
                    }
                }

            }
        });

        // Opens a bottom sheet for preparing offline data: loading the sections and caching a
        // section's students. It needs a connection and does nothing offline.
        txtoffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dbHelper.getdata_sections();

                if (NetworkConncetion.CheckInternetConnection(IdCardsActivity.this)) {

                    final View dialogView = getLayoutInflater().inflate(R.layout.offlineview, null);

                    final TextView txtIdcardSec = (TextView) dialogView.findViewById(R.id.txtIdcardSec);
                    Button btnIdcardsInfo = (Button) dialogView.findViewById(R.id.btn_idcardsinfo);
                    Button btnLoadSection = (Button) dialogView.findViewById(R.id.btn_loadsections);
                    LinearLayout laySec = (LinearLayout) dialogView.findViewById(R.id.layIdCardSec);

                    final Dialog mBottomSheetDialog = new Dialog(IdCardsActivity.this, R.style.MaterialDialogSheet);
                    mBottomSheetDialog.setContentView(dialogView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                    mBottomSheetDialog.show();


                    btnLoadSection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (NetworkConncetion.InternetConnectivity(IdCardsActivity.this)) {
                                // Clearing the cached sections before refetching keeps repeated
                                // loads from duplicating rows. The "sectionsinfo" branch of
                                // requestCompleted inserts the fresh ones.
                                dbHelper.delete_SectionsTable();
                                Global.getSectionData(IdCardsActivity.this);
                            }

                        }
                    });


                    laySec.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The "dialog" flag makes a choice only set the label and
                            // DialogSectionId, without loading the offline list behind the sheet.
                            getSectionsData(txtIdcardSec, "dialog");

                        }
                    });

                    btnIdcardsInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Nothing is fetched until a section has been picked, which shows up
                            // as a non-empty label.
                            if (!TextUtils.isEmpty(txtIdcardSec.getText().toString())) {
                                if (NetworkConncetion.InternetConnectivity(IdCardsActivity.this)) {
                                    Global.getSectionWistStudentsInfo(IdCardsActivity.this, DialogSectionId, mBottomSheetDialog);
                                }
                            }

                        }
                    });

                }

            }
        });

        // Online, the label opens the server-backed picker, but only after a section result has
        // built spinnerList. Offline, it opens the cached sections with the "activity" flag, which
        // also loads the cached students.
        laySec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secName = txtSec.getText().toString();
                try {
                    if (NetworkConncetion.CheckInternetConnection(IdCardsActivity.this)) {
                        if (spinnerList.length > 0) {
                            chooseSections();
                        }
                    } else {

                        getSectionsData(txtSec, "activity");
                    }
                } catch (Exception e) {
                    Log.e("Exception", "" + e.toString());
                }
            }
        });


    }

    /**
     * Reads every cached section row, taking the id, name and class id from columns 1, 2 and 3. It
     * copies them into the parallel arrays and opens the picker on them. An empty table only shows
     * a toast asking the user to load sections first.
     */
    private void getSectionsData(TextView txtSec, String flag) {

        try {

            Cursor cursor = dbHelper.getdata_sections();

            // Clearing first stops rows from an earlier opening from piling up ahead of the new
            // ones.
            Arr_SectionID.clear();
            Arr_SectionName.clear();
            Arr_ClassID.clear();

            if (cursor.getCount() != 0) {

                while (cursor.moveToNext()) {


                    String sectionsID = cursor.getString(1);
                    String sectionsName = cursor.getString(2);
                    String classID = cursor.getString(3);

                    Arr_SectionID.add(sectionsID);
                    Arr_SectionName.add(sectionsName);
                    Arr_ClassID.add(classID);

                }
                // Fresh arrays sized to the row count, so two cached sections give three arrays of
                // length 2 with matching indices.
                strArr_SectionID = new String[Arr_SectionID.size()];
                strArr_SectionName = new String[Arr_SectionName.size()];
                strArr_ClassID = new String[Arr_ClassID.size()];

                for (int i = 0; i < Arr_SectionID.size(); i++) {
                    strArr_SectionID[i] = Arr_SectionID.get(i);
                    strArr_SectionName[i] = Arr_SectionName.get(i);
                    strArr_ClassID[i] = Arr_ClassID.get(i);

                }
                ChooseStudentSection(txtSec, flag, strArr_SectionID, strArr_SectionName, strArr_ClassID);
            } else {
                Toast.makeText(IdCardsActivity.this, "Please Load Sections First", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Log.e("Exception: ", "" + e.toString());
        }
    }

    /**
     * Shows the given section names in a bottom sheet. A tap sets the label and DialogSectionId,
     * and for the "activity" flag it also loads the cached students for that section into the
     * offline list. OK and cancel both only close the sheet.
     */
    public void ChooseStudentSection(final TextView txtSec, final String flag, final String strArr_SectionID[], final String[] strArr_SectionName, String[] strArr_ClassID) {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = (LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.profile));
        ImageView txtBottomOK = (ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = (TextView) view.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Sections");
        ListView listDialog = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Not cancelable, so only OK, cancel or an item tap can close the sheet.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();
            }
        });
        txtBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        // The list shows the names, and the tapped position indexes the id array at the same
        // position.
        listDialog.setAdapter(new BottomAdapter(IdCardsActivity.this, R.layout.item_bottom, strArr_SectionName));
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtSec.setText(strArr_SectionName[position]);
                DialogSectionId = strArr_SectionID[position];

                Log.e("id", "" + DialogSectionId);
                mBottomSheetDialog.dismiss();


                if (flag.equals("activity")) {
                    studentIdCardDataList.clear();
                    // In the cached ID-card rows, column 2 is the name, 3 the student id, 4 the
                    // roll number, 6 the section, 7 the class, 9 the photo and 10 the status. The
                    // status is only logged.
                    Cursor cursor = dbHelper.getIdCardsData(DialogSectionId);

                    if (cursor.getCount() != 0) {


                        while (cursor.moveToNext()) {
                            StudentIdCardData idCardsData = new StudentIdCardData();
                            String studentName = cursor.getString(2);
                            String studentID = cursor.getString(3);
                            String rollNumber = cursor.getString(4);
                            String className = cursor.getString(7);
                            String SectionName = cursor.getString(6);
                            String photo = cursor.getString(9);
                            String status = cursor.getString(10);

                            idCardsData.setNAME(studentName);
                            idCardsData.setStudentID(studentID);
                            idCardsData.setRollNumber(rollNumber);
                            idCardsData.setClassName(className);
                            idCardsData.setSectionName(SectionName);
                            idCardsData.setPhoto(photo);

                            studentIdCardDataList.add(idCardsData);
                            Log.e("offline data", studentName + "---" + studentID + "---" + rollNumber + "---" + className + "---" + SectionName + "--- photo: " + photo + "--- status: " + status + "----" + cursor.getColumnName(10));

                        }

                        try {
                            Log.e("IdCardDataList size", "" + studentIdCardDataList.size());


                            if (studentIdCardDataList.size() > 0) {
                                listIdCards.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                // A new adapter is built over the same shared list each time, and
                                // notifyDataSetChanged then redraws it.
                                idCardsOfflineAdapter = new IdCardsOfflineAdapter(getApplicationContext(), studentIdCardDataList);
                                listIdCards.setAdapter(idCardsOfflineAdapter);
                                idCardsOfflineAdapter.notifyDataSetChanged();
                                listIdCards.startAnimation(AnimationUtils.loadAnimation(IdCardsActivity.this, R.anim.custom_bounce_entry));
                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listIdCards.getContext(),
                                        DividerItemDecoration.VERTICAL);
                                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(IdCardsActivity.this, R.drawable.line_divider));
                                listIdCards.addItemDecoration(dividerItemDecoration);


                            } else {
                                listIdCards.clearAnimation();
                                Toast.makeText(IdCardsActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                        }

                    } else {
                        // No cached students for this section: the list was already cleared above,
                        // so notifying the existing adapter empties the screen. If no offline
                        // adapter exists yet, the exception is caught and logged.
                        Log.e("cursor", "" + cursor.getCount());

                        try {
                            idCardsOfflineAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("idCardsOfflineAdapter", "" + e.toString());

                        }

                    }


                }

            }
        });

    }

    /**
     * When the activity returns to the foreground, the chosen section's students are refetched,
     * but only if a section was tapped earlier and the network is available.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(selectSection)) {
            if (NetworkConncetion.InternetConnectivity(IdCardsActivity.this)) {
                Global.getSectionWistStudentsList(IdCardsActivity.this, selectSection);
            }
            Log.e("onResume", "onResume()");


        }
    }

    @Override
    public void requestError(VolleyError error) {

    }

    /**
     * Dispatches on the flag string; any flag not listed here is ignored.
     */
    @Override
    public void requestCompleted(Object result, String flag) {
        if (flag.equals("sectionsList")) {
            // The old list is cleared and then replaced by the result, and spinnerList is rebuilt
            // from its class names so the two stay index-aligned.
            sectionList.clear();
            sectionList = (ArrayList<TeacherSections>) result;
            spinnerList = new String[sectionList.size()];
            if (sectionList.size() > 0) {
                for (int i = 0; i < sectionList.size(); i++) {
                    spinnerList[i] = sectionList.get(i).getClassName();
                }
            }
        } else if (flag.equals("sectionsinfo")) {
            try {

                // Same rebuild as above, plus each section's id, name and class id is written to
                // the cache. The success toast appears only when at least one section came back,
                // and any exception is swallowed.
                sectionList = (ArrayList<TeacherSections>) result;
                spinnerList = new String[sectionList.size()];
                if (sectionList.size() > 0) {
                    for (int i = 0; i < sectionList.size(); i++) {
                        spinnerList[i] = sectionList.get(i).getClassName();

                        dbHelper.insert_sections(sectionList.get(i).getSectionID(),
                                sectionList.get(i).getClassName(),
                                sectionList.get(i).getClassID());
                    }

                    Toast.makeText(this, "Sections Loaded Successfully", Toast.LENGTH_SHORT).show();


                }


            } catch (Exception e) {


            }

        } else if (flag.equals("SectionWistStudentsInfo")) {

            try {

                // Caches only students whose photo path contains "FeMaleStudent.png" or
                // "FeMaleStudent.jpg", and only if getStudentInfo finds no row for that student
                // yet. Of three students where one matches and is new, only that one is inserted,
                // and fetching again inserts nothing.
                studentsList = (ArrayList<TeacherSectionStudentData>) result;


                if (studentsList.size() > 0) {

                    for (int i = 0; i < studentsList.size(); i++) {

                        if ((studentsList.get(i).getPhoto().contains("FeMaleStudent.png") ||
                                studentsList.get(i).getPhoto().contains("FeMaleStudent.jpg"))) {


                            Cursor cursor = dbHelper.getStudentInfo(studentsList.get(i).getStudentID());

                            if (cursor.getCount() == 0) {
                                dbHelper.insert_IdCardsInfo(studentsList.get(i).getSchool_ID(),
                                        studentsList.get(i).getNAME(),
                                        studentsList.get(i).getStudentID(),
                                        studentsList.get(i).getRollNumber(),
                                        studentsList.get(i).getSectionID(),
                                        studentsList.get(i).getSectionName(),
                                        studentsList.get(i).getClassName(),
                                        studentsList.get(i).getMobile());

                            }

                            Log.e("student info insertion", studentsList.get(i).getStudentID() + " --- " + cursor.getCount());

                        }
                    }

                }


            } catch (Exception e) {
                Log.e("requestCompleted: ", "" + e.toString());

            }

        } else if (flag.equals("attendence")) {

            try {

                // The online list uses IdCardsAdapter. An empty result shows eventsRelativeView in
                // place of the list, and a non-empty one swaps them back.
                studentsList.clear();
                studentsList = (ArrayList<TeacherSectionStudentData>) result;


                if (studentsList.size() > 0) {

                    listIdCards.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    mAdapter = new IdCardsAdapter(getApplicationContext(), studentsList);
                    listIdCards.setAdapter(mAdapter);
                    listIdCards.startAnimation(AnimationUtils.loadAnimation(IdCardsActivity.this, R.anim.custom_bounce_entry));
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listIdCards.getContext(),
                            DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(IdCardsActivity.this, R.drawable.line_divider));
                    listIdCards.addItemDecoration(dividerItemDecoration);
                    eventsRelativeView.setVisibility(View.GONE);
                    listIdCards.setVisibility(View.VISIBLE);


                } else {
                    listIdCards.clearAnimation();
                    eventsRelativeView.setVisibility(View.VISIBLE);
                    listIdCards.setVisibility(View.GONE);
                }


            } catch (Exception e) {


            }

        }
    }

    /**
     * Online section picker over spinnerList. A tap stores that section's id in selectSection and
     * fetches its students. OK with the label unchanged since opening falls back to the first
     * section and fetches it, without setting selectSection.
     */
    public void chooseSections() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = (LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.profile));
        ImageView txtBottomOK = (ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = (TextView) view.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Sections");
        ListView listDialog = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secName.equals(txtSec.getText().toString())) {
                    txtSec.setText(spinnerList[0]);
                    Global.getSectionWistStudentsList(IdCardsActivity.this, sectionList.get(0).getSectionID());
                }
                mBottomSheetDialog.dismiss();
            }
        });
        txtBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        listDialog.setAdapter(new BottomAdapter(IdCardsActivity.this, R.layout.item_bottom, spinnerList));
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtSec.setText(spinnerList[position]);
                // The position indexes sectionList directly, which holds because spinnerList was
                // built from sectionList in the same loop.
                selectSection = sectionList.get(position).getSectionID();

                if (NetworkConncetion.CheckInternetConnection(IdCardsActivity.this)) {
                    Global.getSectionWistStudentsList(IdCardsActivity.this, selectSection);
                }
                mBottomSheetDialog.dismiss();
            }
        });

    }


    /**
     * Second step of an upload: posts the image name the multipart upload returned, together with
     * the student id and flag=2. A response containing "Successfully Saved" deletes the student's
     * local image and cached row; any other response or a blank name shows the save
     * error.
     */
    private void ImageUpload(final Context context, final String studentId, final String imgPath) {

        Loader.showDialog(context);
        if (!TextUtils.isEmpty(imgPath)) {
            // Strips one leading and one trailing double quote, so the name "\"abc.jpg\"" becomes
            // abc.jpg before it goes into the query.
            String photoId = imgPath.replaceAll("^\"|\"$", "");

            // The student id and name are concatenated straight into the query string, and only
            // spaces are then encoded, as %20.
            String StringURL = Urls.rootUrl + Urls.ImagePost + studentId + "&imagename=" + photoId + "&flag=2";
            StringURL = StringURL.replace(" ", "%20");
            Log.e("ImageUpoladString1", "" + StringURL);
            StringRequest request = new StringRequest(Request.Method.POST, StringURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (response.contains("Successfully Saved")) {
                        Alert.shortMessage(getApplicationContext(), "Successfully Saved");

                        // for deleting uploaded files in local folder
                        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/welderio_images");
                        // Only this student's image is deleted; the others wait for their own uploads.
                        if (myDir.isDirectory()) {
                            String[] children = myDir.list();
                            for (int i = 0; i < children.length; i++) {
                                if (children[i].equals(studentId + ".jpg")) {
                                    new File(myDir, children[i]).delete();
                                }
                            }
                        }
                        // remove the uploaded student's record from the local DB
                        dbHelper.deleteIdCardInfoAtStudentID(studentId);

                    } else {
                        Alert.shortMessage(context, getResources().getString(R.string.error_image_save));
                    }

                    Loader.hideDialog();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Loader.hideDialog();
                    // networkResponse can be null, for example when there is no connection at all,
                    // so the body is only read when a response exists. A 400 adds a retry hint.
                    Alert.shortMessage(context, error.getMessage() + " " + (error.networkResponse != null ? error.networkResponse.data : null));
                    if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                        Alert.shortMessage(context, "Please try agian");
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    // The StateID header carries the normalized state from onCreate, so "AP & TS"
                    // is sent as "AP".
                    map.put("Content-Type", "application/json; charset=utf-8");
                    map.put("StateID", stateID);
                    Log.e("map StateID", "" + stateID);
                    return map;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // Each call builds its own Volley request queue.
            Volley.newRequestQueue(IdCardsActivity.this).add(request);
        } else {
            Loader.hideDialog();
            Alert.shortMessage(context, getResources().getString(R.string.error_image_save));
        }
    }

    /**
     * Runs the multipart upload of one stored photo off the UI thread. onPostExecute then passes
     * the server's response string to ImageUpload as the image name. Each instance carries one
     * student id and one file path.
     */
    private class UploadOfflineIdImageToServer extends AsyncTask<Void, Integer, String> {
        ProgressDialog progressDialog;
        String StudentId;
        String ImagePath;
        /**
         * Set only after the entity is fully built; progress is transferred bytes over this total,
         * so 50,000 of 200,000 bytes reports 25.
         */
        long totalSize = 0;
        private Context context;
        /** Set once the server has taken the file; until then the result is an error text. */
        boolean uploaded;

        public UploadOfflineIdImageToServer(IdCardsActivity ctx, String studentID, String imgPath) {
            super();
            this.StudentId = studentID;
            this.ImagePath = imgPath;
            context = ctx;
        }


        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts and dismissed in onPostExecute,
            // whatever the result.
            progressDialog = ProgressDialog.show(context, "Please Wait", "Data Uploading to the Server...");
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();

        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Urls.rootUrl + "Home/StudentImageUploadFromMobile");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });

                File sourceFile = new File(ImagePath);
                Log.e("filePath>>> 2", "" + sourceFile.toString());

                // Adding file data to http body
                entity.addPart("PostedFile", new FileBody(sourceFile));

                // Extra parameters
                entity.addPart("type", new StringBody("Student"));
                // The school field joins the state and school id with a slash, so state "AP" and
                // school id "12" give "AP/12".
                String school = stateID + "/" + AppController.getInstance().getSchoolID();
                entity.addPart("school", new StringBody(school));
                entity.addPart("PhotoID", new StringBody(StudentId));

                Log.e("entity", "" + entity.toString());

                // The length is read after every part has been added, so the progress percentage
                // is measured against the whole request.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);

                HttpEntity responseEntity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();

                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(responseEntity);
                    uploaded = true;
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("onPostExecute: ", "" + result);
            // The response replaces the path here, so ImageUpload receives the server's reply, not
            // the local file path.
            ImagePath = result;

            progressDialog.dismiss();


            // A failed upload shows its error text and stays pending. The registration step runs
            // only after an upload the server took, and only if the device is still online.
            if (!uploaded) {
                Alert.shortMessage(context, result);
            } else if (NetworkConncetion.CheckInternetConnection(context)) {

                ImageUpload(context, StudentId, ImagePath);

            }

            super.onPostExecute(result);
        }

    }

}
