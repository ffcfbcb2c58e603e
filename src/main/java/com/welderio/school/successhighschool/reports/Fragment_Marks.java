/*
 * Screen for entering exam marks: the user picks a section, then an exam, then a subject, edits
 * each student's mark in a list, and posts the marks to the server. onCreate asks Global for the
 * section list, and every server reply comes back through requestCompleted, which branches on a
 * type string. A section reply triggers the exam fetch, and picking a subject triggers the
 * student-marks fetch that fills the RecyclerView. The adapter pushes edited marks back through
 * onMethodCallback into two parallel arrays. The save button turns those arrays into JSON,
 * confirms with a dialog and sends one Volley POST. Choices must be made in order, section then
 * exam then subject, because each picker reads IDs that the previous one stored in fields.
 */
package com.welderio.school.successhighschool.reports;

import Objects.TeacherSectionStudentData;
import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.homework.BottomAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ApiInterface listener for Global's fetches and as the callback target of
 * MarksAdapterNew, so all screen state lives in the fields below.
 */
public class Fragment_Marks extends AppCompatActivity implements ApiInterface, MarksAdapterNew.AdapterCallback {


  //TODO view initializing
  @BindView(R.id.txtsections) TextView txtsections;
  @BindView(R.id.txtexam) TextView txtexam;
  @BindView(R.id.txtsubject) TextView txtsubject;
  @BindView(R.id.txtmaxmarks) TextView txtmaxmarks;

  @BindView(R.id.laysections) LinearLayout laysections;
  @BindView(R.id.schoolHolidays) RelativeLayout schoolHolidaysrelativeLayout;
  @BindView(R.id.layexam) LinearLayout layexam;
  @BindView(R.id.laysubject) LinearLayout laysubject;

  @BindView(R.id.Liststudents) RecyclerView Liststudents;
  @BindView(R.id.btnsvae) TextView btnsvae;

  /**
   * Exams from the "allexamdata" reply; examlist holds their names at the same indices.
   */
  private ArrayList<MarksObject> marksObjectArrayList = new ArrayList<>();
  ArrayList<StudntMrks> studentmarksArrayList = new ArrayList<StudntMrks>();
  /**
   * Subjects from the "allsubjectdata" reply; chooseSubjectsDialog filters them by the chosen
   * examID.
   */
  private ArrayList<Subjectbean> filterSubjects = new ArrayList<>();
  private ArrayList<TeacherSections> sectionsList = new ArrayList<>();
  /**
   * Display arrays handed to BottomAdapter; each is rebuilt whenever its source list arrives or,
   * for subjects, each time the subject picker opens.
   */
  private String[] sectionLIst, examlist, subjectslist, subjectsidslist, schoolArray;
  /**
   * maxmarks, SectionID and SubjectId are set by the pickers and read when saving; the preview
   * fields keep the label text from before a picker opened.
   */
  private String maxmarks, SectionID, previewSection, previewExam, preSubj, SubjectName, SubjectId;
  private List<TeacherSectionStudentData> studentsList;
  private String userType, ClassName = "";
  /**
   * savemarksdata is set by the confirm dialog and read in onResponse to decide whether the reply
   * is parsed.
   */
  Boolean savemarksdata = false, NoSMS;
  /**
   * Rebuilt from scratch on every save tap and serialized into the request URL by sendmarksData.
   */
  JSONArray studentAttendenceArray;
  String ClassID = "";
  String examID = "";
  MarksAdapterNew marksAdapternew;
  MarksAdapter marksAdapter;
  /**
   * Parallel arrays from the adapter: marks[i] is the mark typed for student studentIds[i];
   * both stay null until the adapter first calls back, and again after a section pick or an empty
   * student reply.
   */
  String[] marks, studentIds;
  String parenttype;
  String parentname;
  String fname;
  String dob;
  String cityname;
  String districtname;
  String statename;
  String countryname;
  String admissionto;
  String admissionyear;


