/*
 * Runs the library book-issue screen: a header tinted in the library colour, a section picker that
 * loads that section's students into a list, and a horizontal strip of the current month's days.
 * onCreate binds the views, fills the header by user type, wires the listeners and asks Global for
 * sections. requestCompleted turns a "sectionsList" result into picker labels and an "attendence"
 * result into the student list. onResume sets today's fields (cYear, cDay, monthName) and then
 * rebuilds the day strip, whose taps come back through updateDate(String,int) to refresh the date
 * labels, so those fields must be set before any calendar method reads them.
 */
package com.welderio.school.successhighschool.library;

import Objects.TeacherSectionStudentData;
import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.CalenderInterface;
import Utils.MonthBean;
import Utils.NetworkConncetion;
import Utils.Util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.homework.BottomAdapter;
import com.welderio.school.successhighschool.notifications.NotificationCalAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as both the network callback (ApiInterface) and the day-strip callback
 * (CalenderInterface); anInterface points back at this instance so the strip adapter can report
 * taps.
 */
public class BooksIssueActivity extends AppCompatActivity implements ApiInterface, CalenderInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.homework_fab)
    ImageButton fab;
    @BindView(R.id.listReports)
    RecyclerView listReports;
    @BindView(R.id.txtAttSections)
    TextView txtSections;

    /**
     * Both ids are always set together from the same index of teachersectionsList; only SectionID
     * is sent when loading students.
     */
    String SectionID, classid;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    /**
     * Class names in the same order as teachersectionsList, so a picker position indexes both; it
     * stays null until a sections result arrives, which keeps the picker closed.
     */
    String[] sectionLIst;

    private String userType;
    @BindView(R.id.viewheader)
    View viewheader;


    private List<TeacherSectionStudentData> arrayList = new ArrayList<>();
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;

    private List<TeacherSections> teachersectionsList = new ArrayList<>();

    @BindView(R.id.layAttSections)
    LinearLayout laySections;
    @BindView(R.id.listDates)
    RecyclerView listDates;
    @BindView(R.id.txtDemoTitle)
    TextView txtMonthName;
    @BindView(R.id.txtHmToday)
    TextView txtToday;
    @BindView(R.id.layoutHMToday)
    LinearLayout layoutToday;
    @BindView(R.id.layselectdata)
    LinearLayout layselectdata;
    @BindView(R.id.txtselectdata)
    TextView txtselectdata;

    /**
     * Adapter for the day strip, replaced each time the strip is rebuilt.
     */
    NotificationCalAdapter adapter;
    /**
     * Short name of the current month taken from months_list; a day is marked as today only when
     * this string equals the month token of Date.toString().
     */
    String monthName, tempmonthname;
    /**
     * Parallel arrays: entry j of the short names maps to entry j of the month numbers.
     */
    String[] monthShortList, monthNumbersList;
    CalenderInterface anInterface;

    /**
     * One MonthBean per day of the shown month; its index is the item position in the day strip
     * and in updateDate calls.
     */
    private List<MonthBean> beanList = new ArrayList<>();
    /**
     * The c fields hold today (set in onResume); the s and e fields hold the start and end of the
     * range handed to Util.getCalendersList.
     */
    int cYear, cMonth, cDay, sYear, sMonth, sDay, eYear, eMonth, eDay;
    Calendar startC, endC;
    /**
     * Index of the marked or last shown day; it keeps its old value when the shown month has no
     * day matching today.
     */
    int scrollPostion = 0;
    /**
     * Set only the first time a day is shown and never reset, in month/day/year order, unlike
     * selectDate.
     */
    private String originalDate;
    /**
     * Section label captured as the picker opens, so OK can tell whether a row was tapped.
     */
    String previewSelect = null;
    /**
     * Last shown day as day/month/year text.
     */
    private String selectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_issue);

        // Loaded before onResume, which indexes monthShortList with the 0-based month, so the
        // array needs twelve entries in calendar order.
        monthShortList = getResources().getStringArray(R.array.months_list);
        monthNumbersList = getResources().getStringArray(R.array.months_list_number);
        anInterface = this;
        // Must run before any bound view is used; every @BindView field is null until then.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above is what makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.library));
        txtName.setText(AppController.getInstance().getUserName());
        txtType.setTextColor(getResources().getColor(R.color.library));
        imgLogo.setBackgroundResource(R.drawable.library);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.library));
        viewheader.setBackgroundResource(R.color.library);
        Window window = getWindow();

        // The status bar colour below only shows when the window draws system bar backgrounds and
        // is not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.library));
        }

        // Any exception here, such as a null user type or subject, is logged and the class line
        // keeps its layout text.
        try {
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());

            } else if (AppController.getInstance().getUserType().equals("Admin") || AppController.getInstance().getUserType().equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());

            } else {

                // Teachers are labelled from their two subjects; for example first "Maths" and
                // second "" gives "Maths(Class Teacher)", with no space, while two subjects are
                // joined with " , ".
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
        // The library header uses the logo ring instead of a profile picture.
        imgPic.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BooksIssueActivity.this, BookSubmittedActivity.class);
                startActivity(i);
            }
        });
        layselectdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();
            }
        });
        // The picker only opens once sections have loaded; before that a tap does nothing.
        laySections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sectionLIst != null && sectionLIst.length > 0) {
                    previewSelect = txtSections.getText().toString();
                    chooseSectionsDialog();
                }
            }
        });
        // Starts the sections request; the picker and the student list stay empty until the
        // callbacks fire.
        gettingSections();
    }

    /**
     * Sends the request only when the connection check passes; offline, nothing is requested and
     * sectionLIst stays null.
     */
    public void gettingSections() {
        if (NetworkConncetion.CheckInternetConnection(this))
            Global.getAssignmentList(this);
    }

    /**
     * Shows a full-width dialog pinned to the bottom that lists sectionLIst; tapping a row or
     * pressing OK loads students for the chosen SectionID.
     */
    private void chooseSectionsDialog() {
        View view1 = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = (LinearLayout) view1.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.library));
        final ImageView ok, cancel;
        ok = (ImageView) view1.findViewById(R.id.txtBottomOK);
        cancel = (ImageView) view1.findViewById(R.id.txtBottomCancel);
        TextView header = (TextView) view1.findViewById(R.id.txtBottomTitle);
        header.setText("Select Sections");

        ListView listDialog = (ListView) view1.findViewById(R.id.listDialog);

        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view1);
        // Not cancelable, so only OK, cancel or a row tap closes it.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing picked in the dialog: fall back to the first section
                if (previewSelect.contentEquals(txtSections.getText().toString())) {
                    // previewSelect is captured each time the picker opens, so pressing OK without
                    // tapping a row sets the first section even if another one was chosen earlier.
                    txtSections.setText(sectionLIst[0]);
                    SectionID = teachersectionsList.get(0).getSectionID();
                    classid = teachersectionsList.get(0).getClassID();
                }
                // Students are requested after every OK, even when SectionID is unchanged.
                mBottomSheetDialog.dismiss();
                Global.getSectionWistStudentsList(BooksIssueActivity.this, SectionID);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        // Row positions match sectionLIst, which matches teachersectionsList, so position picks
        // the same section in both.
        listDialog.setAdapter(new BottomAdapter(this, R.layout.item_bottom, sectionLIst));

        // A row tap applies the choice, closes the dialog and loads students itself, so OK is not
        // needed after a tap.
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtSections.setText(sectionLIst[position]);
                SectionID = teachersectionsList.get(position).getSectionID();
                classid = teachersectionsList.get(position).getClassID();
                mBottomSheetDialog.dismiss();
                Global.getSectionWistStudentsList(BooksIssueActivity.this, SectionID);
            }
        });
    }

    @Override
    public void requestCompleted(Object object, String REQUESTCODE) {
        if (REQUESTCODE.equals("sectionsList")) {
            teachersectionsList = (ArrayList<TeacherSections>) object;
            // Rebuilt on every sections result, so the labels always have the same length and
            // order as teachersectionsList.
            sectionLIst = new String[teachersectionsList.size()];
            for (int i = 0; i < teachersectionsList.size(); i++) {

                sectionLIst[i] = teachersectionsList.get(i).getClassName();
            }
        } else if (REQUESTCODE.equals("attendence")) {
            // Any exception while building the list is caught and dropped, leaving the previous
            // list on screen.
            try {
                arrayList = (List<TeacherSectionStudentData>) object;
                Log.e("namesize", "" + arrayList.size());
                // An empty result clears the adapter so no students from an earlier section stay
                // visible.
                if (arrayList.size() > 0) {

                    // A new adapter is built on every result rather than updating the old one.
                    listReports.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    BookIssueStudentsAdapter adapter = new BookIssueStudentsAdapter(BooksIssueActivity.this, arrayList);
                    listReports.setAdapter(adapter);
                    listReports.setItemAnimator(new DefaultItemAnimator());
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listReports.getContext(), DividerItemDecoration.VERTICAL);
                    Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
                    dividerItemDecoration.setDrawable(divider);
                    // The divider is added only once, so repeated loads do not stack extra lines
                    // between rows.
                    if (listReports.getItemDecorationCount() == 0) listReports.addItemDecoration(dividerItemDecoration);

                } else {
                    listReports.setAdapter(null);
                }
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void requestError(VolleyError error) {

    }

    /**
     * Builds the same day strip as addingCalenderData but passes "yes" to the adapter and does not
     * refresh the date labels afterwards.
     */
    public void addingCalenderData1(final int Y, int m, int d) {

        sYear = Y;
        eYear = Y;
        sMonth = m;
        eMonth = m;
        sDay = 1;
        // The end day is the day count plus one; SimpleDateFormat is lenient by default, so if
        // getMonthDays gives 30 for April (m=4), "31/4/yyyy" rolls over to 1 May.
        eDay = Util.getMonthDays(Y, m - 1) + 1;

        // m is 1-based here (onResume passes cMonth + 1), which matches MM in the pattern.
        String sStr = sDay + "/" + sMonth + "/" + sYear;
        String eStr = eDay + "/" + eMonth + "/" + eYear;
        System.out.println("date   " + eStr);

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        startC = Calendar.getInstance();
        endC = Calendar.getInstance();
        // On a parse failure the trace is printed and the calendars keep the current time.
        try {
            startC.setTime(sdf.parse(sStr));
            endC.setTime(sdf.parse(eStr));
        } catch (ParseException exce) {
            exce.printStackTrace();
        }
        Date startDate = new Date(startC.getTimeInMillis());
        Date endDate = new Date(endC.getTimeInMillis());
        System.out.println("SCROLL_POSTION :" + scrollPostion);
        beanList.clear();

        // Util.getCalendersList is called again for the size check and for each element on every
        // pass.
        for (int i = 0; i < Util.getCalendersList(startDate, endDate).size(); i++) {

            // Date.toString(): "EEE MMM dd HH:mm:ss zzz yyyy"
            String str = Util.getCalendersList(startDate, endDate).get(i).toString();
            // For "Tue Apr 09 00:00:00 GMT 2024" the tokens used are "Tue", "Apr", "09" and
            // "2024"; Integer.valueOf("09") is 9, so it compares with cDay.
            String[] splitnum = str.split(" ");
            MonthBean monthBean = new MonthBean();
            monthBean.setsDay(splitnum[0]);
            monthBean.setsMonth(splitnum[1]);
            monthBean.setsDate(splitnum[2]);
            monthBean.setsYear(splitnum[5]);

            // Marks today only when year, month name and day all match; its index becomes
            // scrollPostion for the adapter and the scroll.
            if (cYear == Integer.valueOf(splitnum[5]) && (monthName.contentEquals(splitnum[1])) && (cDay == Integer.valueOf(splitnum[2]))) {
                monthBean.setChecked(true);
                this.scrollPostion = i;
            } else {
                monthBean.setChecked(false);
            }
            beanList.add(monthBean);
        }
        if (beanList.size() > 0) {

            adapter = new NotificationCalAdapter(BooksIssueActivity.this, beanList, scrollPostion, "yes", anInterface);
            LinearLayoutManager llmhorizontal = new LinearLayoutManager(BooksIssueActivity.this, LinearLayoutManager.HORIZONTAL, false);
            listDates.setLayoutManager(llmhorizontal);
            listDates.setAdapter(adapter);

            // Scrolls to three items before the marked day so it sits away from the left edge.
            listDates.scrollToPosition(scrollPostion - 3);
        }
    }

    /**
     * Called from onResume with today's date; builds the strip with the "no" flag and then shows
     * the marked day in the labels. beanList must end up non-empty and scrollPostion in range, or
     * updateDate1 fails on get.
     */
    public void addingCalenderData(final int Y, int m, int d) {

        sYear = Y;
        eYear = Y;
        sMonth = m;
        eMonth = m;
        sDay = 1;
        eDay = Util.getMonthDays(Y, m - 1) + 1;

        String sStr = sDay + "/" + sMonth + "/" + sYear;
        String eStr = eDay + "/" + eMonth + "/" + eYear;

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        startC = Calendar.getInstance();
        endC = Calendar.getInstance();
        try {
            startC.setTime(sdf.parse(sStr));
            endC.setTime(sdf.parse(eStr));
        } catch (ParseException exce) {
            exce.printStackTrace();
        }
        Date startDate = new Date(startC.getTimeInMillis());
        Date endDate = new Date(endC.getTimeInMillis());
        System.out.println("SCROLL_POSTION :" + scrollPostion);
        beanList.clear();

        for (int i = 0; i < Util.getCalendersList(startDate, endDate).size(); i++) {

            // Date.toString(): "EEE MMM dd HH:mm:ss zzz yyyy"
            String str = Util.getCalendersList(startDate, endDate).get(i).toString();
            String[] splitnum = str.split(" ");
            MonthBean monthBean = new MonthBean();
            monthBean.setsDay(splitnum[0]);
            monthBean.setsMonth(splitnum[1]);
            monthBean.setsDate(splitnum[2]);
            monthBean.setsYear(splitnum[5]);

            if (cYear == Integer.valueOf(splitnum[5]) && (monthName.contentEquals(splitnum[1])) && (cDay == Integer.valueOf(splitnum[2]))) {
                monthBean.setChecked(true);
                this.scrollPostion = i;
            } else {
                monthBean.setChecked(false);
            }
            beanList.add(monthBean);
        }
        if (beanList.size() > 0) {

            adapter = new NotificationCalAdapter(BooksIssueActivity.this, beanList, scrollPostion, "no", anInterface);
            LinearLayoutManager llmhorizontal = new LinearLayoutManager(BooksIssueActivity.this, LinearLayoutManager.HORIZONTAL, false);
            listDates.setLayoutManager(llmhorizontal);
            listDates.setAdapter(adapter);

            listDates.scrollToPosition(scrollPostion - 3);
        }
        // Fills the labels and the date fields for the marked day right after the strip is built.
        updateDate1(scrollPostion);

    }

    /**
     * Writes the day with an English ordinal suffix: 22 gives "22nd", and 11, 12 and 13 fall
     * through to "th". It always adds the "Today," prefix and updates the month label and the
     * selectDate field.
     */
    public void updateDate(int position) {
        if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
            txtToday.setText("Today, " + beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
        } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
            txtToday.setText("Today, " + beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
        } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
            txtToday.setText("Today, " + beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
        } else {
            // Days 1 to 3 are handled above, so this guard passes for every remaining day; "09"
            // shows as "09th" because the text keeps its leading zero.
            if (Integer.valueOf(beanList.get(position).getsDate()) > 3)
                txtToday.setText("Today, " + beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
        }
        // For example "Apr-2024".
        txtMonthName.setText(beanList.get(position).getsMonth() + "-" + beanList.get(position).getsYear());
        String newMonthNumber = null;
        // If no short name matches, newMonthNumber stays null and the date text contains "null".
        for (int j = 0; j < monthShortList.length; j++) {

            if (monthShortList[j].contentEquals(beanList.get(position).getsMonth())) {
                newMonthNumber = monthNumbersList[j];
            }
        }
        String newDate = beanList.get(position).getsDate();

        selectDate = newDate + "/" + newMonthNumber + "/" + beanList.get(position).getsYear();
        // Only the first shown day sets originalDate; later calls leave it alone.
        if (TextUtils.isEmpty(originalDate)) {
            originalDate = newMonthNumber + "/" + newDate + "/" + beanList.get(position).getsYear();
        }

        this.scrollPostion = position;
    }

    /**
     * Same output as updateDate(int), except "Today," is added only when both the day number and
     * the month name match today; the year is not checked. With today on 9 April, day 9 shows
     * "Today, 09th Apr" and day 10 shows "10th Apr".
     */
    public void updateDate1(int position) {
        // Parsed once for the today check; the branches below parse the same text again.
        int date = Integer.valueOf(beanList.get(position).getsDate());
        if (cDay == date) {
            if (tempmonthname.equalsIgnoreCase(beanList.get(position).getsMonth())) {
                if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
                    txtToday.setText("Today, " + beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
                    txtToday.setText("Today, " + beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
                    txtToday.setText("Today, " + beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
                } else {
                    if (Integer.valueOf(beanList.get(position).getsDate()) > 3)
                        txtToday.setText("Today, " + beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
                }
            } else {
                if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
                    txtToday.setText(beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
                    txtToday.setText(beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
                    txtToday.setText(beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
                } else {
                    if (Integer.valueOf(beanList.get(position).getsDate()) > 3)
                        txtToday.setText(beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
                }
            }
        } else {
            if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
                txtToday.setText(beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
            } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
                txtToday.setText(beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
            } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
                txtToday.setText(beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
            } else {
                if (Integer.valueOf(beanList.get(position).getsDate()) > 3)
                    txtToday.setText(beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
            }
        }
        // The month label, month number lookup and date fields follow the same steps as in
        // updateDate(int).
        txtMonthName.setText(beanList.get(position).getsMonth() + "-" + beanList.get(position).getsYear());
        String newMonthNumber = null;
        for (int j = 0; j < monthShortList.length; j++) {

            if (monthShortList[j].contentEquals(beanList.get(position).getsMonth())) {
                newMonthNumber = monthNumbersList[j];
            }
        }
        String newDate = beanList.get(position).getsDate();

        // selectDate is in day/month/year order, while originalDate below uses month/day/year.
        selectDate = newDate + "/" + newMonthNumber + "/" + beanList.get(position).getsYear();
        if (TextUtils.isEmpty(originalDate)) {
            originalDate = newMonthNumber + "/" + newDate + "/" + beanList.get(position).getsYear();
        }

        this.scrollPostion = position;
    }

    @Override
    public void updateDate(String updateD, int pos) {
        if (updateD.contentEquals("calupdate")) {
            updateDate1(pos);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startC = Calendar.getInstance();
        endC = Calendar.getInstance();
        cYear = startC.get(Calendar.YEAR);
        cMonth = startC.get(Calendar.MONTH);
        cDay = startC.get(Calendar.DAY_OF_MONTH);

        // cMonth is 0-based, so it indexes monthShortList directly; it is passed on as cMonth + 1
        // for the 1-based date text.
        monthName = monthShortList[cMonth];
        // Kept as a separate copy of today's month name for updateDate1's today check.
        tempmonthname = monthName;
        addingCalenderData(cYear, cMonth + 1, cDay);
    }

    /**
     * Opens a date picker preset to today; the result only changes the txtselectdata label.
     */
    public void selectDate() {
        final Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(BooksIssueActivity.this,
                onDateSetListener, year, month, day);
        datePicker.setTitle("Select Data of birth");
        datePicker.show();
    }

    /**
     * DatePickerDialog reports a 0-based month, which is shifted to 1-based and zero-padded; year
     * 2024, month 2, day 5 gives "2024-03-05". Neither selectDate nor the day strip is changed.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            monthOfYear = monthOfYear + 1;
            String newDate;
            if (dayOfMonth < 10) {
                newDate = "0" + String.valueOf(dayOfMonth);
            } else {
                newDate = String.valueOf(dayOfMonth);
            }
            String newMonth;
            if (monthOfYear < 10) {
                newMonth = "0" + String.valueOf(monthOfYear);
            } else {
                newMonth = String.valueOf(monthOfYear);
            }
            txtselectdata.setText(year + "-" + newMonth + "-" + newDate);
        }
    };


}
