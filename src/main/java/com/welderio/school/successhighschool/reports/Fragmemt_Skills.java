/*
 * Screen where a user picks a section and an exam, sees that section's students and opens
 * UpdateSkillsActivity for one of them. Loading is a chain of network calls through Global, and
 * every reply comes back to requestCompleted tagged by a string: the section list triggers the
 * exam request, and choosing an exam triggers the student request for the stored SectionID. The
 * dialogs and replies share sectionLIst and listSections, and listExamNames and examBeanList, as
 * index-parallel arrays, so a dialog position picks the matching ID. A tap on a student works only
 * after an exam has been chosen, because examID gates it.
 */
package com.welderio.school.successhighschool.reports;

import Objects.TeacherSectionStudentData;
import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.NetworkConncetion;
import Utils.RecyclerItemClickListener;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.homework.BottomAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ApiInterface so that Global's request helpers can report their results back through
 * requestCompleted and requestError.
 */
public class Fragmemt_Skills extends AppCompatActivity implements ApiInterface {
    @BindView(R.id.listReports)
    RecyclerView listReports;



    @BindView(R.id.layRepSections)
    LinearLayout laySections;

    @BindView(R.id.layRepExam)
    LinearLayout layExams;

    @OnClick(R.id.layRepSections)
    public void chooseSections() {
        // sectionLIst stays null until the section reply arrives, and a tap before then throws;
        // the empty catch swallows that exception, so the tap simply does nothing.
        try {
            if (sectionLIst.length > 0) {
                chooseSectionsDialog();
            } else {
                Alert.shortMessage(Fragmemt_Skills.this, "No sections found.");
            }
        } catch (Exception e) {

        }

    }

    @BindView(R.id.txtRepExam)
    TextView txtExam;

    @OnClick(R.id.layRepExam)
    public void selectExam() {
        try {
            // The single & evaluates both sides; listExamNames is null until the "exam" reply, and
            // the exception this raises is swallowed by the empty catch below.
            if (examBeanList != null & listExamNames.length > 0) {
                chooseExam();
            } else {
                Alert.shortMessage(Fragmemt_Skills.this, "No exam data found.");
            }
        } catch (Exception e) {

        }
    }


    @BindView(R.id.txtRepSection)
    TextView txtSections;
    /**
     * Display names, in the same order as listSections, so index i in the dialog maps to
     * listSections.get(i).
     */
    private String[] sectionLIst;
    private List<TeacherSections> listSections = new ArrayList<>();
    /**
     * Index-parallel with listExamNames; both are replaced together when an "exam" reply arrives.
     */
    private List<ExamsListRes.ExamMasters> examBeanList = new ArrayList<>();
    private String[] listExamNames;
    /**
     * Students currently shown; it is reassigned on each "attendence" reply, and item clicks index
     * into whichever list is current.
     */
    private List<TeacherSectionStudentData> studentsList = new ArrayList<>();
    /**
     * SectionID stays null until a section is picked in the dialog or set by its OK default.
     */
    private String  userType,SectionID;