  /**
   * Stores the adapter's latest marks and the matching student IDs. The loop only logs them and
   * expects studentIds to be at least as long as marks.
   */
  @Override
  public void onMethodCallback(String[] marks,String[] studentIds) {

    for (int i = 0; i < marks.length; i++) {
      Log.e("testing activity1",marks[i]+"");
      Log.e("testing activity2",studentIds[i]+"");

    }
    // References are kept, not copied, so the save handler reads whatever arrays the adapter last
    // passed.
    this.marks = marks;
    this.studentIds = studentIds;
  }


  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_marks);
    ButterKnife.bind(this);
    // The section fetch is only sent when a connection is present; its reply starts the chain in
    // requestCompleted.
    if (NetworkConncetion.CheckInternetConnection(Fragment_Marks.this)) {
      Global.getAssignmentList(Fragment_Marks.this);
    }
    laysections.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        try {

          // The picker opens only after the section reply has filled sectionsList; before that, a
          // tap does nothing.
          if (sectionsList.size() > 0) {
            previewSection = txtsections.getText().toString();

            chooseSectionsDialog();
          }
        } catch (Exception e) {

        }
      }
    });

    layexam.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        try {

          if (marksObjectArrayList.size() > 0) {
            previewExam = txtexam.getText().toString();

            chooseExam();
            // The subject label is reset right away, because the dialog returns at once and the
            // exam choice arrives later in its item handler.
            txtsubject.setText("Select Subject");
          }else {

            Alert.shortMessage(Fragment_Marks.this,"No Exam Found try Another Class");
          }
        } catch (Exception e) {

        }
      }
    });

    laysubject.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        try {


          // Blocks only when both SectionID and ClassName are empty; after any section pick, both
          // are set together.
          if (TextUtils.isEmpty(SectionID)&&TextUtils.isEmpty(ClassName)) {
            Alert.shortMessage(Fragment_Marks.this, "Choose section");
          }  else if (TextUtils.isEmpty(examID)) {
            Alert.shortMessage(Fragment_Marks.this, "Choose Exam");
          }else {


            preSubj = txtsubject.getText().toString();
            // With no subjects loaded the tap is silently ignored; chooseSubjectsDialog itself
            // reports an empty filter result.
            if (filterSubjects.size() > 0) {
              chooseSubjectsDialog();
            }
          }


        }

        catch (Exception e) {

        }
      }
    });

    btnsvae.setOnClickListener(new View.OnClickListener() {
      @SuppressLint("WrongConstant") @Override public void onClick(View v) {

        // The array is rebuilt on every tap, so a cancelled earlier save leaves nothing behind.
        studentAttendenceArray=null;
        try {
          studentAttendenceArray = new JSONArray();

          if (studentIds != null && studentIds.length > 0) {
            for (int i = 0; i < studentIds.length; i++) {
              JSONObject student = new JSONObject();
              // Students with an empty mark are skipped entirely. Example: marks ["45","AB",""]
              // for ids [s1,s2,s3] give two objects: s1 with IsPresent "Y" and ExpectedMarks "45",
              // and s2 with IsPresent "N" and ExpectedMarks -1.
              if (!marks[i].equals("")) {

                // "AB" marks absence; it is sent as IsPresent "N" with the number -1 instead of
                // the text. Every other mark goes as the string the user typed.
                if (marks[i].equals("AB")) {

                  student.put("StudentID", studentIds[i]);
                  student.put("SectionID", SectionID);
                  student.put("ExamMasterID", examID);
                  student.put("IsPresent", "N");
                  // The current employee ID fills both the creator and last-modifier fields on
                  // every row.
                  student.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                  student.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());
                  student.put("ExamSubjectID", SubjectId);
                  student.put("ExpectedMarks",-1);
                  studentAttendenceArray.put(student);
                } else {
                  student.put("StudentID", studentIds[i]);
                  student.put("SectionID", SectionID);
                  student.put("ExamMasterID", examID);
                  student.put("IsPresent", "Y");
                  student.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                  student.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());
                  student.put("ExamSubjectID", SubjectId);
                  student.put("ExpectedMarks", marks[i]);

                  studentAttendenceArray.put(student);
                }
              }
            }





            if (studentIds.length > 0 ) {

              if (NetworkConncetion.CheckInternetConnection(Fragment_Marks.this)) {
                // Sending happens only through the confirmation dialog in savemarks, and only when
                // a connection is present.
                savemarks();
              }
            } else {
              Toast.makeText(getApplicationContext(), "please take marks for atleast one student", 4000).show();
            }
          }
        } catch (JSONException e) {
          // Only JSON errors are caught here; they are logged, and no request is sent for that
          // tap.
          Log.e("exception", "" + e.toString());
        }




      }
    });
  }

  /**
   * Both dialog buttons go on to UpdatemarksData. The flag set first only decides whether
   * onResponse parses the reply and leaves the screen.
   */
  private void savemarks() {

    AlertDialog.Builder builder = new AlertDialog.Builder(Fragment_Marks.this);
    builder.setMessage("Please Check the marks before updating ").setCancelable(true).setPositiveButton("Submit", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {

        savemarksdata = true;
        UpdatemarksData();
      }
    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {

        savemarksdata = false;
        UpdatemarksData();
      }
    });
    AlertDialog alert = builder.create();
    alert.show();

  }

  /**
   * Shows the loader and sends; sendmarksData also shows the loader before building the request.
   */
  public void UpdatemarksData() {
    Loader.showDialog(Fragment_Marks.this);
    sendmarksData();
  }

  private void sendmarksData() {
    Loader.showDialog(Fragment_Marks.this);
    // The whole student array is serialized into the model query parameter, with mode fixed at 1.
    // The marks travel in the URL rather than in a request body.
    final String saveMarksUrl = Urls.rootUrl + "postmobile/postSaveExpectedMarksData?model=" + studentAttendenceArray.toString() + "&mode=1";
    Log.e("savemarks ", "" + saveMarksUrl);
    // Only spaces are replaced before the request is queued; every other character of the JSON
    // goes into the URL as it stands.
    final String encodedUrl = saveMarksUrl.replace(" ", "%20");

    StringRequest stringRequest = new StringRequest (Request.Method.POST, encodedUrl,
        new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
            Log.e("res", "" + response);
            Loader.hideDialog();
            // With savemarksdata false, the reply is logged and the loader closed, but nothing
            // else happens.
            if(response!=null){
              if(savemarksdata){
                try {
                  JSONObject jsonObject = new JSONObject(response);
                  String message =jsonObject.getString("message");
                  // Only a "message" of exactly "success" counts as saved; the user then moves to
                  // ReportsActivity and this screen is finished. A missing key throws
                  // JSONException, which is swallowed, so no toast is shown.
                  if(message.equals("success")){
                    Toast.makeText(getApplicationContext(),"Successfully submitted",Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Fragment_Marks.this, ReportsActivity.class);

                    startActivity(intent);
                    finish();
                  }else{
                    Toast.makeText(getApplicationContext(),"Sorry please try again",Toast.LENGTH_LONG).show();
                  }


                } catch (JSONException e) {
                }
              }
            }
          }
        }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // Failures only close the loader; the user gets no message and the marks stay on screen to
        // retry.
        Loader.hideDialog();
      }
    }) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        // Adds StateID from AppController to every save request, next to the JSON content type.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("StateID",AppController.getInstance().getStateId());
        return headers;
      }

      @Override
      public String getBodyContentType() {
        return "application/json";
      }
    };

    // Timeout of 200000 ms with 0 retries, so one attempt may wait up to 200 seconds before the
    // error listener runs.
    int socketTimeout = 200000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
        0,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    stringRequest.setRetryPolicy(policy);
    // Adding request to request queue
    Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
  }

  /**
   * Single callback for all Global fetches. The type string selects which list the data is cast
   * to, so each type must be paired with the list type Global sends.
   */
  @Override public void requestCompleted(Object data, String type) {
    Log.e("studentmarkssizeis :", "" + type);
    if (type.equals("sectionsList")) {
      sectionsList = (ArrayList<TeacherSections>) data;
      //TODO SECTIONS DATA
      sectionLIst = new String[sectionsList.size()];

      for (int i = 0; i < sectionsList.size(); i++) {
        // Section labels are the class names, which chooseSectionsDialog later uses to find the
        // chosen entry again.
        sectionLIst[i] = sectionsList.get(i).getClassName();
      }
      if (NetworkConncetion.CheckInternetConnection(Fragment_Marks.this)) {
        // ClassID is still "" on the first load, because nothing sets it until a section is
        // picked.
        Global.getALLexamdata(this, ClassID);
      }
    } else if (type.equals("allexamdata")) {
      // Replaces the exam list wholesale; examlist indices line up with this list for the picker.
      marksObjectArrayList = (ArrayList<MarksObject>) data;
      examlist = new String[marksObjectArrayList.size()];

      for (int i = 0; i < marksObjectArrayList.size(); i++) {
        examlist[i] = marksObjectArrayList.get(i).getExamMasterName();
      }
    } else if (type.equals("allsubjectdata")) {
      filterSubjects = (ArrayList<Subjectbean>) data;
      subjectslist = new String[filterSubjects.size()];

      for (int i = 0; i < filterSubjects.size(); i++) {
        // This array is overwritten with a filtered copy each time chooseSubjectsDialog opens.
        subjectslist[i] = filterSubjects.get(i).getSubjectName();
      }
    } else if (type.equals("getstudentmarks")) {
      studentmarksArrayList = (ArrayList<StudntMrks>) data;

      Liststudents.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

       // maxmarks is handed to the adapter as it stood when the reply arrived, so the exam must be
       // chosen before the subject fetch.
       marksAdapternew = new MarksAdapterNew(Fragment_Marks.this,studentmarksArrayList, maxmarks);

      Liststudents.setAdapter(marksAdapternew);
      // A cache as large as the list keeps every row's view alive, so rows scrolled off screen are
      // not rebound.
      Liststudents.setItemViewCacheSize(studentmarksArrayList.size());
      Liststudents.setItemAnimator(new DefaultItemAnimator());

      RecyclerView.ItemDecoration dividerItemDecoration =
          new DividerItemDecoration(Liststudents.getContext(), DividerItemDecoration.VERTICAL);

      ((DividerItemDecoration) dividerItemDecoration).setDrawable(ContextCompat.getDrawable(Fragment_Marks.this, R.drawable.line_divider));
      // The divider decoration is added on the first "getstudentmarks" reply only.
      if (Liststudents.getItemDecorationCount() == 0) Liststudents.addItemDecoration(dividerItemDecoration);
      schoolHolidaysrelativeLayout.setVisibility(View.GONE);
      Liststudents.setVisibility(View.VISIBLE);

    } else if (type.equals("attendence")) {

      studentsList = (List<TeacherSectionStudentData>) data;

      // Only an empty list produces a message; a non-empty list is stored in studentsList and
      // nothing else is done with it.
      if (studentsList.size() > 0) {

      } else {
        Alert.shortMessage(this, "No Subjects Available Choose Another Exam");
      }
    } else if (type.equals("nodata")) {
      Log.e("nodatavalue :", "" + type);

      // An empty result swaps the student list for the placeholder layout, and the marks of the
      // list it hides are no longer saved.
      marks = null;
      studentIds = null;
      schoolHolidaysrelativeLayout.setVisibility(View.VISIBLE);
      Liststudents.setVisibility(View.GONE);

    }
  }

  @Override public void requestError(VolleyError error) {

  }

  //TODO Choose section data
  public void chooseSectionsDialog() {
    // Bottom sheet built from the shared layout; it cannot be cancelled by touching outside or
    // pressing back, only by its buttons or a pick.
    Dialog mBottomSheetDialog;

    final View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
    LinearLayout lay1;
    lay1 = sheetView.findViewById(R.id.lay1);
    lay1.setBackgroundColor(getResources().getColor(R.color.reports));
    ImageView ok = (ImageView) sheetView.findViewById(R.id.txtBottomOK);
    ImageView cancel = (ImageView) sheetView.findViewById(R.id.txtBottomCancel);
    TextView title = (TextView) sheetView.findViewById(R.id.txtBottomTitle);
    title.setText("Select Section");
    ListView listDialog = (ListView) sheetView.findViewById(R.id.listDialog);

    mBottomSheetDialog = new Dialog(Fragment_Marks.this, R.style.MaterialDialogSheet);
    mBottomSheetDialog.setContentView(sheetView);
    mBottomSheetDialog.setCancelable(false);

    mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

    mBottomSheetDialog.show();

    ok.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // OK and cancel both only close the sheet; a section is applied only by tapping a list
        // item.
        mBottomSheetDialog.dismiss();
      }
    });

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mBottomSheetDialog.dismiss();
      }
    });

    // Rows come from sectionLIst, so a tap position indexes that array, not sectionsList.
    listDialog.setAdapter(new BottomAdapter(Fragment_Marks.this, R.layout.item_bottom, sectionLIst));
    listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        txtsections.setText(sectionLIst[position]);

        for (int i = 0; i < sectionsList.size(); i++) {

          // Finds the section by matching class name text; if two sections share a name, the last
          // match in the list wins.
          if (sectionLIst[position].equals(sectionsList.get(i).getClassName())) {

            SectionID = sectionsList.get(i).getSectionID();
            ClassID = sectionsList.get(i).getClassID();
            ClassName = sectionsList.get(i).getClassName();
          }
        }
        if (NetworkConncetion.CheckInternetConnection(Fragment_Marks.this)) {
          // Refreshes the exam list for the new class; the reply replaces marksObjectArrayList
          // through requestCompleted.
          Global.getALLexamdata(Fragment_Marks.this, ClassID);
        }

        // Everything downstream of the section is cleared, so the user must pick exam and subject
        // again before saving.
        txtexam.setText("");
        examID = "";
        maxmarks = "";
        txtsubject.setText("");
        SubjectName = "";
        SubjectId = "";
        studentmarksArrayList.clear();
        marks = null;
        studentIds = null;
        Liststudents.setVisibility(View.INVISIBLE);
        mBottomSheetDialog.dismiss();
      }
    });
  }

  //TODO Choose Subject data
  public void chooseSubjectsDialog() {
    // Rebuilt on each open from filterSubjects, keeping only entries whose exam ID equals examID,
    // so name and ID arrays share indices.
    subjectslist = new String[]{};
    subjectsidslist = new String[]{};
    ArrayList<String> subjectNames = new ArrayList<>();
    ArrayList<String> subjectIds = new ArrayList<>();

    // Kept as a second check because this method is public; the click handler already blocks an
    // empty examID.
    if (examID.equals("")) {
      Toast.makeText(getApplicationContext(), "Select Exam", Toast.LENGTH_SHORT).show();
    } else {

      for (int i = 0; i < filterSubjects.size(); i++) {

        if (filterSubjects.get(i).getexamID().equals(examID)) {
          subjectNames.add(filterSubjects.get(i).getSubjectName());
          subjectIds.add(filterSubjects.get(i).getSubjectID());
        }
      }
      subjectslist = subjectNames.toArray(new String[subjectNames.size()]);
      // The ID array is only filled when at least one subject matched; otherwise a toast is shown
      // and no sheet opens.
      if (subjectslist.length > 0) {
        subjectsidslist = subjectIds.toArray(new String[subjectIds.size()]);
        Dialog
            mBottomSheetDialog;

        final View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1;
        lay1 = sheetView.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.reports));
        ImageView ok = (ImageView) sheetView.findViewById(R.id.txtBottomOK);
        ImageView cancel = (ImageView) sheetView.findViewById(R.id.txtBottomCancel);
        TextView title = (TextView) sheetView.findViewById(R.id.txtBottomTitle);
        title.setText("Select Subject");
        ListView listDialog = (ListView) sheetView.findViewById(R.id.listDialog);

        mBottomSheetDialog = new Dialog(Fragment_Marks.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCancelable(false);

        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        mBottomSheetDialog.show();

        ok.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            mBottomSheetDialog.dismiss();
          }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            mBottomSheetDialog.dismiss();
          }
        });
        Log.e("subject list size", "" + subjectslist.length);

        listDialog.setAdapter(new BottomAdapter(Fragment_Marks.this, R.layout.item_bottom, subjectslist));
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

          @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            txtsubject.setText(subjectslist[position]);

            SubjectName = subjectslist[position];
            // Same position in both arrays, because they were filled together in the filter loop
            // above.
            SubjectId = subjectsidslist[position];
            mBottomSheetDialog.dismiss();
            if (NetworkConncetion.CheckInternetConnection(Fragment_Marks.this)) {
              // Loads the students for this section, exam and subject; the reply arrives as
              // "getstudentmarks" and fills the list.
              Global.getStudentexamdataList(Fragment_Marks.this, SectionID, examID, SubjectId);
            }
          }
        });
      } else {
        Toast.makeText(getApplicationContext(), "No Subjects Found", Toast.LENGTH_SHORT).show();
      }
    }
  }

  //TODO Choose Exam Data
  public void chooseExam() {
    Dialog mBottomSheetDialog;

    final View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
    LinearLayout lay1;
    lay1 = sheetView.findViewById(R.id.lay1);
    lay1.setBackgroundColor(getResources().getColor(R.color.reports));
    ImageView ok = (ImageView) sheetView.findViewById(R.id.txtBottomOK);
    ImageView cancel = (ImageView) sheetView.findViewById(R.id.txtBottomCancel);
    TextView title = (TextView) sheetView.findViewById(R.id.txtBottomTitle);
    title.setText("Select Exam");
    ListView listDialog = (ListView) sheetView.findViewById(R.id.listDialog);

    mBottomSheetDialog = new Dialog(Fragment_Marks.this, R.style.MaterialDialogSheet);
    mBottomSheetDialog.setContentView(sheetView);
    mBottomSheetDialog.setCancelable(false);

    mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

    mBottomSheetDialog.show();

    ok.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mBottomSheetDialog.dismiss();
      }
    });

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mBottomSheetDialog.dismiss();
      }
    });

    // Rows come from examlist, which stays null until the exam reply arrives; the click handler
    // only opens this after the exam list has entries.
    listDialog.setAdapter(new BottomAdapter(Fragment_Marks.this, R.layout.item_bottom, examlist));
    listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        txtexam.setText(examlist[position]);

        for (int i = 0; i < marksObjectArrayList.size(); i++) {

          // Matches by exam name; with duplicate names the last exam wins, and both examID and
          // maxmarks come from that entry.
          if (examlist[position].equals(marksObjectArrayList.get(i).getExamMasterName())) {

            examID = marksObjectArrayList.get(i).getExamMasterID();
            maxmarks = marksObjectArrayList.get(i).getMaxMarks();
          }
        }

        // Max marks are shown as soon as an exam is picked and passed to the adapter on the next
        // student fetch.
        txtmaxmarks.setText(maxmarks);

        txtsubject.setText("");

        // Clearing the subject forces a fresh subject pick for the new exam before student data is
        // loaded again.
        SubjectName = "";
        SubjectId = "";
        mBottomSheetDialog.dismiss();
      }
    });
  }
}
