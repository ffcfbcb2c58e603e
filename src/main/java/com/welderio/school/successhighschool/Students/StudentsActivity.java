/*
 * Shows the students of a chosen class and section, and a detail dialog for any student tapped in
 * the list. onCreate fills the header from AppController session values, wires the class and
 * section pickers, and asks Global for the school's classes and sections. Every reply comes back
 * through requestCompleted, keyed by a method-name string, which fills the class names, the
 * section list or the student list. Picking a class fetches students for that class with whatever
 * Sectionid is held; picking a section fetches students for that class and section. The fields
 * ClassID, Sectionid and studentsDataArrayList carry state between the pickers, the replies and
 * the row taps.
 */
package com.welderio.school.successhighschool.Students;

import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.NetworkConncetion;
import Utils.RecyclerItemClickListener;
import Utils.Urls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.homework.BottomAdapter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StudentsActivity extends AppCompatActivity implements ApiInterface {
    @BindView(R.id.txtclass)
    TextView txtclass;
    @BindView(R.id.layclass)
    LinearLayout layclass;
    @BindView(R.id.txtsubject)
    TextView txtsubject;
    @BindView(R.id.laysubject)
    LinearLayout laysubject;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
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
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.viewheader)
    View viewheader;
    @BindView(R.id.rv_studentList)
    RecyclerView rv_studentList;
    @BindView(R.id.schoolHolidays)
    RelativeLayout schoolHolidaysrelativeLayout;
    /**
     * Filled by the "SectionList" reply; chosesectiondoialog filters it by ClassID, and the
     * section picker maps a chosen name back to its SectionID.
     */
    ArrayList<SchoolClassesSections> schoolClassesSectionsArrayList = new ArrayList<>();
    StudentsAInfodapter mAdapter;
    /**
     * Replaced by each student reply and handed to the adapter, so a tap position in the row
     * listener indexes the rows on screen.
     */
    ArrayList<StudentsData> studentsDataArrayList = new ArrayList<>();
    ArrayList<StudentsData> studentsDataArrayList1 = new ArrayList<>();
    /**
     * Sectionid is null until a section is picked, and chooseClassDialog passes whatever value it
     * holds at that moment.
     */
    String ClassName, Sectionid;
    String previewSelect;
    String previewSection;
    /**
     * ClassID is null until a class is picked in chooseClassDialog.
     */
    String ClassID, Section;
    /**
     * spinnerclasses stays null until the "Classeslist" reply arrives; until then the picker click
     * handlers throw inside their try blocks and the tap has no effect.
     */
    String[] spinnerclasses, spinnersections, spinnerallsections, spinnerList;
    /**
     * Used to map a chosen class name back to its ClassID.
     */
    ArrayList<TeacherSections> teacherSections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.students));
        txtName.setText(AppController.getInstance().getUserName());
        txtType.setTextColor(getResources().getColor(R.color.profile));
        imgLogo.setBackgroundResource(R.drawable.idcardicon);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.profile));
        viewheader.setBackgroundResource(R.color.profile);
        imgPic.setVisibility(View.GONE);
        Window window = getWindow();
        // The status bar colour set below only shows once system bar backgrounds are drawn and the
        // translucent flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version guard.
            window.setStatusBarColor(ContextCompat.getColor(StudentsActivity.this, R.color.profile));
        }
        try {
            // The subtitle depends on the user type: Parent shows the section name, Admin or
            // SuperAdmin shows the role name, and any other type is treated as a teacher. A null
            // user type throws and is caught, so the subtitle keeps its layout text.
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());

            } else if (AppController.getInstance().getUserType().equals("Admin") || AppController.getInstance().getUserType().equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());


            } else {
                // With first "Maths" and second "Science" the text is "Maths , Science (Class
                // Teacher)"; with only first "Maths" it is "Maths(Class Teacher)"; with both empty
                // it is "Teacher".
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
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }

        layclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    previewSelect = txtclass.getText().toString();
                    // The section list depends on the class, so opening the class picker clears
                    // the section label. chooseClassDialog returns as soon as the dialog shows, so
                    // the label is cleared before a class is chosen.
                    if (spinnerclasses.length > 0) {
                        chooseClassDialog();
                        txtsubject.setText("");
                    }
                } catch (Exception ex) {

                }
            }
        });

        laysubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    previewSection = txtsubject.getText().toString();
                    // If no class has been chosen yet, ClassID is null and chosesectiondoialog
                    // throws; the catch below makes the tap do nothing.
                    if (spinnerclasses.length > 0) {
                        chosesectiondoialog();
                    }
                } catch (Exception ex) {

                }
            }
        });

        // Without a connection nothing is requested, so both pickers stay inert until the screen
        // is opened again.
        if (NetworkConncetion.CheckInternetConnection(StudentsActivity.this)) {
            Global.getSchoolClassSections(StudentsActivity.this);
        }
        rv_studentList.addOnItemTouchListener(new RecyclerItemClickListener(StudentsActivity.this, rv_studentList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes studentsDataArrayList, the same list passed to the adapter
                // in requestCompleted.
                StudentsData studentsData = studentsDataArrayList.get(position);

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogLayout = inflater.inflate(R.layout.student_dialog, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(StudentsActivity.this);
                builder.setView(dialogLayout);
                // Not cancelable, so the only way to close the dialog is txtclose.
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.show();


                TextView txtclose = dialogLayout.findViewById(R.id.txtclose);
                txtclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                ((TextView) dialogLayout.findViewById(R.id.tv_Fname)).setText(studentsData.getName() + " " + studentsData.getFname());
                ((TextView) dialogLayout.findViewById(R.id.tv_class)).setText(studentsData.getSection());
                ((TextView) dialogLayout.findViewById(R.id.tv_fathername)).setText(studentsData.getFathername());
                ((TextView) dialogLayout.findViewById(R.id.tv_dob)).setText(studentsData.getDob());
                ((TextView) dialogLayout.findViewById(R.id.tv_doj)).setText(studentsData.getDoj());

                LinearLayout ll_flname = dialogLayout.findViewById(R.id.ll_flname);
                TextView tv_flname = ((TextView) dialogLayout.findViewById(R.id.tv_flname));
                ImageView iv_profilepic = dialogLayout.findViewById(R.id.iv_profilepic);

                if (!TextUtils.isEmpty(studentsData.getImage())) {
                    iv_profilepic.setVisibility(View.VISIBLE);
                    ll_flname.setVisibility(View.GONE);
                    // Turns the stored path into a URL suffix. For example, "~/Uploads/a b.jpg"
                    // becomes "/Uploads/a%20b.jpg" and is appended to Urls.ImageUrl. Picasso shows
                    // profile_image while the image loads and if it fails.
                    String imgurl = studentsData.getImage().replace("~/", "/");
                    String update_imgurl = imgurl.replaceAll(" ", "%20");
                    if (!TextUtils.isEmpty(update_imgurl))
                        Picasso.with(StudentsActivity.this)
                                .load(Urls.ImageUrl + update_imgurl)
                                .placeholder(R.drawable.profile_image)
                                .error(R.drawable.profile_image)
                                .into(iv_profilepic);
                } else {
                    iv_profilepic.setVisibility(View.GONE);
                    ll_flname.setVisibility(View.VISIBLE);
                    // With no image, the dialog shows initials instead: Name "Ravi" and Fname
                    // "Kumar" give "R K"; an empty name gives no initial.
                    String lname = studentsData.getFname().substring(0, Math.min(1, studentsData.getFname().length()));
                    String name = studentsData.getName().substring(0, Math.min(1, studentsData.getName().length()));
                    tv_flname.setText(name + " " + lname);
                }

                // A transparent window background lets the dialog layout's own shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        }));
    }

    /**
     * Shows a full-width, bottom-anchored, non-cancelable sheet that lists spinnerclasses. OK and
     * Cancel both only dismiss it. Picking a row stores ClassID and ClassName, then requests
     * students for the whole class.
     */
    private void chooseClassDialog() {
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay = ((LinearLayout) view.findViewById(R.id.lay1));
        lay.setBackgroundColor(getResources().getColor(R.color.profile));
        ImageView txtBottomOK = (ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        ((TextView) view.findViewById(R.id.txtBottomTitle)).setText("Select Class");
        ListView listDialog = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(StudentsActivity.this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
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
        listDialog.setAdapter(new BottomAdapter(StudentsActivity.this, R.layout.item_bottom, spinnerclasses));
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtclass.setText(spinnerclasses[position]);
                // The last matching entry wins, so duplicate class names resolve to the later
                // ClassID. If nothing matches, ClassID keeps its previous value.
                for (int i = 0; i < teacherSections.size(); i++) {
                    if (spinnerclasses[position].equals(teacherSections.get(i).getClassName())) {
                        ClassID = teacherSections.get(i).getClassID();
                        ClassName = teacherSections.get(i).getClassName();
                    }
                }
                // The list stays hidden until the reply arrives; requestCompleted shows it again
                // only when the reply holds at least one student.
                rv_studentList.setVisibility(View.GONE);
                mBottomSheetDialog.dismiss();
                if (NetworkConncetion.CheckInternetConnection(StudentsActivity.this)) {
                    // The reply comes back as "StudentsDataAllClasswise". Sectionid may still hold
                    // an earlier pick or null.
                    Global.getStudnetInfoALLBasedSchool(StudentsActivity.this, Sectionid, ClassID);
                }
            }
        });
    }


    /**
     * Builds the sections of the current ClassID and offers them in the same bottom sheet used for
     * classes. Picking one resolves its SectionID and requests that section's students.
     */
    private void chosesectiondoialog() {
        spinnersections = new String[]{};
        List<String> sections = new ArrayList<String>();
        Log.e("class", "" + ClassID);
        // An empty ClassID shows no dialog at all.
        if (!ClassID.equals("")) {


            // For example, ClassID "5" with entries (5,"A"), (6,"A") and (5,"B") gives ["A", "B"].
            for (int i = 0; i < schoolClassesSectionsArrayList.size(); i++) {
                if (schoolClassesSectionsArrayList.get(i).getClassID().equals(ClassID)) {
                    sections.add(schoolClassesSectionsArrayList.get(i).getSection());
                    Log.e("clas", "if-" + schoolClassesSectionsArrayList.get(i).getClassID());
                }
            }
            spinnersections = new String[sections.size()];
            // toArray fills the presized array, so spinnersections matches sections in order and
            // length.
            spinnersections = sections.toArray(spinnersections);

            final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
            LinearLayout lay = ((LinearLayout) view.findViewById(R.id.lay1));
            lay.setBackgroundColor(getResources().getColor(R.color.profile));
            ImageView txtBottomOK = (ImageView) view.findViewById(R.id.txtBottomOK);
            ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
            ((TextView) view.findViewById(R.id.txtBottomTitle)).setText("Select Section");
            ListView listDialog = (ListView) view.findViewById(R.id.listDialog);
            final Dialog mBottomSheetDialog = new Dialog(StudentsActivity.this,
                    R.style.MaterialDialogSheet);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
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
            listDialog.setAdapter(new BottomAdapter(StudentsActivity.this, R.layout.item_bottom, spinnersections));
            listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    txtsubject.setText(spinnersections[position]);
                    // The match is by section name within ClassID.
                    for (int i = 0; i < schoolClassesSectionsArrayList.size(); i++) {
                        if (spinnersections[position].equals(schoolClassesSectionsArrayList.get(i).getSection()) && schoolClassesSectionsArrayList.get(i).getClassID().equals(ClassID)) {
                            Sectionid = schoolClassesSectionsArrayList.get(i).getSectionID();
                            Section = schoolClassesSectionsArrayList.get(i).getSection();
                        }
                    }
                    if (NetworkConncetion.CheckInternetConnection(StudentsActivity.this)) {
                        // The reply comes back as "StudentsData".
                        Global.getStudnetInfo(StudentsActivity.this, Sectionid, ClassID);
                    }
                    mBottomSheetDialog.dismiss();
                }
            });
        }
    }

    /**
     * Dispatches on methodname and casts object unchecked to the list type expected for that name.
     * Names it does not know are ignored.
     */
    @Override
    public void requestCompleted(Object object, String methodname) {
        if (methodname.equals("Classeslist")) {
            teacherSections = (ArrayList<TeacherSections>) object;

            Log.e("schoolClassesSectionsA", "" + teacherSections.size());
            // Once this array is set, the picker click handlers start opening dialogs.
            spinnerclasses = new String[teacherSections.size()];
            for (int i = 0; i < teacherSections.size(); i++) {
                spinnerclasses[i] = teacherSections.get(i).getClassName();
                Log.e("spinnerclasses", "" + spinnerclasses[i]);
            }

        } else if (methodname.equals("SectionList")) {
            schoolClassesSectionsArrayList = (ArrayList<SchoolClassesSections>) object;

            spinnerallsections = new String[schoolClassesSectionsArrayList.size()];
            for (int i = 0; i < schoolClassesSectionsArrayList.size(); i++) {
                spinnerallsections[i] = schoolClassesSectionsArrayList.get(i).getSection();
                Log.e("spinnerstationary", "" + spinnerallsections[i]);
            }
        } else if (methodname.equals("StudentsDataAllClasswise")) {
            // Each reply gets a fresh layout manager and adapter over the new list. This branch
            // and the "StudentsData" branch below behave the same way.
            studentsDataArrayList = (ArrayList<StudentsData>) object;
            Log.e("studentsDataArrayList", "" + studentsDataArrayList.size());
            if (studentsDataArrayList.size() > 0) {
                rv_studentList.setVisibility(View.VISIBLE);
                rv_studentList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                mAdapter = new StudentsAInfodapter(getApplicationContext(), studentsDataArrayList);
                rv_studentList.setAdapter(mAdapter);
                rv_studentList.startAnimation(AnimationUtils.loadAnimation(StudentsActivity.this, R.anim.custom_bounce_entry));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_studentList.getContext(), DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(StudentsActivity.this, R.drawable.line_divider));
                rv_studentList.addItemDecoration(dividerItemDecoration);
                schoolHolidaysrelativeLayout.setVisibility(View.GONE);

            } else {
                // An empty result shows the schoolHolidays layout as the empty-state view and
                // hides the list.
                schoolHolidaysrelativeLayout.setVisibility(View.VISIBLE);
                rv_studentList.clearAnimation();
                rv_studentList.setVisibility(View.GONE);
            }

        } else if (methodname.equals("StudentsData")) {
            // Same handling as the class-wide branch: a non-empty list is shown with a new
            // adapter, and an empty one shows the schoolHolidays layout.
            studentsDataArrayList = (ArrayList<StudentsData>) object;
            Log.e("studentsDataArrayList", "" + studentsDataArrayList.size());
            if (studentsDataArrayList.size() > 0) {
                rv_studentList.setVisibility(View.VISIBLE);
                rv_studentList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                mAdapter = new StudentsAInfodapter(getApplicationContext(), studentsDataArrayList);
                rv_studentList.setAdapter(mAdapter);
                rv_studentList.startAnimation(AnimationUtils.loadAnimation(StudentsActivity.this, R.anim.custom_bounce_entry));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_studentList.getContext(), DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(StudentsActivity.this, R.drawable.line_divider));
                rv_studentList.addItemDecoration(dividerItemDecoration);
                schoolHolidaysrelativeLayout.setVisibility(View.GONE);

            } else {
                schoolHolidaysrelativeLayout.setVisibility(View.VISIBLE);
                rv_studentList.clearAnimation();
                rv_studentList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Failed requests are ignored, so the screen keeps whatever it showed before.
     */
    @Override
    public void requestError(VolleyError error) {

    }
}