    private String ClassName = "";
    /**
     * Null until an exam is chosen; the item-click guard checks it with TextUtils.isEmpty, which
     * treats both null and "" as unset.
     */
    private String examID=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_skills);

        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        // The request chain starts only when a connection is present; offline, the lists stay
        // empty and no retry is made.
        if (NetworkConncetion.CheckInternetConnection(Fragmemt_Skills.this)) {
            Global.getAssignmentList(Fragmemt_Skills.this);
        }
        listReports.setLayoutManager(new LinearLayoutManager(Fragmemt_Skills.this));
        // Binds an adapter to the still-empty studentsList; the "attendence" branch later replaces
        // it with a new adapter over the fetched list.
        ReportsAdapter adapter = new ReportsAdapter(Fragmemt_Skills.this, studentsList);
        listReports.setAdapter(adapter);
        listReports.startAnimation(AnimationUtils.loadAnimation(Fragmemt_Skills.this, R.anim.custom_bounce_entry));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listReports.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(Fragmemt_Skills.this, R.drawable.line_divider));
        listReports.addItemDecoration(dividerItemDecoration);

        listReports.addOnItemTouchListener(new RecyclerItemClickListener(Fragmemt_Skills.this, listReports, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Blocks navigation until an exam is chosen, because UpdateSkillsActivity receives
                // examID as an extra.
                if(TextUtils.isEmpty(examID)){
                    Alert.shortMessage(Fragmemt_Skills.this,"Select exam");
                    return;
                }

                Intent intent = new Intent(Fragmemt_Skills.this, UpdateSkillsActivity.class);
                intent.putExtra("examID", examID);
                // SectionID is sent as it stands and may still be null if no section was ever
                // chosen.
                intent.putExtra("SectionID",SectionID);
                intent.putExtra("Name", studentsList.get(position).getNAME());
                intent.putExtra("stdID", studentsList.get(position).getStudentID());
                startActivity(intent);
            }
        }));

    }


    @Override
    public void requestError(VolleyError error) {

    }

    @Override
    public void requestCompleted(Object result, String tag) {
        // Dispatches on the tag string. Each cast assumes the result type that belongs to that
        // tag, so a mismatch fails with a ClassCastException.
        if (tag.equals("sectionsList")) {
            listSections = (ArrayList<TeacherSections>) result;
            sectionLIst = new String[listSections.size()];
            for (int q = 0; q < listSections.size(); q++) {
                sectionLIst[q] = listSections.get(q).getClassName();
            }
            // Exams are requested only after sections arrive, so the exam dialog never holds names
            // before the section names exist.
            if (NetworkConncetion.CheckInternetConnection(Fragmemt_Skills.this)) {
                Global.getExamList(Fragmemt_Skills.this);
            }
        } else if (tag.equals("exam")) {
            examBeanList = (List<ExamsListRes.ExamMasters>) result;
            // Rebuilt in full on every exam reply, so names and IDs stay aligned by index.
            listExamNames = new String[examBeanList.size()];
            Log.e("Observation_URL", "" + examBeanList.size());
            for (int q = 0; q < examBeanList.size(); q++) {
                listExamNames[q] = examBeanList.get(q).getExamMasterName();
            }
        } else if(tag.equals("attendence")) {

            studentsList = (List<TeacherSectionStudentData>) result;
            // An empty reply still runs the rebinding below, which clears any students shown
            // earlier.
            if (studentsList.size() <= 0) {
                Alert.shortMessage(Fragmemt_Skills.this, "no data found");
            }
            listReports.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            ReportsAdapter adapter = new ReportsAdapter(Fragmemt_Skills.this, studentsList);
            listReports.setAdapter(adapter);
            listReports.setItemAnimator(new DefaultItemAnimator());

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listReports.getContext(),
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(Fragmemt_Skills.this, R.drawable.line_divider));
            // initView added the list's divider already, so no second one is stacked on it.
            if (listReports.getItemDecorationCount() == 0) listReports.addItemDecoration(dividerItemDecoration);
        }
    }

    /**
     * Shows the section list as a bottom sheet that cannot be dismissed by touching outside or
     * pressing back, only by its OK or cancel icons or by picking an item.
     */
    public void chooseSectionsDialog() {
        View bottomSheetLayout = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = (LinearLayout) bottomSheetLayout.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.reports));
        ImageView txtBottomOK = (ImageView) bottomSheetLayout.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = (ImageView) bottomSheetLayout.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = (TextView) bottomSheetLayout.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Sections");
        final ListView listDialog = (ListView) bottomSheetLayout.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(Fragmemt_Skills.this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(bottomSheetLayout);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK with nothing picked defaults to the first section, but only while the label
                // still shows its placeholder text; unlike an item tap, OK does not request exams
                // again.
                if (txtSections.getText().equals("Select Sections")) {
                    txtSections.setText(sectionLIst[0]);
                    SectionID = listSections.get(0).getSectionID();
                    ClassName = listSections.get(0).getClassName();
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

        // Built over sectionLIst, so a list position lines up with the same index in listSections.
        listDialog.setAdapter(new BottomAdapter(Fragmemt_Skills.this, R.layout.item_bottom, sectionLIst));
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtSections.setText(sectionLIst[position]);
                SectionID = listSections.get(position).getSectionID();
                ClassName = listSections.get(position).getClassName();
                mBottomSheetDialog.dismiss();
                // Picking a section fetches the exam list again; the exam chosen before, and its
                // examID, are kept as they were, so once an exam is chosen the new section's
                // students are fetched too.
                if (NetworkConncetion.CheckInternetConnection(Fragmemt_Skills.this)) {
                    Global.getExamList( Fragmemt_Skills.this);
                    if (!TextUtils.isEmpty(examID)) Global.getSectionWistStudentsList(Fragmemt_Skills.this, SectionID);
                }
            }
        });
    }

    /**
     * Same bottom sheet as the section picker, filled with exam names; both OK and an item tap end
     * in a request for the chosen section's students.
     */
    public void chooseExam() {
        View bottomSheetLayout = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = (LinearLayout) bottomSheetLayout.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.reports));
        ImageView txtBottomOK = (ImageView) bottomSheetLayout.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = (ImageView) bottomSheetLayout.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = (TextView) bottomSheetLayout.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Exam");
        final ListView listDialog = (ListView) bottomSheetLayout.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(Fragmemt_Skills.this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(bottomSheetLayout);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to the first exam only while the label still shows the placeholder,
                // much as the section OK does. Unlike that one, it also requests students
                // afterwards, even when nothing was defaulted.
                if (txtExam.getText().equals("Select Exam")) {
                    txtExam.setText(listExamNames[0]);
                    examID = examBeanList.get(0).getExamMasterID();
                }
                mBottomSheetDialog.dismiss();
                if (NetworkConncetion.CheckInternetConnection(Fragmemt_Skills.this)) {
                    // SectionID is passed as it stands, so choosing an exam before any section
                    // sends null.
                    Global.getSectionWistStudentsList(Fragmemt_Skills.this, SectionID);
                }
            }
        });

        txtBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        listDialog.setAdapter(new BottomAdapter(Fragmemt_Skills.this, R.layout.item_bottom, listExamNames));
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtExam.setText(listExamNames[position]);
                // Takes the ID at the same index as the tapped name; this holds because both
                // arrays were built from one examBeanList.
                examID = examBeanList.get(position).getExamMasterID();
                mBottomSheetDialog.dismiss();
                if (NetworkConncetion.CheckInternetConnection(Fragmemt_Skills.this)) {
                    Global.getSectionWistStudentsList(Fragmemt_Skills.this, SectionID);
                }
            }
        });
    }
}
