/*
 * Shows a school's daily timetable to staff, for either a chosen class or a chosen teacher, picked
 * with two radio buttons. onCreate fills the header from AppController, builds a
 * Monday-to-Saturday date strip and requests the class list. The picker dialogs turn a chosen name
 * into an ID and ask Global for that timetable. Global answers through requestCompleted, keyed by
 * a url type string: the class and teacher lists fill the picker arrays, and the timetable JSON is
 * kept as a raw string. Tapping a day in the strip comes back through
 * CalenderInterface.updateDate, which re-parses that cached string for the tapped weekday without
 * another server call.
 */
package com.welderio.school.successhighschool.timetable;

import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.CalenderInterface;
import Utils.MonthBean;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.adapters.AdminTimeTableAdapter;
import com.welderio.school.successhighschool.homework.BottomAdapter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the ApiInterface target that Global's requests report to, and as the CalenderInterface
 * listener that TTCalAdapter calls when a day is tapped.
 */
public class AdminTimeTableActivity extends AppCompatActivity implements ApiInterface,CalenderInterface {

    @BindView(R.id.imgHeaderLogo)  CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)  CircleImageView imgLogoOuterRing;
    @BindView(R.id.txtHeaderType)  TextView txtType;
    @BindView(R.id.imgHeaderPic)  CircleImageView imgPic;
    @BindView(R.id.txtHeaderName)  TextView txtName;
    @BindView(R.id.txtHeaderClass)  TextView txtClass;
    @BindView(R.id.txtMainSchoolName) TextView txtMainSchoolName;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.viewheader) View viewHeader;
    @BindView(R.id.layAttSections) LinearLayout laySections;
    @BindView(R.id.txtAttSections) TextView txtSections;
    @BindView(R.id.layfaculty) LinearLayout layfaculty;
    @BindView(R.id.txtfaculty)TextView txtfaculty;
    @BindView(R.id.layoutNoData) RelativeLayout layoutNoData;
    @BindView(R.id.listTimeTable) RecyclerView listTimeTable;
    @BindView(R.id.rbAttendenceEmployees) RadioButton rbEmploye;
    @BindView(R.id.rbAttendenceStudent)RadioButton rbStudent;
    Calendar startC,endC;
    /**
     * Periods for the selected day. Jsonparsing clears and refills this list in place, and each
     * AdminTimeTableAdapter is given this same list object.
     */
    List<TimetableBean> listList=new ArrayList<>();
    /**
     * Display names that line up by index with empleesList and teachersectionsList. They stay null
     * until the matching list response has arrived in requestCompleted.
     */
    private String[] employeenameLIst, sectionLIst;
    private List<TeacherSections> teachersectionsList = new ArrayList<>();
    private List<SchoolTeacherList> empleesList = new ArrayList<>();
    String monthName, classid;
    /**
     * IDs of the current picks. SectionID is sent in class mode and employeeid in faculty mode.
     */
    String SectionID, employeeid;
    @BindView(R.id.listDates) RecyclerView listDates;
    AdminTimeTableAdapter mAdapter;
    /**
     * Both arrays come from resources. monthShortList is indexed by the zero-based Calendar month.
     */
    String[] monthShortList;
    String[] monthNumbersList;
    /**
     * Six entries, Monday to Saturday. A position here is also the weekday index that Jsonparsing
     * turns into a day key.
     */
    private List<MonthBean> beanList = new ArrayList<>();
    int cDay;
    int cMonth;
    int cYear;
    TTCalAdapter adapter;
    /**
     * Index of today in the date strip, or 0 (Monday) if no entry matched. Each freshly received
     * timetable is parsed for this day.
     */
    int scrollPostion = 0;
    CalenderInterface anInterface;
    /**
     * Raw text of the last timetable response. An empty string means nothing is loaded yet, and
     * loadCachedDay checks for that before re-parsing.
     */
    String timetabledata;
    String previewSelect;
    /**
     * Either "class" or "faculty". It is sent with the timetable request and passed to the
     * adapter.
     */
    String tabledecision;
    String userType = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Lays out and binds the views, sets up the header and date strip, wires the mode radios
        // and pickers, then starts the first class-list request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admintimetable_recycleview);
        ButterKnife.bind(this);
        // The activity passes itself to TTCalAdapter, so tapping a day reaches updateDate below.
        anInterface= this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.timetable));
        txtName.setText(AppController.getInstance().getUserName());
        userType=AppController.getInstance().getUserType();
        // Teachers and admins get no profile picture; parents see one loaded from their stored
        // photo path.
        if(!TextUtils.isEmpty(userType)&& userType.equals("Teacher") || userType.equals("Admin")){
            imgPic.setVisibility(View.GONE);
        } else if(!TextUtils.isEmpty(userType)&& userType.equals("Parent")){
            imgPic.setVisibility(View.VISIBLE);
            String pic=AppController.getInstance().getPhoto();
            // The stored path is made into a URL part: "~/" becomes "/" and spaces become %20. For
            // example "~/Photos/a b.jpg" becomes "/Photos/a%20b.jpg", which is appended to
            // Urls.ImageUrl.
            String path = pic.replace("~/","/");
            pic = path.replaceAll(" ", "%20");
            Picasso.with(AdminTimeTableActivity.this).load(Urls.ImageUrl+pic).error(R.drawable.no_media).into(imgPic);
    }
        // The subtitle shows the section for parents, the subjects marked "(Class Teacher)" for
        // other non-admin users, and the role name for Admin and SuperAdmin. Any exception from
        // the stored values is only logged.
        try{
            if(AppController.getInstance().getUserType().equals("Parent")){
                txtClass.setText(AppController.getInstance().getSectionName());
            } else if(!AppController.getInstance().getUserType().equals("Admin")
                &&!AppController.getInstance().getUserType().equals("SuperAdmin")){
                // With both subjects empty the subtitle is just "Teacher". With one or both set,
                // they are joined, e.g. "Maths , Science (Class Teacher)".
                if((AppController.getInstance().getfirstsubject().isEmpty()&&AppController.getInstance().getsecondsubject().isEmpty())){
                txtClass.setText("Teacher");
            } else if(!AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()){
                txtClass.setText(AppController.getInstance().getfirstsubject()+" , "+AppController.getInstance().getsecondsubject()+" (Class Teacher)");
            } else if(!AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()){
                txtClass.setText(AppController.getInstance().getfirstsubject()+"(Class Teacher)");
            } else if(AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()){
                txtClass.setText(AppController.getInstance().getsecondsubject()+"(Class Teacher)");
            }
            }else{
                txtClass.setText(AppController.getInstance().getadminrollName());
            }
        }catch (Exception e){
            Log.e("Exception",""+e.toString());
    }

        txtType.setTextColor(getResources().getColor(R.color.timetable));
        imgLogo.setBackgroundResource(R.drawable.timetable);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.timetable));
        viewHeader.setBackgroundColor(getResources().getColor(R.color.timetable));
        Window window = this.getWindow();
        // draw the status bar background ourselves and clear FLAG_TRANSLUCENT_STATUS:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.timetable));
        }

        // Both arrays must keep twelve entries in calendar order, because cMonth indexes
        // monthShortList directly.
        monthShortList = getResources().getStringArray(R.array.months_list);
        monthNumbersList = getResources().getStringArray(R.array.months_list_number);

         startC = Calendar.getInstance();
         endC = Calendar.getInstance();
         cYear = startC.get(Calendar.YEAR);
         cMonth = startC.get(Calendar.MONTH);
         cDay = startC.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so March gives 2 and picks the third entry.
        monthName = monthShortList[cMonth];
        // Class mode is the default, which matches the gettingSections call below.
        tabledecision="class";
        timetabledata="";

        // The strip is built before any timetable arrives, so scrollPostion already points at
        // today when the first response is parsed.
        addingCalenderData();


        // Switching to class mode empties the shown periods, resets the label and fetches the
        // class list again.
        rbStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tabledecision="class";
                    // The adapter holds listList itself, so clearing it and notifying empties the
                    // visible list at once.
                    listList.clear();
                    if(mAdapter!=null){mAdapter.notifyDataSetChanged();}
                    txtSections.setText("Select Class");
                    laySections.setVisibility(View.VISIBLE);
                    layfaculty.setVisibility(View.GONE);
                    gettingSections();
                }
            }
        });

        // Switching to faculty mode does the same for teachers and fetches the teacher list, which
        // is answered as "SchoolTeacherList".
        rbEmploye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tabledecision="faculty";
                    listList.clear();
                    if(mAdapter!=null){mAdapter.notifyDataSetChanged();}
                    layfaculty.setVisibility(View.VISIBLE);
                    laySections.setVisibility(View.GONE);
                    txtfaculty.setText("Select Faculty/Teacher Name");
                    GettingEmploees();
                }
            }
        });

        // The answer comes back in requestCompleted under "sectionsList" and fills sectionLIst.
        gettingSections();

        laySections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sectionLIst is only filled once the class-list response has arrived. The dialog
                // opens only when it has entries.
                if(sectionLIst!=null && sectionLIst.length>0){
                    // The label text is saved in previewSelect before the dialog opens.
                    previewSelect=txtSections.getText().toString();
                    chooseSectionsDialog();
                }
            }
        });
        layfaculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // employeenameLIst is null until the teacher list arrives. The surrounding try
                    // swallows a tap made before that.
                    if(employeenameLIst.length>0){
                        previewSelect=txtfaculty.getText().toString();
                        chooseEmpleesDialog();
                    }
                }catch (Exception e){

                }

            }
        });

    }

    /**
     * Opens a bottom-anchored dialog that cannot be cancelled, listing teacher names. OK and
     * Cancel only dismiss it; tapping a row is the only way to make a selection and start a
     * request.
     */
    private void chooseEmpleesDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1=(LinearLayout)view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.timetable));
        final ImageView txtBottomOK = (ImageView) view.findViewById(R.id.txtBottomOK);
        final ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        final TextView txtBottomTitle = (TextView) view.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Faculty");
        final ListView listDialog = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        txtBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        // BottomAdapter renders the plain name array with the item_bottom layout.
        BottomAdapter arrayAdapter = new BottomAdapter(this, R.layout.item_bottom, employeenameLIst);
        listDialog.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The old periods are dropped before the new request, so a failed or empty
                // response cannot leave another teacher's timetable in the list.
                listList.clear();
                if(mAdapter!=null){mAdapter.notifyDataSetChanged();}
                txtfaculty.setText(employeenameLIst[position]);

                // The ID is found by matching names, with no break in the loop. With duplicate
                // names the last match wins; with no match, employeeid keeps its previous value.
                for(int i=0;i<empleesList.size();i++){
                    if (employeenameLIst[position].equals(empleesList.get(i).getTeacherName())) {
                        employeeid = empleesList.get(i).getTeacherId();
                    }
                }
                mBottomSheetDialog.dismiss();
                Log.e("employeeid",employeeid);
                if (NetworkConncetion.CheckInternetConnection(AdminTimeTableActivity.this)) {
                    // The request goes out with tabledecision "faculty". Its answer comes back to
                    // requestCompleted as "timetable".
                    Global.getAdminTimeTableData(AdminTimeTableActivity.this, employeeid, tabledecision);
                }
            }
        });
    }

    /**
     * Fetches the teacher list only when a connection is available; otherwise nothing changes.
     */
    private void GettingEmploees() {
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getSchoolteacherList(this);
        }

    }

    /**
     * Asks Global.getAssignmentList for the classes; the answer is handled under "sectionsList".
     */
    public void gettingSections() {

        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getAssignmentList(this);
        }
    }

    /**
     * The same bottom-sheet picker as for teachers, but over class names. A tap resolves the class
     * to its section and class IDs.
     */
    public void chooseSectionsDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1=(LinearLayout)view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.timetable));
        final ImageView txtBottomOK = (ImageView) view.findViewById(R.id.txtBottomOK);
        final ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        final TextView txtBottomTitle = (TextView) view.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Class");
        final ListView listDialog = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        txtBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        BottomAdapter arrayAdapter = new BottomAdapter(this, R.layout.item_bottom, sectionLIst);

        listDialog.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listList.clear();
                if(mAdapter!=null){mAdapter.notifyDataSetChanged();}
                txtSections.setText(sectionLIst[position]);
                // Matches on class name and sets both SectionID and classid, with the last match
                // winning. Only SectionID goes into the timetable request.
                for(int i=0;i<teachersectionsList.size();i++){
                    if (sectionLIst[position].equals(teachersectionsList.get(i).getClassName())) {
                        SectionID = teachersectionsList.get(i).getSectionID();
                        classid = teachersectionsList.get(i).getClassID();
                    }
                }

                mBottomSheetDialog.dismiss();
                if (NetworkConncetion.CheckInternetConnection(AdminTimeTableActivity.this)) {
                    Global.getAdminTimeTableData(AdminTimeTableActivity.this, SectionID, tabledecision);
                }
            }
        });

    }




    public void addingCalenderData()
    {
        // Builds a strip of six days from Monday of the current week, marks today and attaches it
        // as a horizontal list.
        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves the date to Monday of the week that Calendar currently treats
        // as this week.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        DateFormat dayFormat = new SimpleDateFormat("EEE");
        DateFormat dateFormat = new SimpleDateFormat("dd");
        // Six days, Monday to Saturday, line up with the six day keys that Jsonparsing reads.
        for (int i = 0; i < 6; i++) {
            MonthBean monthbean = new MonthBean();
            monthbean.setsDay(dayFormat.format(calendar.getTime()));
            monthbean.setsDate(dateFormat.format(calendar.getTime()));
            // Every entry gets today's month and year, because cMonth and cYear are not advanced
            // inside the loop.
            monthbean.setsMonth(String.valueOf(cMonth));
            monthbean.setsYear(String.valueOf(cYear));

            // Only the two-digit day of month is compared. If today is the 07th, the entry
            // formatted "07" is checked, and its index becomes scrollPostion.
            SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
            String strDate = format.format(new Date());
            if (dateFormat.format(calendar.getTime()).equals(strDate)) {
                monthbean.setChecked(true);
                scrollPostion=i;
            } else {
                monthbean.setChecked(false);
            }
            beanList.add(monthbean);
            calendar.add(Calendar.DATE, 1);
        }
        // The adapter is told which position starts selected, so its highlight matches the checked
        // bean.
        if (beanList.size() > 0) {
            adapter = new TTCalAdapter(AdminTimeTableActivity.this, beanList,scrollPostion,anInterface);
            LinearLayoutManager llm = new LinearLayoutManager(AdminTimeTableActivity.this, LinearLayoutManager.HORIZONTAL, false);
            listDates.setLayoutManager(llm);
            listDates.setAdapter(adapter);
          }

        updateData(scrollPostion);
    }

    /**
     * Looks up the day and zero-based month stored in the bean and maps the month to its short
     * name through monthShortList.
     */
    public void updateData(int clickpostion){
        String day = beanList.get(clickpostion).getsDate();
        String month=monthShortList[Integer.valueOf(beanList.get(clickpostion).getsMonth())];
        todayDate(day,month);
            }
    /**
     * Picks an English ordinal suffix from the parsed day number. "03" and "23" get "rd", "02" and
     * "22" get "nd", "01", "21" and "31" get "st", and 11, 12 and 13 fall through to "th".
     */
    public void todayDate(String day,String month){
        if(Integer.valueOf(day)==3 || Integer.valueOf(day)==23){
            day=day+"rd";
        } else if(Integer.valueOf(day)==2 || Integer.valueOf(day)==22){
            day=day+"nd";
        } else if(Integer.valueOf(day)==1 || Integer.valueOf(day)==21 || Integer.valueOf(day)==31){
            day=day+"st";
        } else {
            day = day + "th";
        }
    }
    @Override
    public void requestCompleted(Object response, String urlType) {

        if(urlType.equals("timetable")){
            timetabledata="";
            // The timetable response arrives as raw text and is kept in timetabledata, so day taps
            // can re-parse it later.
            timetabledata = (String) response;
            if(timetabledata.equals("")){
                listTimeTable.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
            }else{
                // It is parsed for today's strip index. On a Wednesday scrollPostion is 2, which
                // reads lstWedSectionTimetable.
                Jsonparsing(timetabledata,scrollPostion);
            }

            // An empty response, a JSON error or a day with no periods all leave listList empty
            // and show the no-data layout.
            if (listList.size() > 0) {
                loadData(scrollPostion);
            }else{
                listTimeTable.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
            }

        }else if(urlType.equals("sectionsList")){
            // The received list replaces the old one, and the name array is rebuilt so index i
            // names teachersectionsList entry i.
            teachersectionsList.clear();
            teachersectionsList = (ArrayList<TeacherSections>) response;
            sectionLIst = new String[teachersectionsList.size()];
            for (int i = 0; i < teachersectionsList.size(); i++) {
                sectionLIst[i] = teachersectionsList.get(i).getClassName();
            }
        }else if(urlType.equals("SchoolTeacherList")){
            // The same rebuild for teachers: employeenameLIst[i] is the name of empleesList entry
            // i.
            empleesList.clear();
            empleesList=(List)response;
            Log.e("Sizeteachers",""+empleesList.size());
            employeenameLIst = new String[empleesList.size()];
            for (int i = 0; i < empleesList.size(); i++) {
                employeenameLIst[i] = empleesList.get(i).getTeacherName();
            }

        }
    }

    /**
     * Flattens one weekday's periods from every group in the timetable JSON into listList. day must
     * be 0 to 5, meaning Monday to Saturday, as kept in beanList.
     */
    private void Jsonparsing(String timetabledata, int day){
            listList.clear();
            TimetableBean bean;
            JSONObject jsonRootObject;
            JSONArray dayPeriods;
            List<String> ClasesArray=new ArrayList<>();
            try{

                jsonRootObject = new JSONObject(timetabledata);
                // getJSONArray throws JSONException when "grpTimeTable" is missing. The catch
                // below then leaves listList empty.
                JSONArray grpTimetable = jsonRootObject.getJSONArray("grpTimeTable");

                List<TimetableBean> secvalue=new ArrayList<>();
                if(grpTimetable.length()>0) {
                dayPeriods=null;
                for(int i=0;i<grpTimetable.length();i++){
                    JSONObject group = grpTimetable.getJSONObject(i);
                    // The inner loop runs once per section name gathered so far, but it fetches
                    // the same day array from the current group each time. After the loop,
                    // dayPeriods holds this group's list for that day.
                    ClasesArray.add(group.getString("SectionName"));

                    for(int j=0;j<ClasesArray.size();j++){

                        if (day == 0) {
                            dayPeriods = group.getJSONArray("lstMonSectionTimetable");
                        }else if (day == 1) {
                            dayPeriods = group.getJSONArray("lstTueSectionTimetable");
                        }else if (day == 2) {
                            dayPeriods = group.getJSONArray("lstWedSectionTimetable");
                        }else if (day == 3) {
                            dayPeriods = group.getJSONArray("lstThuSectionTimetable");
                        }else if (day == 4) {
                            dayPeriods = group.getJSONArray("lstFriSectionTimetable");
                        }else if (day == 5) {
                            dayPeriods = group.getJSONArray("lstSatSectionTimetable");
                        }
                        secvalue.clear();
                    }

                    // Periods from all groups are appended to one list in group order. Three
                    // groups with four periods each give twelve rows.
                    for(int k=0;k<dayPeriods.length();k++){
                        JSONObject jsonSectionTimeTable = dayPeriods.getJSONObject(k);
                        bean = new TimetableBean();
                        bean.setClassSubject(jsonSectionTimeTable.getString("ClassSubject"));
                        bean.setDescription(jsonSectionTimeTable.getString("Description"));
                        // The EMPName value is what gets stored through setEmpID.
                        bean.setEmpID(jsonSectionTimeTable.getString("EMPName"));
                        bean.setSchoolID(jsonSectionTimeTable.getString("SchoolID"));
                        bean.setSection(jsonSectionTimeTable.getString("Section"));
                        bean.setSectionID(jsonSectionTimeTable.getString("SectionID"));
                        // Square brackets are stripped from the period, so "[09:00-09:45]" becomes
                        // "09:00-09:45".
                        bean.setTimePeriod(jsonSectionTimeTable.getString("TimePeriod").replace("[","").replace("]",""));
                        bean.setStudent(jsonSectionTimeTable.getString("Student"));
                        bean.setWeekday(jsonSectionTimeTable.getString("weekday"));
                        listList.add(bean);
                    }
                }
                Log.e("ClasesArray",""+ClasesArray.toString());
                }

            }catch(JSONException e){
                // A malformed entry stops parsing. Periods added before it stay in listList and
                // are still shown.
                e.printStackTrace();
            }


    }

    @Override
    public void updateDate(String flag, int clickpostion) {
        if (flag.contentEquals("calupdate")) {
            updateData(clickpostion);
            loadCachedDay(clickpostion);
        }

    }

    /**
     * Re-parses the cached response for the tapped day. It does nothing until a timetable has been
     * received, so tapping days before any selection leaves the screen as it is.
     */
    private void loadCachedDay(int clickposition) {
        if(!timetabledata.equals("")){
            Jsonparsing(timetabledata,clickposition);
            if (listList.size() > 0) {
               loadData(clickposition);
            }else{
                listTimeTable.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the list and builds a fresh adapter around listList with the current tabledecision, so
     * the rows render for the current mode. day is only logged.
     */
    public void loadData(int day){
        listTimeTable.setVisibility(View.VISIBLE);
        layoutNoData.setVisibility(View.GONE);
        Log.e("ypp",listList.size()+"time   "+day+"mlistList: "+listList.size());
        listTimeTable.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdminTimeTableAdapter(listList,tabledecision);
        listTimeTable.setAdapter(mAdapter);
        listTimeTable.setItemAnimator(new DefaultItemAnimator());
        // A divider decoration using line_divider is added to the list the first time this runs.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(listTimeTable.getContext(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
        if (listTimeTable.getItemDecorationCount() == 0) listTimeTable.addItemDecoration(itemDecorator);

    }
    @Override
    public void requestError(VolleyError error) {

    }
}
