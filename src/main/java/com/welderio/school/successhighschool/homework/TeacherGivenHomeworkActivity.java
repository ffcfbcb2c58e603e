/*
 * Lets a teacher create or edit a homework assignment by picking a section, a subject filtered by
 * that section's class, and an assignment type, then entering the lesson text and attaching
 * cropped images. onCreate asks Global for the lookup lists, which return through requestCompleted
 * under string flags and fill the lists and arrays the bottom-sheet pickers show. An image goes
 * from the camera or gallery through Crop into a scaled PNG, UploadFileToServer posts it, and the
 * returned server path is added to serverPathList. Saving first asks about SMS, then sends a GET
 * with mode=1 for a new assignment or mode=2 for an edit. On success it either sends a bulk SMS,
 * whose "message" callback closes the screen, or closes it at once.
 */
package com.welderio.school.successhighschool.homework;

import Objects.TeacherAssignments;
import Objects.TeacherSections;
import Objects.TeacherSubject;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.AndroidMultiPartEntity;
import Utils.ApiInterface;
import Utils.FixedHeightGridView;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.PermissionPage;
import Utils.Urls;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherGivenHomeworkActivity extends AppCompatActivity implements ApiInterface {
    /**
     * Subject and type IDs read by the edit update; intitview seeds them from the SubjectID and
     * AssignmetType extras, and list picks in the subject and type dialogs overwrite them.
     */
    private String SubID;
    private String AssmntTypeID;
    private static final String PREF_NAME = "LoginCredentials";
    private HomeWorkAdapter workAdapter;
    ApiInterface apiInterface;
    SharedPreferences pref;
    int PRIVATE_MODE = MODE_PRIVATE;
    private ArrayList<String> attList = new ArrayList<>();
    private ArrayList<TeacherSubject> teacherSujectList = new ArrayList<>();
    /**
     * Holds the subjects shown in the last subject dialog, in the same order as subjectsLIst, so a
     * list position indexes both.
     */
    private ArrayList<TeacherSubject> filterSubjects = new ArrayList<>();
    private ArrayList<TeacherAssignments> teacherAssignmentTypeList = new ArrayList<>();
    private ArrayList<TeacherSections> sectionsList = new ArrayList<>();
    /**
     * Server paths of attached images. Edit mode can replace it with the "att" extra, each
     * successful upload appends to it, "removeimg" removes an entry by index, and both saves send
     * it as model2.
     */
    private ArrayList<String> serverPathList = null;
    private ArrayList<String> array1 = new ArrayList<>();
    private ArrayList<String> array2 = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Snapshots of the section, type and subject labels taken just before each dialog opens; OK
     * compares the label against them to detect that nothing was picked.
     */
    String previewSection;
    String preType;
    String preSubj;
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    int CAMERA_REQUEST = 0;
    String filePath = null;
    /**
     * Length of the multipart body, set before the upload starts and used as the divisor for the
     * progress percentage.
     */
    long totalSize = 0;
    @BindView(R.id.teacher_lesson)
    EditText lessonText;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.imgHomeCap)
    ImageView imgCap;
    @BindView(R.id.txtGIVENSubjects)
    TextView txtSubject;
    @BindView(R.id.txtGIVENSections)
    TextView txtSections;
    @BindView(R.id.txtGIVENAssignmentType)
    TextView txtAssignmentType;
    @BindView(R.id.button_save)
    Button saveAssignment;
    @BindView(R.id.layoutTGHMSubject)
    LinearLayout layoutSubject;
    @BindView(R.id.layoutTGHMSections)
    LinearLayout layoutSections;
    @BindView(R.id.layoutTGHMType)
    LinearLayout layoutType;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.viewheader)
    View viewHeader;
    @BindView(R.id.gridHomeWork)
    FixedHeightGridView gridView;
    /**
     * Display names handed to BottomAdapter; each array follows the order of its backing list, so
     * a tapped position maps straight to the matching object.
     */
    String[] subjectsLIst;
    String[] sectionLIst;
    String[] typeLIst;
    private String SectionID = null;
    private String SubjectId;
    private String SenderName;
    private String SectionName;
    private String ClassName;
    private String ClassID;
    String from;
    private String SubjectName;
    private String LUValue;
    private String AssignmetType;
    /**
     * Identifies the record that the mode=2 update changes; it comes only from the intent.
     */
    String AssignmentID;
    String Assignment;
    private String assignmentTypeID;
    private String SubjectID;
    private String AssignmentName = "";
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.imDemo)
    ImageView imgDemo;
    /**
     * Set by the SMS dialog just before a save and read later in that save's response listener.
     */
    private Boolean sendSMS = false;
    /**
     * Sent as the StateID part of every image upload; set once in onCreate.
     */
    private String stateID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherhomeworkinsertion);
        serverPathList = new ArrayList<String>();
        pref = getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        SenderName = pref.getString("shortname", "");
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // before this call every @BindView field is null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imgPic.setVisibility(View.GONE);
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.homework));
        txtName.setText(AppController.getInstance().getUserName());
        try {
            // Header subtitle depends on user type; any exception from these getters is only
            // logged and leaves the subtitle unset.
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());
            } else if (AppController.getInstance().getUserType().equals("Admin") |
                    AppController.getInstance().getUserType().equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());
            } else {


                //teacher,both  based
                if (AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtClass.setText("Teacher");

                } else {
                    if (!AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()) {

                        txtClass.setText(AppController.getInstance().getfirstsubject() + " , " + AppController.getInstance().getsecondsubject() + " (Class Teacher)");
                    } else {
                        if (!AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()) {
                            txtClass.setText(AppController.getInstance().getfirstsubject() + "(Class Teacher)");
                        } else if (AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()) {
                            txtClass.setText(AppController.getInstance().getsecondsubject() + "(Class Teacher)");
                        }
                    }
                }

            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }

        imgLogo.setBackgroundResource(R.drawable.homework);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.homwork));
        viewHeader.setBackgroundColor(getResources().getColor(R.color.homwork));
        // Passed to every HomeWorkAdapter built here so its callbacks reach requestCompleted.
        apiInterface = this;
        Window window = this.getWindow();
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.homwork));
        }
        // Any state value containing "AP & TS" is sent as "AP", so "AP & TS" becomes "AP"; every
        // other value is sent unchanged.
        if (AppController.getInstance().getStateId().contains("AP & TS")) {
            stateID = "AP";
        } else {
            stateID = AppController.getInstance().getStateId();
        }

        Log.e("getStateId", "" + stateID);

        // When offline the lookup lists are never requested, so they stay empty and the three
        // picker taps do nothing because of their size checks.
        if (NetworkConncetion.CheckInternetConnection(TeacherGivenHomeworkActivity.this)) {
            Global.getAssignmentList(TeacherGivenHomeworkActivity.this);
        }
        saveAssignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "from" extra selects the mode. "new" needs a section, subject, type and
                // lesson, and each choice passes if either its ID or its name is set (SectionID
                // null with ClassName "VI" still passes). Any other value only needs the lesson.
                if (getIntent().getStringExtra("from").equals("new")) {
                    if (TextUtils.isEmpty(SectionID) && TextUtils.isEmpty(ClassName)) {
                        Alert.shortMessage(TeacherGivenHomeworkActivity.this, "Choose section");

                    } else if (TextUtils.isEmpty(SubjectId) && TextUtils.isEmpty(SubjectName)) {
                        Alert.shortMessage(TeacherGivenHomeworkActivity.this, "Choose subject");

                    } else if (TextUtils.isEmpty(assignmentTypeID) && TextUtils.isEmpty(AssignmentName)) {
                        Alert.shortMessage(TeacherGivenHomeworkActivity.this, "Choose assignment type");

                    } else if (TextUtils.isEmpty(lessonText.getText().toString())) {
                        Alert.shortMessage(TeacherGivenHomeworkActivity.this, "Please enter assignment lesson");

                    } else {


                        smsAlertDialog();
                    }
                } else {
                    if (TextUtils.isEmpty(lessonText.getText().toString())) {
                        Alert.shortMessage(TeacherGivenHomeworkActivity.this, "Please enter assignment lesson");

                    } else {


                        smsEditAlertDialog();
                    }
                }
            }
        });
        imgCap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image chooser opens only when PermissionPage.readPermission returns true.
                if (PermissionPage.readPermission(TeacherGivenHomeworkActivity.this)) {
                    selectImage();
                }
            }
        });
        layoutSections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionsList.size() > 0) {
                    previewSection = txtSections.getText().toString();
                    chooseSectionsDialog();
                }
            }
        });
        layoutSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("subjects size", "" + teacherSujectList.size());

                if (teacherSujectList.size() > 0) {
                    List<String> filteredList = new ArrayList<>();
                    filteredList.clear();
                    filterSubjects.clear();
                    for (int i = 0; i < teacherSujectList.size(); i++) {

                        Log.e("inside", teacherSujectList.get(i).getSubjectID() + "---" + teacherSujectList.get(i).getSubjectName() + "---" + teacherSujectList.get(i).getClassID());

                        // Keeps subjects whose class equals the chosen section's ClassID, plus any
                        // with ID "9999" whatever their class. With ClassID "5", entries (1,"5"),
                        // (2,"6") and (9999,"3") leave 1 and 9999. With no ClassID only "9999"
                        // entries remain.
                        if (((!TextUtils.isEmpty(ClassID)) && ClassID.contentEquals(teacherSujectList.get(i).getClassID()))
                                || teacherSujectList.get(i).getSubjectID().equals("9999")) {

                            filterSubjects.add(teacherSujectList.get(i));
                            filteredList.add(teacherSujectList.get(i).getSubjectName());
                        }
                    }

                    // Copies the names into an array for BottomAdapter, keeping filterSubjects'
                    // order.
                    subjectsLIst = new String[filteredList.size()];
                    for (int i = 0; i < filteredList.size(); i++) {
                        subjectsLIst[i] = filteredList.get(i);
                    }

                    if (subjectsLIst.length > 0) {
                        // The picker opens for a single matching subject too, so that it is set.
                        preSubj = txtSubject.getText().toString();

                        chooseSubjectsDialog();
                    }


                }
            }
        });
        layoutType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teacherAssignmentTypeList.size() > 0) {
                    preType = txtAssignmentType.getText().toString();
                    chooseTypeDialog();
                }
            }
        });
        // Runs after every listener is set, so edit mode can remove the section listener that was
        // just added.
        intitview();
    }

    /**
     * Both buttons run the update and differ only in the sendSMS flag; dismissing the dialog
     * without a button saves nothing.
     */
    private void smsEditAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(TeacherGivenHomeworkActivity.this);
        builder.setMessage("Are you sure you want to send sms").setCancelable(
                true).setPositiveButton("Yes",
        new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                sendSMS = true;

                sendEditHomeWork();
            }
        }).setNegativeButton("No",
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                sendSMS = false;
                sendEditHomeWork();
            }
        });
        builder.create().show();

    }

    private void sendEditHomeWork() {
        Loader.showDialog(TeacherGivenHomeworkActivity.this);
        updateTeacherAssignments();
    }

    /**
     * Builds the edit payload from SubID and AssmntTypeID and the intent's AssignmentID. A
     * JSONException is only printed and the request is still sent with whatever fields were added.
     */
    private void updateTeacherAssignments() {
        Loader.showDialog(TeacherGivenHomeworkActivity.this);
        JSONArray jsonarray = new JSONArray();
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("School_ID", AppController.getInstance().getSchoolID());
            jsonobject.put("SectionID", SectionID);
            jsonobject.put("Subject", SubID);
            jsonobject.put("AssignmentID", AssignmentID);

            // The lesson ends up in a URL query, so a raw "&" would start a new parameter. It is
            // pre-encoded as %26, after its own "%" as %25, to keep the text whole.
            jsonobject.put("Assignment", lessonText.getText().toString().replace("%", "%25").replace("&", "%26"));
            jsonobject.put("AssignmentType", AssmntTypeID);
            jsonobject.put("CreatedUser_ID", AppController.getInstance().getEmpId());
            jsonobject.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());

            jsonarray.put(jsonobject);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // model2 holds one {"img": path} object per attached image, in list order, and is "[]"
        // when there are none.
        JSONArray array = new JSONArray();
        try {
            if (serverPathList != null) {
                if (serverPathList.size() != 0) {
                    for (int i = 0; i < serverPathList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("img", serverPathList.get(i));
                        array.put(i, jsonObject);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole assignment is sent as JSON inside a GET query string. It is encoded here
        // except for "%", which leaves the lesson's own %25 and %26 escapes for the server to
        // decode. mode=2 marks an update of AssignmentID; saveTeacherAssignments sends the same
        // URL with mode=1.
        String url = (Urls.rootUrl + Urls.weldeRio_TEACHER_SAVE_ASSIGNMENT + Uri.encode(jsonarray.toString(), "%") + "&model2=" + array.toString() + "&mode=2").replace(" ", "%20");
        // The final replace turns any spaces in the unencoded model2 part into %20; the encoded
        // JSON part has none left.
        Log.e("url", "" + url);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
        new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Loader.hideDialog();
                // On a response the save button becomes clickable again. With sendSMS the activity
                // stays open until requestCompleted gets the "message" flag; otherwise it shows
                // Success and finishes here.
                if (response != "") {

                    saveAssignment.setClickable(true);
                    if (sendSMS) {
                        try {
                            JSONArray jsonarray = new JSONArray();
                            JSONObject jsonobject = new JSONObject();

                            jsonobject.put("SchoolID", AppController.getInstance().getSchoolID());
                            jsonobject.put("SectionID", SectionID);
                            jsonobject.put("IsEmployee", "0");
                            jsonobject.put("SmsType", "H");
                            jsonobject.put("SenderName", SenderName);
                            // SMS text is the section name, the subject name, the lesson with the
                            // same % and & escapes, then a dash and the school name, e.g.
                            // "VII-A\nMaths : \nPage 4-School".
                            jsonobject.put("Message", SectionName + "\n" + SubjectName + " : \n" + lessonText.getText().toString().replace("%", "%25").replace("&","%26") + "-" +AppController.getInstance().getSchoolName());
                            jsonobject.put("CreatedBy", AppController.getInstance().getEmpId());
                            jsonobject.put("ModifiedBy", AppController.getInstance().getEmpId());
                            jsonarray.put(jsonobject);
                            Global.sendbulkSms(TeacherGivenHomeworkActivity.this, jsonobject.toString());
                        } catch (JSONException e) {

                        }
                    } else {
                        Loader.hideDialog();
                        Alert.shortMessage(TeacherGivenHomeworkActivity.this, "Success");
                        TeacherGivenHomeworkActivity.this.finish();
                    }

                }
            }
        }, new Response.ErrorListener() {
            // On a network or server error the loader closes and the screen stays open with every
            // entry kept, so the save can be retried.
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                saveAssignment.setClickable(true);
            }
        });

        // A new Volley queue is created for each request.
        RequestQueue queue = Volley.newRequestQueue(TeacherGivenHomeworkActivity.this);
        queue.add(stringRequest);

    }


    /**
     * Copies the launch extras into fields and labels. The SubjectID extra feeds both SubjectID
     * and SubID, and the AssignmetType extra feeds both AssignmetType and AssmntTypeID. The "from"
     * extra is required, since equals is called on it directly.
     */
    private void intitview() {
        SubjectName = getIntent().getStringExtra("SubjectName");
        LUValue = getIntent().getStringExtra("LUValue");
        SectionName = getIntent().getStringExtra("SectionName");
        AssignmentID = getIntent().getStringExtra("AssignmentID");
        Assignment = getIntent().getStringExtra("Assignment");
        ClassID=getIntent().getStringExtra("ClassID");
        SectionID=getIntent().getStringExtra("SectionID");
        SubjectID=getIntent().getStringExtra("SubjectID");
        AssignmetType = getIntent().getStringExtra("AssignmetType");
        SubID=getIntent().getStringExtra("SubjectID");
        AssmntTypeID=getIntent().getStringExtra("AssignmetType");
        String assignmentText = getIntent().getStringExtra("Assignment");
        String sectionText = getIntent().getStringExtra("SectionName");
        String typeText = getIntent().getStringExtra("LUValue");
        String subjectText = getIntent().getStringExtra("SubjectName");

        from = getIntent().getStringExtra("from");
        // In edit mode the section can't be changed, and images already attached come from the
        // "att" extra.
        if (from.equals("edit")) {

            layoutSections.setOnClickListener(null);
             if (getIntent().getStringArrayListExtra("att") != null) {

              serverPathList = getIntent().getStringArrayListExtra
              ("att");
             }

            Log.e("testing", "" + serverPathList.toString());

            try {
                // The grid gets an adapter only when there are attachments; otherwise the first
                // upload creates one in onPostExecute.
                if (serverPathList.size() != 0) {
                    workAdapter = new HomeWorkAdapter(TeacherGivenHomeworkActivity.this, R.layout.item_add_event_layout, serverPathList, apiInterface);
                    Log.e("serverpath", "" + serverPathList.toString());
                    gridView.setAdapter(workAdapter);
                    gridView.setExpanded(true);
                    workAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
        try {

             Log.e("Assignment  ", sectionText + "\n" + typeText + "\n" + subjectText+"\n"+serverPathList);
             Log.e("SubjectId",  SubID + "\n" + AssmntTypeID);
             // In new mode these extras are usually absent, and setText(null) shows an empty
             // label. An empty label then equals the pre-open snapshot, so pressing OK without
             // picking selects the first entry.
             lessonText.setText(assignmentText);
             txtSubject.setText(subjectText);
             txtSections.setText(sectionText);
             txtAssignmentType.setText(typeText);
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }
    }

    /**
     * "Take Photo" goes to captureImage; "Choose from Gallery" opens Crop's picker, which returns
     * under Crop.REQUEST_PICK; both results reach onActivityResult.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    captureImage();
                } else if (options[item].equals("Choose from Gallery")) {
                    Crop.pickImage(TeacherGivenHomeworkActivity.this);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    Uri uri;

    /**
     * Inserts an empty MediaStore entry to get a URI for the camera to write the full photo into.
     * The URI is kept in a field because the camera's result intent does not carry it. Nothing
     * starts if no camera app resolves the intent.
     */
    private void captureImage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent
                    .FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, CAMERA_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Gallery and camera results both go to cropping. The crop result is handled whatever its
        // result code, so handleCrop can report Crop.RESULT_ERROR.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(data.getData());
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            beginCrop(uri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }

    private void beginCrop(Uri source) {
        // The output file always has the same name in the cache directory, so each crop overwrites
        // the last; it is read right away in handleCrop.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));

        // The 302:358 aspect matches the size the image is scaled to in handleCrop, so the scaling
        // does not distort it.
        Crop.of(source, outputUri).withAspect(302, 358).start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Uri selectedImage = Crop.getOutput(result);
            Bitmap bitmap = null;
            try {


                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                // Without the cropped image there is nothing to scale or upload.
                return;
            }
            // Scales the image to exactly 302x358 whatever size the crop produced, without
            // filtering.
            Bitmap out = Bitmap.createScaledBitmap(bitmap, 302, 358, false);

            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/welderio_images");
            myDir.mkdirs();
            // Picks a name from "Image-0.png" to "Image-9999.png" in welderio_images; an existing
            // file with that name is deleted first.
            Random generator = new Random();
            int n = 10000;
            n = generator.nextInt(n);
            String fname = "Image-" + n + ".png";
            File file = new File(myDir, fname);
            if (file.exists())
                file.delete();
            // A write error is only printed; filePath is still set and the upload still runs.
            try {
                FileOutputStream fo = new FileOutputStream(file);
                out.compress(Bitmap.CompressFormat.PNG, 100, fo);
                fo.flush();
                fo.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            filePath = file.getPath();
            // The upload runs on an AsyncTask so the network call stays off the UI thread.
            new UploadFileToServer().execute();
        } else if (resultCode == Crop.RESULT_ERROR) {
            Alert.shortMessage(this, Crop.getError(result).getMessage());
        }
    }

    /**
     * Same request shape as updateTeacherAssignments, but it reads SubjectId and assignmentTypeID,
     * which only the pickers set, sends no AssignmentID, and uses mode=1 to create a record.
     */
    private void saveTeacherAssignments() {
        Loader.showDialog(TeacherGivenHomeworkActivity.this);
        JSONArray jsonarray = new JSONArray();
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("School_ID", AppController.getInstance().getSchoolID());
            jsonobject.put("SectionID", SectionID);
            jsonobject.put("Subject", SubjectId);
            jsonobject.put("Assignment", lessonText.getText().toString().replace("%", "%25").replace("&", "%26"));
            jsonobject.put("AssignmentType", assignmentTypeID);
            jsonobject.put("CreatedUser_ID", AppController.getInstance().getEmpId());
            jsonobject.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());
            jsonarray.put(jsonobject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Builds model2 the same way as the update, one {"img": path} per attachment.
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < serverPathList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("img", serverPathList.get(i));
                array.put(i, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = (Urls.rootUrl + Urls.weldeRio_TEACHER_SAVE_ASSIGNMENT + Uri.encode(jsonarray.toString(), "%") + "&model2=" + array.toString() + "&mode=1").replace(" ", "%20");
        Log.e("url", "url" + url);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
        new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Loader.hideDialog();
                if (response != "") {
                    saveAssignment.setClickable(true);
                    if (sendSMS) {
                        try {
                            JSONArray jsonarray = new JSONArray();
                            JSONObject jsonobject = new JSONObject();

                            jsonobject.put("SchoolID", AppController.getInstance().getSchoolID());
                            jsonobject.put("SectionID", SectionID);
                            jsonobject.put("IsEmployee", "0");
                            jsonobject.put("SmsType", "H");
                            jsonobject.put("SenderName", SenderName);
                            // Unlike the update's SMS, this one starts with ClassName from the
                            // section picker instead of the SectionName extra.
                            jsonobject.put("Message", ClassName + "\n" + SubjectName + " : \n" + lessonText.getText().toString().replace("%", "%25").replace("&","%26") + "-" + AppController.getInstance().getSchoolName());
                            jsonobject.put("CreatedBy", AppController.getInstance().getEmpId());
                            jsonobject.put("ModifiedBy", AppController.getInstance().getEmpId());
                            jsonarray.put(jsonobject);
                            Global.sendbulkSms(TeacherGivenHomeworkActivity.this, jsonobject.toString());
                        } catch (JSONException e) {

                        }
                    } else {
                        Loader.hideDialog();
                        Alert.shortMessage(TeacherGivenHomeworkActivity.this, "Success");
                        TeacherGivenHomeworkActivity.this.finish();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                saveAssignment.setClickable(true);
            }
        });

        RequestQueue queue = Volley.newRequestQueue(TeacherGivenHomeworkActivity.this);
        queue.add(stringRequest);

    }

    /**
     * Posts the file at filePath as multipart to Home/fileUploadFromMobile, with type "Homework",
     * the state and the school ID. The uploaded flag tells onPostExecute whether the returned
     * string is a server path or an error message.
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        ArrayList<String> ArrayData = new ArrayList<>();
        boolean uploaded = false;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Loader.showDialog(TeacherGivenHomeworkActivity.this);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Urls.rootUrl + "Home/fileUploadFromMobile");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Progress is the percentage of bytes sent, e.g. 5000 of 20000
                                // gives 25; onProgressUpdate is empty, so nothing is displayed.
                                publishProgress((int) (((float) num / (float) totalSize) * 100));
                            }
                        });

                File sourceFile = new File(filePath);

                // Adding file data to http body
                entity.addPart("PostedFile", new FileBody(sourceFile));
                entity.addPart("type", new StringBody("Homework"));
                entity.addPart("StateID", new StringBody(stateID));
                String school_id = AppController.getInstance().getSchoolID();
                entity.addPart("school", new StringBody(school_id));
                // Measured after every part is added and before execute, so progress callbacks
                // during the transfer divide by the full body length.
                totalSize = entity.getContentLength();

                httppost.setEntity(entity);
                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // Only status 200 counts as success; its body, read as a string, becomes the
                // image's server path.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                    uploaded = true;

                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                // Protocol and I/O failures return the exception text, which onPostExecute shows
                // because uploaded is still false.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {

            // Getting response from server after uploading file
            Log.e("serverpath", "" + serverPathList.size());

            try {
                // The string returned by a successful upload is kept as the image's server path;
                // a failure's text is only shown. The adapter is rebuilt so the grid shows every
                // path collected so far.
                if (uploaded) {
                    serverPathList.add(result);
                } else {
                    Alert.shortMessage(TeacherGivenHomeworkActivity.this, result);
                }
                Loader.hideDialog();
                workAdapter = new HomeWorkAdapter(TeacherGivenHomeworkActivity.this, R.layout
                        .item_add_event_layout, serverPathList, apiInterface);
                gridView.setAdapter(workAdapter);
                gridView.setExpanded(true);
                workAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("onPostExecute result", "" + e.toString());
            }
        }


    }

    @Override
    public void requestCompleted(Object data, String flag) {
        // Dispatches on the flag. Section names fill the section dialog's array. Subjects are
        // stored unfiltered until the subject picker is tapped. Type names fill the type dialog's
        // array. "message" means the SMS went out and closes the screen.
        if (flag.equals("sectionsList")) {
            sectionsList = (ArrayList<TeacherSections>) data;

            sectionLIst = new String[sectionsList.size()];
            for (int i = 0; i < sectionsList.size(); i++) {
                sectionLIst[i] = sectionsList.get(i).getClassName();
            }

        } else if (flag.equals("teachersubject")) {
            teacherSujectList = (ArrayList<TeacherSubject>) data;
        } else if (flag.equals("teacherassignment")) {
            teacherAssignmentTypeList = (ArrayList<TeacherAssignments>) data;
            typeLIst = new String[teacherAssignmentTypeList.size()];
            for (int i = 0; i < teacherAssignmentTypeList.size(); i++) {
                typeLIst[i] = teacherAssignmentTypeList.get(i).getAssignment();
            }

        } else if (flag.contentEquals("message")) {
            Alert.shortMessage(this, "SMS Sent Successfully");
            finish();
        } else if (flag.contentEquals("removeimg")) {
            // The Integer is unboxed so that remove(int) deletes by position rather than searching
            // for an equal object; the adapter holds this same list, so a notify is enough to
            // refresh the grid.
            serverPathList.remove(((Integer) data).intValue());
            workAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Errors from Global calls are ignored, so a failed lookup just leaves its picker list empty.
     */
    @Override
    public void requestError(VolleyError error) {
    }

    /**
     * Bottom sheet that back and outside taps can't close; only OK, Cancel or a list pick close
     * it. A pick sets SectionID, ClassName and ClassID, and ClassID drives the subject filter, but
     * the subject already chosen is not cleared.
     */
    public void chooseSectionsDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lay1);
        layout.setBackgroundColor(getResources().getColor(R.color.homwork));
        final ImageView txtBottomOk = (ImageView) view.findViewById(R.id.txtBottomOK);
        final ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txt = (TextView) view.findViewById(R.id.txtBottomTitle);
        txt.setText("Select Sections");
        ListView listView = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing picked from the list: fall back to the first section
                if (previewSection.equals(txtSections.getText().toString())) {
                    txtSections.setText(sectionLIst[0]);
                    SectionID = sectionsList.get(0).getSectionID();
                    ClassName = sectionsList.get(0).getClassName();
                    ClassID = sectionsList.get(0).getClassID();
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

        listView.setAdapter(new BottomAdapter(this, R.layout.item_bottom, sectionLIst));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtSections.setText(sectionLIst[position]);
                SectionID = sectionsList.get(position).getSectionID();
                ClassName = sectionsList.get(position).getClassName();
                ClassID = sectionsList.get(position).getClassID();

                mBottomSheetDialog.dismiss();
            }
        });

    }

    /**
     * Lists only the filtered subjects. A pick sets SubjectId, SubID and SubjectName. The OK
     * fallback to the first filtered subject sets SubjectId and SubjectName but leaves SubID,
     * which the edit update sends, unchanged.
     */
    public void chooseSubjectsDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lay1);
        layout.setBackgroundColor(getResources().getColor(R.color.homwork));
        final ImageView txtBottomOk = (ImageView) view.findViewById(R.id.txtBottomOK);
        final ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txt = (TextView) view.findViewById(R.id.txtBottomTitle);
        txt.setText("Select Subject");
        ListView listView = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (preSubj.equals(txtSubject.getText().toString())) {
                    txtSubject.setText(subjectsLIst[0]);
                    SubjectId = filterSubjects.get(0).getSubjectID().toString();
                    SubjectName = filterSubjects.get(0).getSubjectName().toString();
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


        listView.setAdapter(new BottomAdapter(this, R.layout.item_bottom, subjectsLIst));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtSubject.setText(subjectsLIst[position]);
                SubjectId = filterSubjects.get(position).getSubjectID().toString();
                SubID = filterSubjects.get(position).getSubjectID().toString();
                SubjectName = filterSubjects.get(position).getSubjectName().toString();
                mBottomSheetDialog.dismiss();
            }
        });

    }

    /**
     * Both answers save a new assignment and differ only in the sendSMS flag read by the response
     * listener; dismissing the dialog saves nothing.
     */
    public void smsAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(TeacherGivenHomeworkActivity.this);
        builder.setMessage("Are you sure you want to send sms").setCancelable(
                true).setPositiveButton("Yes",
        new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                sendSMS = true;

                sendHomeWork();
            }
        }).setNegativeButton("No",
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                sendSMS = false;
                sendHomeWork();
            }
        });
        builder.create().show();

    }

    /**
     * Shows the loader and runs the create request; the response or error listener hides the
     * loader again.
     */
    public void sendHomeWork() {

        Loader.showDialog(TeacherGivenHomeworkActivity.this);
        saveTeacherAssignments();
    }

    /**
     * Lists every assignment type. A pick sets assignmentTypeID, AssmntTypeID and AssignmentName;
     * the OK fallback to the first type sets assignmentTypeID and AssignmentName only, leaving
     * AssmntTypeID, which the edit update sends, unchanged.
     */
    public void chooseTypeDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lay1);
        layout.setBackgroundColor(getResources().getColor(R.color.homwork));
        final ImageView txtBottomOk = (ImageView) view.findViewById(R.id.txtBottomOK);
        final ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txt = (TextView) view.findViewById(R.id.txtBottomTitle);
        txt.setText("Select AssignmentType");
        ListView listView = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (preType.equals(txtAssignmentType.getText().toString())) {
                    txtAssignmentType.setText(typeLIst[0]);
                    assignmentTypeID = teacherAssignmentTypeList.get(0).getAssignmentTypeID().toString();
                    AssignmentName = teacherAssignmentTypeList.get(0).getAssignment().toString();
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


        listView.setAdapter(new BottomAdapter(this, R.layout.item_bottom, typeLIst));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtAssignmentType.setText(typeLIst[position]);
                assignmentTypeID = teacherAssignmentTypeList.get(position).getAssignmentTypeID().toString();
                AssmntTypeID = teacherAssignmentTypeList.get(position).getAssignmentTypeID().toString();
                AssignmentName = teacherAssignmentTypeList.get(position).getAssignment().toString();
                mBottomSheetDialog.dismiss();
            }
        });

    }
}
