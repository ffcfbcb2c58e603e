/*
 * Main screen after login. It reads the user's role from AppController, builds a grid of feature
 * tiles for that role, and opens the matching screen when a tile is tapped. The activity
 * implements ApiInterface and is passed to the Global request helpers; requestCompleted branches
 * on a method name to fill the parent's child strip, the staff header or the super admin branch
 * list. The selected child index, the branch shown in txtbranch and its value are shared by the
 * click handlers, the callbacks and onResume, which asks for fresh data each time the screen
 * returns. Logging out clears the local QR table and the session before login opens again.
 */
package com.welderio.school.successhighschool;

import Objects.DashboardItem;
import Objects.LoginParentdata;
import Objects.MultipleStudentsObject;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.NetworkConncetion;
import Utils.RecyclerItemClickListener;
import Utils.Urls;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.welderio.school.successhighschool.Students.StudentsActivity;
import com.welderio.school.successhighschool.adapters.DashBoardAdapter;
import com.welderio.school.successhighschool.admissions.Admissionslist;
import com.welderio.school.successhighschool.attendence.AdminAttendceActivity;
import com.welderio.school.successhighschool.attendence.StuendtAttendenceActivity;
import com.welderio.school.successhighschool.attendence.TeacherAttendenceActivity;
import com.welderio.school.successhighschool.adapters.GetMultipleStudentsAdapter;
import com.welderio.school.successhighschool.events.EventsActivity;
import com.welderio.school.successhighschool.exams.AdminExamsactivity;
import com.welderio.school.successhighschool.exams.Examsactivity;
import com.welderio.school.successhighschool.firebase.MyHandler;
import com.welderio.school.successhighschool.firebase.NotificationSettings;
import com.welderio.school.successhighschool.firebase.RegistrationIntentService;
import com.welderio.school.successhighschool.holidays.SchoolHolidays;
import com.welderio.school.successhighschool.homework.BottomAdapter;
import com.welderio.school.successhighschool.homework.HomeWorkActivity;
import com.welderio.school.successhighschool.idcards.IdCardsActivity;
import com.welderio.school.successhighschool.inventory.InventoryActivity;
import com.welderio.school.successhighschool.notifications.NotificationActivity;
import com.welderio.school.successhighschool.payments.PaymentsActivity;
import com.welderio.school.successhighschool.profile.ProfileActivity;
import com.welderio.school.successhighschool.qrreader.DbHelper;
import com.welderio.school.successhighschool.qrreader.QRReaderActivity;
import com.welderio.school.successhighschool.reports.ParentCharts;
import com.welderio.school.successhighschool.reports.ReportsActivity;
import com.welderio.school.successhighschool.superadmin.CurrentDayExpenditureActivity;
import com.welderio.school.successhighschool.superadmin.CurrentPayments;
import com.welderio.school.successhighschool.superadmin.ExpenditureActivity;
import com.welderio.school.successhighschool.superadmin.IncomeActivity;
import com.welderio.school.successhighschool.superadmin.StudentAndEmployeesActivity;
import com.welderio.school.successhighschool.superadmin.SuperAdminNotificationActivity;
import com.welderio.school.successhighschool.superadmin.SuperAdminSchoolsobject;
import com.welderio.school.successhighschool.superadmin.SuperadminSettingsActivity;
import com.welderio.school.successhighschool.superadmin.TransportationActivity;
import com.welderio.school.successhighschool.timetable.AdminTimeTableActivity;
import com.welderio.school.successhighschool.timetable.TimeTableActivity;
import com.welderio.school.successhighschool.tracking.AdminTrackingActivity;
import com.welderio.school.successhighschool.tracking.TrackingActivity;
import com.microsoft.windowsazure.notifications.NotificationsManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for its own network requests, so requestCompleted and requestError
 * run with this activity's views and fields.
 */
public class WelderioDashboard extends AppCompatActivity implements ApiInterface {

    /**
     * Public static flag; nothing in this class sets it away from false.
     */
    public static Boolean isVisible = false;
    /**
     * Static handle to the dashboard instance. It is assigned in onCreate and not reset anywhere
     * in this class.
     */
    public static WelderioDashboard mainActivity;
    /**
     * Request code passed to the Play services error dialog in checkPlayServices, so a result for
     * that dialog can be told apart from other activity results.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * branchPreferences is assigned only in SuperadminbranchesData, where it opens the
     * "SuperAdminBranches" store; preferences is opened in onCreate.
     */
    SharedPreferences branchPreferences, preferences;
    @BindView(R.id.imgHeadTeacherPic)
    CircleImageView imgTeacher;
    @BindView(R.id.txtTeacherName)
    TextView txtTeacherName;
    @BindView(R.id.txtTeacherSection)
    TextView txtTeacherSection;
    @BindView(R.id.txtTeacherPhone)
    TextView txtTeacherPhone;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.listDashboard)
    GridView listDashboard;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.imgStudnent)
    CircleImageView studentImage;
    @BindView(R.id.txtStudentName)
    TextView txtStudentName;
    @BindView(R.id.txtStudentSchoolName)
    TextView txtStudentSchool;
    @BindView(R.id.listStudentsList)
    RecyclerView listStudents;
    /**
     * Category of the branch last picked in the branch sheet, set together with value.
     */
    String categeory;
    /**
     * Children of the signed-in parent. It is replaced, not merged, by each "studentslist" result,
     * and the strip's tap handler reads it at tap time, so a tap always indexes the latest list.
     */
    ArrayList<Objects.MultipleStudentsObject> multipleStudentsList = new ArrayList<>();
    /**
     * Branch entries behind spinnerList, holding each branch's shown category and its value. Index
     * i here lines up with spinnerList[i] after either fill path.
     */
    ArrayList<SuperAdminSchoolsobject> superAdminSchoolsobjectArrayList = new ArrayList<>();
    DashBoardAdapter dashBoardAdapter;
    /**
     * Tiles in grid order. The grid adapter gets this same list, so a tapped grid position is also
     * an index into it, and each tile's title is the key the click switch matches on.
     */
    ArrayList<DashboardItem> dashboardArray = new ArrayList<>();
    /**
     * Pixel width of one grid column, computed in InitilizeGridLayout and handed to
     * DashBoardAdapter.
     */
    int columnWidth;
    @BindView(R.id.layoutHeadTeacher)
    RelativeLayout layoutTeacher;
    @BindView(R.id.layoutHeadStudent)
    LinearLayout layoutStudnet;
    @BindView(R.id.laybranch)
    LinearLayout laybranch;

    @BindView(R.id.txtbranch)
    TextView txtbranch;
    /**
     * Branch names shown in the branch bottom sheet. It stays null until branches arrive, either
     * from the "SuperAdminSchools" callback or from SuperadminbranchesData.
     */
    String[] spinnerList;
    Bitmap incomeicon;
    Bitmap currentpaymentIcon;
    /**
     * Branch text captured each time the branch row is tapped, before the sheet opens.
     */
    String previewSelect = null;
    int mCursor;
    /**
     * Value of the selected branch. It is assigned only when a branch is picked in
     * chooseBranchDialog. It is sent as "branchid" or "Branchid" extras and as the argument to
     * GetSuperAdminreportsBasedSchool.
     */
    String value;
    /**
     * Role string read once in onCreate. The code compares it with "Admin", "Teacher",
     * "SuperAdmin" and "Parent", case-sensitively.
     */
    String userType = null;
    /**
     * Intent reused by every navigation handler. Each handler builds a fresh Intent before
     * starting it, so extras never carry over from an earlier tap.
     */
    Intent mainIntent;
    /**
     * Index of the child the parent last chose. It survives student-list refreshes, so a reload
     * re-selects the same position. It must still be a valid index into the new list.
     */
    int Studentposition = 0;
    private GoogleCloudMessaging gcm;
    private SQLiteDatabase dataBase;
    /**
     * Helper for the local QR database. It is only used at logout, to empty the QR table.
     */
    private DbHelper dbHelper;

    /**
     * Builds the whole screen in a fixed order. Views are bound first, then headers and data
     * requests depend on the role, then the grid is sized, then tiles are filled and listeners are
     * attached. Super admin branch and statistics requests run last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welderio_dashboard);
        ButterKnife.bind(this);
        /*NOTE:Here we are initializing Database*/
        dbHelper = new DbHelper(this);


        // Opens the "getSuperAdminDataall" store. Nothing else in this method reads it.
        preferences = getSharedPreferences("getSuperAdminDataall", Context.MODE_PRIVATE);


        setSupportActionBar(toolbar);
        // The dashboard is a root screen, so the toolbar shows no Up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        //Setting the school name
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        // Starts the student header with the session's section name. Choosing a child or receiving
        // the student list overwrites it.
        txtStudentSchool.setText(AppController.getInstance().getSectionName());

        // Read once. If the session role changes while this activity lives, the tiles built below
        // do not change with it.
        userType = AppController.getInstance().getUserType();

        Window window = getWindow();
        // draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version guard. The flags set
            // above are what let the colour take effect.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.timetable));
        }


        // Without a connection neither header is filled here. Both header layouts stay in their
        // layout state until a later callback or showTeachHeader makes one visible.
        if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {

            // Admin, Teacher and SuperAdmin get the staff header straight from session data. A
            // Parent's header waits for the student list, because it shows the selected child.
            if ((!TextUtils.isEmpty(userType) && userType.equals("Admin")) || userType.equals("Teacher") || userType.equals("SuperAdmin")) {
                showTeachHeader();
            } else if (!TextUtils.isEmpty(userType) && userType.contentEquals("Parent")) {
                //To get the students list of weather the parent contains sibling or not
                if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {
                    // The result arrives in requestCompleted under "studentslist", which shows the
                    // child strip and selects child Studentposition.
                    Global.gettingStudentsList(WelderioDashboard.this);
                    Log.e("service", "gettingStudentsList-executed12");
                } else {
                    Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                }

            }


        }


        // Set before the grid is built, so mainActivity points to this instance from here on.
        mainActivity = this;
        /*saving data to shared preference */
        SharedPreferences prefs = getSharedPreferences("loginterm", MODE_PRIVATE);
        // commit writes at once, so DISPLAYUSERNAME is stored as an empty string before the screen
        // finishes loading.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DISPLAYUSERNAME", "");
        editor.commit();


        // Must run before the adapter is created below, because columnWidth is passed into
        // DashBoardAdapter and is still 0 until this call.
        InitilizeGridLayout();


        //Loading Bitmaps to the grid
        Bitmap qrCodeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.qrcodeicon);
        // Every icon is decoded on each onCreate, even those the current role never gets as a
        // tile.
        Bitmap inventoryIcon = BitmapFactory.decodeResource(getResources(), R.drawable.inventoryicon);
        Bitmap notificationsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.notifications);
        Bitmap attendanceIcon = BitmapFactory.decodeResource(getResources(), R.drawable.attendance);
        Bitmap homeworkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.homework);
        Bitmap timetableIcon = BitmapFactory.decodeResource(getResources(), R.drawable.timetable);
        Bitmap examsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.exams);
        Bitmap trackingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tracking);
        Bitmap certificatesIcon = BitmapFactory.decodeResource(getResources(), R.drawable.certificates);
        Bitmap galleryIcon = BitmapFactory.decodeResource(getResources(), R.drawable.gallery);
        Bitmap libraryIcon = BitmapFactory.decodeResource(getResources(), R.drawable.library);
        Bitmap reportsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.reports);
        Bitmap holidaysIcon = BitmapFactory.decodeResource(getResources(), R.drawable.holidays);
        Bitmap profileIcon = BitmapFactory.decodeResource(getResources(), R.drawable.studentprofile);
        Bitmap paymentsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.payments);
        Bitmap sportsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sports);
        Bitmap admissionsIcon = BitmapFactory.decodeResource(getResources(), R.drawable.admissions);
        Bitmap idCardIcon = BitmapFactory.decodeResource(getResources(), R.drawable.idcardicon);
        // currentpaymentIcon and incomeicon decode the same drawable. Only currentpaymentIcon is
        // placed on a tile, the "Income" tile.
        currentpaymentIcon = BitmapFactory.decodeResource(getResources(), R.drawable.income);
        incomeicon = BitmapFactory.decodeResource(getResources(), R.drawable.income);
        Bitmap SuperAdminexpenditure = BitmapFactory.decodeResource(getResources(), R.drawable.payments);

        Bitmap SuperAdminstudentsandemployess = BitmapFactory.decodeResource(getResources(), R.drawable.studentprofile);
        Bitmap SuperAdmintransportation = BitmapFactory.decodeResource(getResources(), R.drawable.tracking);
        Bitmap SuperAdminsettings = BitmapFactory.decodeResource(getResources(), R.drawable.settings);


        // Adding items to the dashboard grid
        if (!(TextUtils.isEmpty(userType)) && (userType.contentEquals("Admin"))) {
            // The add order below sets tile positions. For example, an Admin gets 18 tiles:
            // Students, Admissions, Notifications, Attendance, Homework, Timetable, Exams,
            // Tracking, Certificates, Gallery, Library, Inventory, QR reader, Update Marks,
            // Holidays, My Profile, Sports, Student IdCards.
            dashboardArray.add(new DashboardItem(idCardIcon, "Students"));
        }
        if (!(TextUtils.isEmpty(userType)) && (userType.contentEquals("Admin"))) {
            dashboardArray.add(new DashboardItem(admissionsIcon, "Admissions"));
        }
        if (!(TextUtils.isEmpty(userType)) && (userType.contentEquals("SuperAdmin"))) {
            // A SuperAdmin ends up with 8 tiles: Income, Expenditure, Students and Employees
            // Attendance, Notifications, Transportation, Gallery, Holidays, Settings.
            dashboardArray.add(new DashboardItem(currentpaymentIcon, "Income"));
        }
        if (!(TextUtils.isEmpty(userType)) && (userType.contentEquals("SuperAdmin"))) {
            dashboardArray.add(new DashboardItem(SuperAdminexpenditure, "Expenditure"));
        }
        if (!(TextUtils.isEmpty(userType)) && (userType.contentEquals("SuperAdmin"))) {
            dashboardArray.add(new DashboardItem(SuperAdminstudentsandemployess, "Students and Employees Attendance"));
        }


        // Notifications, Gallery and Holidays are added for every role. The click switch then
        // routes Notifications by role and branch.
        dashboardArray.add(new DashboardItem(notificationsIcon, "Notifications"));

        if (!(TextUtils.isEmpty(userType)) && (userType.contentEquals("SuperAdmin"))) {
            dashboardArray.add(new DashboardItem(SuperAdmintransportation, "Transportation"));
        }

        // Grants the tile to Admin, Parent and Teacher. A Teacher's grid thus holds 11 tiles and a
        // Parent's 14.
        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Parent") || userType.contentEquals("Teacher"))) {
            dashboardArray.add(new DashboardItem(attendanceIcon, "Attendance"));

        }

        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Parent") || userType.contentEquals("Teacher"))) {
            dashboardArray.add(new DashboardItem(homeworkIcon, "Homework"));

        }

        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Parent") || userType.contentEquals("Teacher"))) {
            dashboardArray.add(new DashboardItem(timetableIcon, "Timetable"));
        }

        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Parent") || userType.contentEquals("Teacher"))) {
            dashboardArray.add(new DashboardItem(examsIcon, "Exams"));
        }
        // Tracking, Certificates, Library and Sports go only to Admin and Parent, so Teacher grids
        // lack them.
        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Parent"))) {
            dashboardArray.add(new DashboardItem(trackingIcon, "Tracking"));
        }
        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Parent"))) {
            dashboardArray.add(new DashboardItem(certificatesIcon, "Certificates"));

        }
        // Gallery opens EventsActivity in the click handler.
        dashboardArray.add(new DashboardItem(galleryIcon, "Gallery"));

        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Parent"))) {
            dashboardArray.add(new DashboardItem(libraryIcon, "Library"));
        }


        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin")) {
            dashboardArray.add(new DashboardItem(inventoryIcon, "Inventory"));

        }
        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Teacher"))) {
            dashboardArray.add(new DashboardItem(qrCodeIcon, "QR reader"));
        }


        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin")) {
            // Admin and Teacher/Parent get different titles over the same reports icon. The title
            // decides the target: "Update Marks" opens ReportsActivity, while "Reports" opens
            // ParentCharts or shows a message.
            dashboardArray.add(new DashboardItem(reportsIcon, "Update Marks"));
        }
        // The condition reads as (Teacher) or (Parent), so each of those two roles gets a
        // "Reports" tile.
        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Teacher") || (userType.contentEquals("Parent"))) {
            dashboardArray.add(new DashboardItem(reportsIcon, "Reports"));
        }

        // Holidays is added for every role, as the last shared tile before the profile tiles.
        dashboardArray.add(new DashboardItem(holidaysIcon, "Holidays"));

        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Parent")) {
            // Parent and staff both reach ProfileActivity, under different titles: "Student
            // Profile" versus "My Profile".
            dashboardArray.add(new DashboardItem(profileIcon, "Student Profile"));
        }
        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Teacher"))) {
            dashboardArray.add(new DashboardItem(profileIcon, "My Profile"));
        }

        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Parent")) {
            dashboardArray.add(new DashboardItem(paymentsIcon, "Payments"));

        }

        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Parent"))) {
            dashboardArray.add(new DashboardItem(sportsIcon, "Sports"));
        }

        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || (userType.contentEquals("Teacher"))) {
            dashboardArray.add(new DashboardItem(idCardIcon, "Student IdCards"));
        }


        // Settings is the last tile for SuperAdmin. Its click passes the selected branch value as
        // the "Branchid" extra.
        if ((!TextUtils.isEmpty(userType)) && userType.contentEquals("SuperAdmin")) {
            dashboardArray.add(new DashboardItem(SuperAdminsettings, "Settings"));
        }
        // The adapter shares dashboardArray. Adding tiles to that list later would also need the
        // adapter to be told the data changed.
        dashBoardAdapter = new DashBoardAdapter(WelderioDashboard.this
                , R.layout.item_dashboard_layout, dashboardArray, columnWidth);

        listDashboard.setAdapter(dashBoardAdapter);

        // Registered once, before the strip has any adapter. It reads multipleStudentsList when
        // the tap happens, so it works with whichever list the last "studentslist" result set.
        listStudents.addOnItemTouchListener(new RecyclerItemClickListener(WelderioDashboard.this, listStudents, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Turns the stored photo path into a URL path. A "../../" prefix or a "~/" prefix
                // becomes "/". For example, "../../Photos/ravi k.jpg" becomes "/Photos/ravi k.jpg"
                // and then "/Photos/ravi%20k.jpg", which is appended to Urls.ImageUrl.
                String studentImageUrl = "";
                //Getting student image
                if (multipleStudentsList.get(position).getPhoto().contains("../../")) {
                    studentImageUrl = multipleStudentsList.get(position).getPhoto().replace("../../", "/");
                } else {
                    studentImageUrl = multipleStudentsList.get(position).getPhoto().replace("~/", "/");
                }

                // Only spaces are escaped. Other characters in the path are passed on unchanged.
                String urlPath = studentImageUrl.replaceAll(" ", "%20");

                Log.e("inside Lv ", "" + urlPath);

                // An empty path skips Picasso and shows the default drawable. Failed loads also
                // fall back to profile_image through .error.
                if (!urlPath.equals("")) {
                    Picasso.with(WelderioDashboard.this).load(Utils.Urls.ImageUrl + urlPath)
                            .placeholder(R.drawable.profile_image)
                            .error(R.drawable.profile_image)
                            .into(studentImage);
                } else {
                    studentImage.setImageResource(R.drawable.profile_image);
                }
                txtStudentName.setText(multipleStudentsList.get(position).getChildName());
                txtStudentSchool.setText(multipleStudentsList.get(position).getSectionName());
                // Remembering the position lets onResume's list refresh, via requestCompleted,
                // keep this child selected instead of going back to the first one.
                Studentposition = position;
                Log.e("Studentposition req", "" + Studentposition);
                // The chosen child's school, which updateParentData below also stores in the session.
                txtMainSchoolName.setText(multipleStudentsList.get(position).getSchoolShortName());
                // Rewrites the parent session for the chosen child. Failures are only logged, so
                // the header may show the new child even if the session did not change.
                try {
                    updateParentData(position);
                } catch (Exception e) {
                    Log.e("Exception list", "" + e.toString());
                }


            }
        }));



        // Routes by tile title, not by position, because which tiles exist depends on the role. A
        // title with no case does nothing.
        listDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (dashboardArray.get(position).getTitle()) {
                    case "Homework":
                        mainIntent = new Intent(WelderioDashboard.this, HomeWorkActivity.class);
                        startActivity(mainIntent);

                        break;
                    case "Exams":
                        // Admins get the management screen. Parents and Teachers share
                        // Examsactivity.
                        if (!(TextUtils.isEmpty(userType)) && userType.equals("Admin")) {
                            mainIntent = new Intent(WelderioDashboard.this, AdminExamsactivity.class);
                            startActivity(mainIntent);
                        } else {
                            mainIntent = new Intent(WelderioDashboard.this, Examsactivity.class);
                            startActivity(mainIntent);
                        }

                        break;


                    case "Notifications":
                        // For SuperAdmin the "from" extra says whether the whole organisation or
                        // one branch is in view, based on the text shown in txtbranch. Other roles
                        // always send "branch".
                        if (!(TextUtils.isEmpty(userType)) && userType.contentEquals("SuperAdmin")) {
                            if ((txtbranch.getText().toString().equals("All"))) {
                                mainIntent = new Intent(WelderioDashboard.this, SuperAdminNotificationActivity.class);
                                mainIntent.putExtra("from", "All");
                                startActivity(mainIntent);
                            } else {
                                mainIntent = new Intent(WelderioDashboard.this, SuperAdminNotificationActivity.class);
                                mainIntent.putExtra("from", "branch");
                                startActivity(mainIntent);
                            }

                        } else {
                            mainIntent = new Intent(WelderioDashboard.this, NotificationActivity.class);
                            mainIntent.putExtra("from", "branch");
                            startActivity(mainIntent);
                        }


                        break;
                    case "QR reader":
                        mainIntent = new Intent(WelderioDashboard.this, QRReaderActivity.class);
                        startActivity(mainIntent);
                        break;

                    case "Attendance":
                        // Role order matters. Admin goes first. A Teacher with a non-empty
                        // class-teacher value comes next. Then any user with an employee id but no
                        // class-teacher value gets a refusal toast. Everyone else, such as a
                        // Parent, opens the student attendance screen.
                        if (!(TextUtils.isEmpty(userType)) && userType.equals("Admin")) {

                            mainIntent = new Intent(getApplicationContext(), AdminAttendceActivity.class);
                            startActivity(mainIntent);

                        } else if (!(TextUtils.isEmpty(userType)) && userType.equals("Teacher")
                                && !AppController.getInstance().getClassTeacher().equals("")) {
                            mainIntent = new Intent(getApplicationContext(), TeacherAttendenceActivity.class);
                            startActivity(mainIntent);
                        } else if (!AppController.getInstance().getEmpId().equals("")
                                && AppController.getInstance().getClassTeacher().equals("")) {
                            // Example: a Teacher whose class-teacher value is empty but whose
                            // employee id is set reaches this branch and gets the refusal toast,
                            // with no screen opened.
                            Toast.makeText(getApplicationContext(), "You are not authorised to take attendance", Toast.LENGTH_LONG).show();
                            Log.e("data", "" + AppController.getInstance().getEmpId() + "---" + AppController.getInstance().getClassTeacher());
                        } else {
                            // Reached by the remaining users, for example a Parent with no
                            // employee id.
                            mainIntent = new Intent(getApplicationContext(), StuendtAttendenceActivity.class);
                            startActivity(mainIntent);
                        }
                        break;

                    case "Student Profile":
                        mainIntent = new Intent(getApplicationContext(), ProfileActivity.class);
                        startActivity(mainIntent);
                        break;

                    case "My Profile":
                        mainIntent = new Intent(getApplicationContext(), ProfileActivity.class);
                        startActivity(mainIntent);
                        break;

                    case "Admissions":
                        if (!(TextUtils.isEmpty(userType)) && userType.contentEquals("Admin")) {
                            mainIntent = new Intent(getApplicationContext(), Admissionslist.class);
                            startActivity(mainIntent);
                        }
                        break;

                    // Only a SuperAdmin gets this tile. The branch text picks the "from" extra the
                    // same way as for Notifications.
                    case "Transportation":
                        if ((txtbranch.getText().toString().equals("All"))) {

                            mainIntent = new Intent(WelderioDashboard.this, TransportationActivity.class);
                            mainIntent.putExtra("from", "All");
                            startActivity(mainIntent);
                        } else {

                            mainIntent = new Intent(WelderioDashboard.this, TransportationActivity.class);
                            mainIntent.putExtra("from", "branch");
                            startActivity(mainIntent);
                        }
                        break;

                    case "Inventory":
                        // The guard accepts Admin or SuperAdmin, but only Admin grids carry the
                        // Inventory tile.
                        if (!(TextUtils.isEmpty(userType)) && userType.contentEquals("Admin") || userType.contentEquals("SuperAdmin")) {
                            mainIntent = new Intent(WelderioDashboard.this, InventoryActivity.class);
                            startActivity(mainIntent);
                        }
                        break;

                    case "Timetable":
                        if ((!TextUtils.isEmpty(userType)) && userType.equals("Admin")) {


                            mainIntent = new Intent(WelderioDashboard.this, AdminTimeTableActivity.class);
                            startActivity(mainIntent);
                        } else {
                            mainIntent = new Intent(WelderioDashboard.this, TimeTableActivity.class);
                            startActivity(mainIntent);
                        }
                        break;

                    case "Holidays":
                        mainIntent = new Intent(WelderioDashboard.this, SchoolHolidays.class);
                        startActivity(mainIntent);
                        break;

                    case "Tracking":
                        // Parent and Admin open different tracking screens. Other roles never get
                        // this tile, so no other branch is needed.
                        if (!(TextUtils.isEmpty(userType)) && userType.equals("Parent")) {
                            mainIntent = new Intent(getApplicationContext(), TrackingActivity.class);
                            startActivity(mainIntent);
                        } else if (!(TextUtils.isEmpty(userType)) && userType.equals("Admin")) {
                            mainIntent = new Intent(WelderioDashboard.this, AdminTrackingActivity.class);
                            startActivity(mainIntent);
                        }
                        break;

                    case "Certificates":
                        // Certificates, Library and Sports, plus Reports for a Teacher, only show
                        // a short message and open no screen.
                        Alert.shortMessage(WelderioDashboard.this, "Coming soon..");
                        break;

                    case "Gallery":
                        mainIntent = new Intent(WelderioDashboard.this, EventsActivity.class);
                        startActivity(mainIntent);
                        break;
                    case "Library":
                        Alert.shortMessage(WelderioDashboard.this, "Coming soon..");
                        break;

                    case "Update Marks":
                        mainIntent = new Intent(WelderioDashboard.this, ReportsActivity.class);
                        startActivity(mainIntent);
                        break;

                    // Teachers get the message. Any other role reaching this case, which is only a
                    // Parent given the tile rules, opens ParentCharts.
                    case "Reports":
                        if (!(TextUtils.isEmpty(userType)) && userType.equals("Teacher")) {
                            Alert.shortMessage(WelderioDashboard.this, "Coming soon..");
                        } else {
                            mainIntent = new Intent(WelderioDashboard.this, ParentCharts.class);
                            startActivity(mainIntent);
                        }
                        break;

                    case "Payments":
                        mainIntent = new Intent(WelderioDashboard.this, PaymentsActivity.class);
                        startActivity(mainIntent);

                        break;

                    case "Sports":
                        Alert.shortMessage(WelderioDashboard.this, "Coming soon..");
                        break;


                    // Guarded for Teacher or Admin, the only roles given the Student IdCards tile.
                    case "Student IdCards"
                            :
                        if ((!(TextUtils.isEmpty(userType)) && userType.contentEquals("Teacher")) || userType.contentEquals("Admin")) {
                            mainIntent = new Intent(getApplicationContext(), IdCardsActivity.class);
                            startActivity(mainIntent);
                        }
                        break;

                    case "Students":
                        mainIntent = new Intent(WelderioDashboard.this, StudentsActivity.class);
                        startActivity(mainIntent);
                        break;

                    case "Income":
                        // The "All" view opens CurrentPayments with no extras. A single branch
                        // opens IncomeActivity with that branch's value as the "branchid" extra.
                        if (txtbranch.getText().toString().equals("All")) {
                            mainIntent = new Intent(WelderioDashboard.this, CurrentPayments.class);
                            startActivity(mainIntent);
                        } else {
                            mainIntent = new Intent(WelderioDashboard.this, IncomeActivity.class);
                            mainIntent.putExtra("branchid", value);
                            startActivity(mainIntent);
                        }

                        break;
                    case "Expenditure":
                        // Expenditure and Students and Employees Attendance send only the "from"
                        // mode, not the branch value.
                        if (txtbranch.getText().toString().equals("All")) {
                            mainIntent = new Intent(WelderioDashboard.this, CurrentDayExpenditureActivity.class);
                            mainIntent.putExtra("from", "All");
                            startActivity(mainIntent);
                        } else {
                            mainIntent = new Intent(WelderioDashboard.this, ExpenditureActivity.class);
                            mainIntent.putExtra("from", "branch");
                            startActivity(mainIntent);
                        }
                        break;
                    case "Students and Employees Attendance":
                        if (txtbranch.getText().toString().equals("All")) {
                            mainIntent = new Intent(WelderioDashboard.this, StudentAndEmployeesActivity.class);
                            mainIntent.putExtra("from", "All");
                            startActivity(mainIntent);
                        } else {
                            mainIntent = new Intent(WelderioDashboard.this, StudentAndEmployeesActivity.class);
                            mainIntent.putExtra("from", "branch");
                            startActivity(mainIntent);
                        }

                        break;
                    // Sends the selected branch value under the key "Branchid", capitalised unlike
                    // Income's "branchid". The receiving screen must read this exact key.
                    case "Settings":


                        mainIntent = new Intent(WelderioDashboard.this, SuperadminSettingsActivity.class);
                        mainIntent.putExtra("Branchid", value);
                        startActivity(mainIntent);


                        break;

                }
            }
        });



        // Tapping either header photo opens ProfileActivity. ProfileActivity works out whose
        // profile to show; no id is passed in.
        imgTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainIntent = new Intent(getApplicationContext(), ProfileActivity.class);
                startActivity(mainIntent);
            }
        });

        studentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainIntent = new Intent(getApplicationContext(), ProfileActivity.class);
                startActivity(mainIntent);
            }
        });

        // Only a SuperAdmin sees the branch row. The listener is still attached for every role.
        if (!(TextUtils.isEmpty(userType)) && userType.contentEquals("SuperAdmin")) {
            laybranch.setVisibility(View.VISIBLE);
        }
        // Opens the branch sheet only once branch names are loaded. Before then spinnerList is
        // null, the length check throws, and the catch only logs it, so the tap does nothing.
        laybranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    previewSelect = txtbranch.getText().toString();

                    if (spinnerList.length > 0) {
                        chooseBranchDialog();
                    }
                } catch (Exception e) {
                    Log.e("branche", "" + e.toString());
                }


            }
        });


        // Requests the branch list. Its result arrives as "SuperAdminSchools" and fills
        // spinnerList for the sheet.
        if (!(TextUtils.isEmpty(userType)) && userType.contentEquals("SuperAdmin")) {
            if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {
                Global.getSuperAdminBranches(WelderioDashboard.this);
                Log.e("service", "getSuperAdminBranches-Executed");
            }
        }

        if (!(TextUtils.isEmpty(userType)) && userType.contentEquals("SuperAdmin")) {

            // Picks whole-organisation statistics when "All" is shown, otherwise per-branch
            // statistics for value. value is set only by a pick in chooseBranchDialog.
            if (txtbranch.getText().toString().equals("All")) {
                if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {
                    Global.getSuperAdminData(WelderioDashboard.this);
                    Log.e("service", "getSuperAdminData-Executed");
                }
            } else {
                if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {
                    Global.GetSuperAdminreportsBasedSchool(WelderioDashboard.this, value);
                    Log.e("service", "GetSuperAdminreportsBasedSchool-Executed");
                }
            }

            // Runs the per-branch report request for a SuperAdmin in every case, after whichever
            // request the check above chose.
            if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {

                Global.GetSuperAdminreportsBasedSchool(WelderioDashboard.this, value);
                Log.e("service", "GetSuperAdminreportsBasedSchool-Executed");
            }
        }


    }


    /**
     * Rebuilds the branch list from JSON kept under "Data" in the "SuperAdminBranches"
     * preferences. A synthetic "All" entry is placed first, then the branches in stored order.
     * Example: two stored branches A and B give spinnerList ["All", "A", "B"].
     */
    private void SuperadminbranchesData() {
        // Keeps the opened preferences in the branchPreferences field.
        branchPreferences = getSharedPreferences("SuperAdminBranches", Context.MODE_PRIVATE);
        String superadminbranches = branchPreferences.getString("Data", "");
        Log.e("branches", "" + superadminbranches);
        // Clearing first means a repeated call does not duplicate entries.
        superAdminSchoolsobjectArrayList.clear();
        try {
            // If nothing is stored or the text is not valid JSON, a JSONException is thrown. It is
            // printed by the catch, and spinnerList keeps its previous contents.
            JSONObject objectresponse = new JSONObject(superadminbranches);
            JSONObject object = objectresponse.getJSONObject("Response");
            JSONArray list = object.getJSONArray("SuperAdminSchools");
            // Adds the "All" entry at position zero
            Log.e("test", "" + list.length());
            // Only the i == 0 pass does anything. The loop adds exactly one "All" entry whenever
            // the array has at least one element, and none for an empty array.
            for (int i = 0; i < list.length(); i++) {
                SuperAdminSchoolsobject superAdminSchoolsobject = new SuperAdminSchoolsobject();

                JSONObject branch = list.getJSONObject(i);
                if (i == 0) {

                    // The "All" entry carries the fixed value "9999". A pick of "All" in the sheet
                    // assigns that string to value.
                    superAdminSchoolsobject.setValue("9999");
                    superAdminSchoolsobject.setCategory("All");

                    superAdminSchoolsobjectArrayList.add(0, superAdminSchoolsobject);


                }
            }

            // Real branches follow "All", each with the category and value fields from the
            // response.
            if (list.length() > 0) {


                for (int i = 0; i < list.length(); i++) {
                    SuperAdminSchoolsobject superAdminSchoolsobject = new SuperAdminSchoolsobject();
                    JSONObject branch = list.getJSONObject(i);

                    superAdminSchoolsobject.setCategory(branch.getString("category"));
                    superAdminSchoolsobject.setValue(branch.getString("value"));
                    superAdminSchoolsobjectArrayList.add(superAdminSchoolsobject);

                }


            }

            Log.e("size>>>>", "" + superAdminSchoolsobjectArrayList.size());
            // spinnerList is rebuilt with the same length and order as
            // superAdminSchoolsobjectArrayList, so sheet position i names entry i.
            spinnerList = new String[superAdminSchoolsobjectArrayList.size()];
            for (int i = 0; i < superAdminSchoolsobjectArrayList.size(); i++) {
                spinnerList[i] = superAdminSchoolsobjectArrayList.get(i).getCategory();

            }

        } catch (JSONException e) {
            // A parse failure is only printed. Entries added before the failure stay in the list,
            // but spinnerList is not rebuilt.
            e.printStackTrace();
        }
    }


    /**
     * Shows a bottom-anchored sheet listing spinnerList. A tap on a row applies the branch at
     * once; OK and Cancel both just close the sheet. The caller must make sure spinnerList is
     * non-null first.
     */
    private void chooseBranchDialog() {

        // Inflated with a null parent because the view becomes the Dialog's content, not a child
        // of this activity's layout.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout totalBack = (LinearLayout) view.findViewById(R.id.lay1);
        totalBack.setBackgroundColor(getResources().getColor(R.color.timetable));
        ImageView txtBottomOK = (ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtselect = (TextView) view.findViewById(R.id.txtBottomTitle);
        txtselect.setText("Select Branch");
        ListView listDialog = (ListView) view.findViewById(R.id.listDialog);
        // A plain Dialog styled as a sheet. Its size and gravity are set on the window after
        // setContentView.
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Back presses and taps outside do not close the sheet. Only OK, Cancel or picking a row
        // does.
        mBottomSheetDialog.setCancelable(false);
        // Full width, content height and bottom gravity make the dialog sit at the bottom like a
        // sheet.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // The list shows the names in spinnerList order, which matches
        // superAdminSchoolsobjectArrayList order.
        listDialog.setAdapter(new BottomAdapter(WelderioDashboard.this, R.layout.item_bottom, spinnerList));


        // Applying a pick means updating the shown branch text, finding that branch's value and
        // category, requesting matching statistics and closing the sheet.
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // txtbranch text acts as the selected-branch state: other handlers check it for
                // "All" to choose between organisation-wide and per-branch screens.
                txtbranch.setText(spinnerList[position]);
                // The scan does not stop at a match, so if two branches share a name, the last
                // one's value and category win.
                for (int i = 0; i < superAdminSchoolsobjectArrayList.size(); i++) {
                    if (spinnerList[position].equals(superAdminSchoolsobjectArrayList.get(i).getCategory())) {

                        value = superAdminSchoolsobjectArrayList.get(i).getValue();

                        categeory = superAdminSchoolsobjectArrayList.get(i).getCategory();

                    }
                }
                // Example: picking "All" calls getSuperAdminData. Picking any other branch calls
                // GetSuperAdminreportsBasedSchool with the value just found.
                if (!(TextUtils.isEmpty(userType)) && userType.contentEquals("SuperAdmin")) {
                    if (txtbranch.getText().toString().equals("All")) {
                        if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {
                            Global.getSuperAdminData(WelderioDashboard.this);
                            Log.e("service", "getSuperAdminData-Executed");
                        }
                    } else {
                        if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {

                            Global.GetSuperAdminreportsBasedSchool(WelderioDashboard.this, value);
                            Log.e("service", "GetSuperAdminreportsBasedSchool-Executed");
                        }
                    }
                }
                // Dismisses after the requests are started; the requests do not wait on the
                // dialog.
                mBottomSheetDialog.dismiss();


            }


        });


    }



    /**
     * Turns the child at the given index into a single LoginParentdata and rebuilds the parent
     * session from it. Later screens that read the session then work with that child. position
     * must be a valid index into multipleStudentsList.
     */
    public void updateParentData(int position) {
        // The session call takes a list, so the single record is wrapped in a list of one.
        List<LoginParentdata> parentDataList = new ArrayList<>();
        LoginParentdata loginParentdata = new LoginParentdata();
        loginParentdata.setParentID(multipleStudentsList.get(position).getParentID());
        loginParentdata.setFatherFirstname(multipleStudentsList.get(position).getFatherFirstname());
        // Both the father's last name and the student's last name take the child record's
        // getLastName value.
        loginParentdata.setFatherLastname(multipleStudentsList.get(position).getLastName());
        loginParentdata.setMotherFirstname(multipleStudentsList.get(position).getMotherFirstname());
        loginParentdata.setMotherLastname(multipleStudentsList.get(position).getMotherLastname());
        loginParentdata.setStudentID(multipleStudentsList.get(position).getStudentID());
        loginParentdata.setSUIDAI(multipleStudentsList.get(position).getSUIDAI());
        loginParentdata.setPUIDAI(multipleStudentsList.get(position).getPUIDAI());
        loginParentdata.setStudentFirstName(multipleStudentsList.get(position).getFirstName());
        loginParentdata.setStudentLastName(multipleStudentsList.get(position).getLastName());
        loginParentdata.setSchoolShortName(multipleStudentsList.get(position).getSchoolShortName());
        loginParentdata.setSchoolID(multipleStudentsList.get(position).getSchoolID());
        loginParentdata.setSectionID(multipleStudentsList.get(position).getSectionid());
        loginParentdata.setSectionName(multipleStudentsList.get(position).getSectionName());
        loginParentdata.setClassID(multipleStudentsList.get(position).getClassID());
        // Only the "../../" prefix is rewritten here; a "~/" prefix is stored as it is.
        String photoPath = multipleStudentsList.get(position).getPhoto().replace("../../", "/");
        loginParentdata.setPhoto(photoPath);

        parentDataList.add(loginParentdata);
        // Replaces the parent session contents with this child's record.
        AppController.getInstance().getSessionManager().createParentSession(parentDataList);
    }

    /**
     * Sizes the tile grid to fit three equal columns with equal gaps. It must run before
     * DashBoardAdapter is created, since the adapter receives columnWidth.
     */
    private void InitilizeGridLayout() {
        Resources r = getResources();
        // Fixed column count. The width formula below depends on it.
        int numOfColumns = 3;
        // 8 dp converted to pixels for the current screen density, used for the outer padding and
        // for the gaps between tiles.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8.0F, r.getDisplayMetrics());

        // Three columns need four gaps, left, between and right. Example: a 1080 px wide screen
        // with 8 dp = 21 px gives (1080 - 4 * 21) / 3 = 996 / 3 = 332 px per column, with the cast
        // dropping any fraction.
        columnWidth = (int) ((Global.getScreenWidth(WelderioDashboard.this) - ((numOfColumns + 1) * padding)) / numOfColumns);

        listDashboard.setNumColumns(numOfColumns);
        listDashboard.setColumnWidth(columnWidth);
        // NO_STRETCH keeps columns at exactly columnWidth, so the padding and spacing set below
        // add up to the full screen width.
        listDashboard.setStretchMode(GridView.NO_STRETCH);
        listDashboard.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        listDashboard.setHorizontalSpacing((int) padding);
        listDashboard.setVerticalSpacing((int) padding);
    }


    /**
     * Fills the staff header from the session: name, role or subject line, phone and photo. It is
     * used for Admin, Teacher and SuperAdmin.
     */
    public void showTeachHeader() {
        layoutTeacher.setVisibility(View.VISIBLE);
        txtTeacherName.setText(AppController.getInstance().getUserName().trim());

        try {
            // Admins and SuperAdmins show their role name. Teachers show their subjects as below.
            if (userType.equals("Admin") || userType.equals("SuperAdmin")) {
                txtTeacherSection.setText(AppController.getInstance().getadminrollName());
            } else {
                // Example: first subject "Maths" and second "Physics" give "Maths , Physics (Class
                // Teacher)". Only "Maths" gives "Maths(Class Teacher)". Neither gives "Teacher".
                if (AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtTeacherSection.setText("Teacher");

                } else if (!AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()) {
                    // Both subjects present gives the combined label with a space before the
                    // suffix. The one-subject cases below have no space.
                    txtTeacherSection.setText(AppController.getInstance().getfirstsubject() + " , " + AppController.getInstance().getsecondsubject() + " (Class Teacher)");
                } else if (!AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtTeacherSection.setText(AppController.getInstance().getfirstsubject() + "(Class Teacher)");
                } else if (AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtTeacherSection.setText(AppController.getInstance().getsecondsubject() + "(Class Teacher)");
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }
        // The phone is set outside the try block, so it is filled even if building the section
        // text failed.
        txtTeacherPhone.setText(AppController.getInstance().getPhone());

        // Same photo path rewrite as for children: "../../" or "~/" becomes "/" and spaces become
        // %20, before Urls.ImageUrl is added in front.
        String photoPath = AppController.getInstance().getPhoto();
        if (photoPath.contains("../../")) {
            photoPath = AppController.getInstance().getPhoto().replace("../../", "/");
        } else {
            photoPath = AppController.getInstance().getPhoto().replace("~/", "/");
        }
        String urlPath = photoPath.replaceAll(" ", "%20");
        Log.e("yppimage", "" + photoPath);

        // An empty path shows the default drawable straight away instead of sending a request.
        if (!urlPath.equals("")) {
            Picasso.with(this)
                    .load(Utils.Urls.ImageUrl + urlPath)
                    .placeholder(R.drawable.profile_image)
                    .error(R.drawable.profile_image)
                    .into(imgTeacher);
        } else {
            imgTeacher.setImageResource(R.drawable.profile_image);
        }
    }


    /**
     * Runs after onCreate and on each return to this screen. It refreshes the name and photo,
     * which the profile screen may have changed, re-requests the parent's children, and
     * re-requests super admin statistics for the shown branch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /*This is written for the Teacher and Admin. when user click on profile image. he is again back to the dashboard
        * we need to update the Image same as profile image*/
        txtTeacherName.setText(AppController.getInstance().getUserName().trim());

        // The session photo path is normalised the same way as in showTeachHeader.
        String photoPath = AppController.getInstance().getPhoto();
        if (photoPath.contains("../../")) {
            photoPath = AppController.getInstance().getPhoto().replace("../../", "/");
        } else {
            photoPath = AppController.getInstance().getPhoto().replace("~/", "/");
        }
        String urlPath = photoPath.replaceAll(" ", "%20");

        /**for refresh st list**/
        if (!(TextUtils.isEmpty(userType)) && userType.equals("Parent")) {
            // The refreshed list is handled in requestCompleted, which re-selects child
            // Studentposition and re-registers for notifications.
            if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {
                Global.gettingStudentsList(WelderioDashboard.this);
                Log.e("service", "gettingStudentsList-executed");
            }
        }


        // Grouped as (Teacher) or Admin. A SuperAdmin falls into neither branch here, so its
        // header photo is not refreshed on resume.
        if ((!TextUtils.isEmpty(userType)) && userType.equals("Teacher") || userType.equals("Admin")) {
            if (!urlPath.equals("")) {
                Picasso.with(this)
                        .load(Utils.Urls.ImageUrl + urlPath)
                        .placeholder(R.drawable.profile_image)
                        .error(R.drawable.profile_image)
                        .into(imgTeacher);
            } else {
                imgTeacher.setImageResource(R.drawable.profile_image);
            }

        } else if (!(TextUtils.isEmpty(userType)) && userType.equals("Parent")) {


            // For a Parent the session photo goes into the student header. updateParentData stores
            // the selected child's photo in the parent session.
            Log.e("img path onResume", "" + urlPath);

            if (!urlPath.equals("")) {
                Picasso.with(this)
                        .load(Utils.Urls.ImageUrl + urlPath)
                        .placeholder(R.drawable.profile_image)
                        .error(R.drawable.profile_image)
                        .into(studentImage);
            } else {
                studentImage.setImageResource(R.drawable.profile_image);
            }
        }


        // Same branch rule as in onCreate: "All" loads organisation-wide statistics, otherwise the
        // per-branch report for value is loaded.
        if (!(TextUtils.isEmpty(userType)) && userType.contentEquals("SuperAdmin")) {

            if (txtbranch.getText().toString().equals("All")) {
                if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {
                    Global.getSuperAdminData(WelderioDashboard.this);
                    Log.e("service", "getSuperAdminData-Executed");
                }
            } else {
                if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {

                    Global.GetSuperAdminreportsBasedSchool(WelderioDashboard.this, value);
                    Log.e("service", "GetSuperAdminreportsBasedSchool-Executed");
                }
            }


        }


    }

    /**
     * Deletes the app's cache directory when this activity is destroyed. Any failure is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try block covers the call here; deleteCache catches its own exceptions as well.
        try {
            deleteCache(WelderioDashboard.this);
        } catch (Exception e) {
        }
    }

    /**
     * Removes everything under the app cache directory, including the directory itself. Exceptions
     * are swallowed, so callers get no signal of partial failure.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, children before parents, because File.delete only removes empty
     * directories. It returns true only if everything under dir and dir itself were removed.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            // File.list can return null when the directory cannot be read. The loop would then
            // throw, and that exception ends up in deleteCache's catch.
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // Stops at the first child that cannot be deleted and leaves the rest in place.
                // Partial progress is kept.
                if (!success) {
                    return false;
                }
            }
            // Reached only after every child was removed, so the now-empty directory can be
            // deleted.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // Null, or a path that is neither a file nor a directory, counts as a failure.
            return false;
        }
    }


    /**
     * Shows a long toast, and can be called from any thread because the toast is posted to the UI
     * thread.
     */
    public void ToastNotify(final String notificationMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WelderioDashboard.this, notificationMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        // Returning true makes the menu from dashboard_menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here. Other items go to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {

            try {
                // Empties the local QR codes table before the session ends. A null where-clause in
                // delete removes every row.
                dataBase = dbHelper.getWritableDatabase();
                dataBase.delete("tbl_qrcodes_data", null, null);
                // If anything here throws, the stack trace is printed and logout continues anyway.
                dbHelper.close();
                dataBase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The session is cleared before login starts, so the login screen opens without the
            // previous user's session data.
            AppController.getInstance().getSessionManager().logoutUser();
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            // finish removes the dashboard from the back stack, so Back from login does not return
            // to it.
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Entry point for request results. type picks the handler: "studentslist" fills the parent's
     * child strip, "teacher" fills the staff header, and "SuperAdminSchools" loads branch names.
     * Other names are ignored.
     */
    @Override
    public void requestCompleted(Object response, String type) {
        if (type.equals("studentslist")) {

            // The unchecked cast trusts that results for "studentslist" are
            // ArrayList<MultipleStudentsObject>; anything else would fail at runtime.
            multipleStudentsList = (ArrayList<MultipleStudentsObject>) response;

            // An empty list leaves the strip hidden and keeps the session as it is. Student IDs
            // and notification registration below still run.
            if (multipleStudentsList.size() > 0) {
                layoutStudnet.setVisibility(View.VISIBLE);
                // A horizontal strip; reverseLayout fills it from the opposite end, so the first
                // child sits at the far edge.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                layoutManager.setReverseLayout(true);

                listStudents.setLayoutManager(layoutManager);
                listStudents.setHasFixedSize(true);
                // A new adapter is made on every result, so each refresh fully rebuilds the strip.
                GetMultipleStudentsAdapter studentsAdapter = new GetMultipleStudentsAdapter(getApplicationContext(), multipleStudentsList);
                listStudents.setAdapter(studentsAdapter);
                listStudents.setItemAnimator(new DefaultItemAnimator());


                //Getting student image
                String photoPath = multipleStudentsList.get(Studentposition).getPhoto();
                // Shows the child at Studentposition, not always the first one, so a refresh keeps
                // the parent's earlier choice.
                if (photoPath.contains("../../")) {
                    photoPath = multipleStudentsList.get(Studentposition).getPhoto().replace("../../", "/");
                } else {
                    photoPath = multipleStudentsList.get(Studentposition).getPhoto().replace("~/", "/");
                }
                String urlPath = photoPath.replaceAll(" ", "%20");
                Log.e("img path rqstcmplt", "" + urlPath);

                if (!urlPath.equals("")) {
                    Picasso.with(this)
                            .load(Utils.Urls.ImageUrl + urlPath)
                            .placeholder(R.drawable.profile_image)
                            .error(R.drawable.profile_image)
                            .into(studentImage);
                } else {
                    studentImage.setImageResource(R.drawable.profile_image);
                }
                // The name comes from the list. The section comes from AppController, while a tap
                // in the strip uses the child's own section name.
                txtStudentName.setText(multipleStudentsList.get(Studentposition).getChildName());
                txtStudentSchool.setText(AppController.getInstance().getSectionName());
                Log.e("Studentposition req", "" + Studentposition);


                // Rewrites the parent session for the selected child on every list result,
                // including refreshes from onResume.
                updateParentData(Studentposition);

            }
            // IDs of all children are collected, not only the selected one, in list order.
            ArrayList<String> studentsIDs = new ArrayList<>();
            for (int i = 0; i < multipleStudentsList.size(); i++) {
                studentsIDs.add(multipleStudentsList.get(i).getStudentID());
            }
            // Stores the list in the static Urls.studentsIDs field, replacing the previous one.
            Urls.studentsIDs = studentsIDs;


            /*notification hub registration*/
            if (NetworkConncetion.CheckInternetConnection(WelderioDashboard.this)) {
                // Registers MyHandler to handle incoming notifications for
                // NotificationSettings.SenderId, before the registration service is started.
                NotificationsManager.handleNotifications(this, NotificationSettings.SenderId, MyHandler.class);
                // Runs each time a student list arrives while online. Registration is skipped if
                // Play services are not available.
                registerWithNotificationHubs();

            } else {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }

        } else if (type.equals("teacher")) {
            // Fills the staff header like showTeachHeader, but the section line shows the school
            // name instead of the role or subjects.
            layoutTeacher.setVisibility(View.VISIBLE);
            txtTeacherName.setText(AppController.getInstance().getUserName().trim());
            txtTeacherSection.setText(AppController.getInstance().getSchoolName());
            txtTeacherPhone.setText(AppController.getInstance().getPhone());


            String photoPath = AppController.getInstance().getPhoto();
            if (photoPath.contains("../../")) {
                photoPath = AppController.getInstance().getPhoto().replace("../../", "/");
            } else {
                photoPath = AppController.getInstance().getPhoto().replace("~/", "/");
            }
            String urlPath = photoPath.replaceAll(" ", "%20");

            if (!urlPath.equals("")) {
                Picasso.with(this)
                        .load(Utils.Urls.ImageUrl + urlPath)
                        .placeholder(R.drawable.profile_image)
                        .error(R.drawable.profile_image)
                        .into(imgTeacher);
            } else {
                imgTeacher.setImageResource(R.drawable.profile_image);
            }

        }


        else if (type.equals("SuperAdminSchools")) {

            // Clears the old list before the reference is replaced with the new result.
            superAdminSchoolsobjectArrayList.clear();

            // The result is used as it is: no "All" entry is added here, unlike
            // SuperadminbranchesData.
            superAdminSchoolsobjectArrayList = (ArrayList<SuperAdminSchoolsobject>) response;
            Log.e("branchessize", "" + superAdminSchoolsobjectArrayList.size());

            // spinnerList is rebuilt to match the new branch list index for index. From here on
            // the branch row can open the sheet.
            spinnerList = new String[superAdminSchoolsobjectArrayList.size()];
            for (int i = 0; i < superAdminSchoolsobjectArrayList.size(); i++) {
                spinnerList[i] = superAdminSchoolsobjectArrayList.get(i).getCategory();

            }
        }

    }


    /**
     * Returns true only when Play services report SUCCESS. Otherwise it either offers the
     * platform's fix-up dialog or, if the user cannot resolve the problem, shows a toast and
     * closes the dashboard.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A resolvable problem shows the error dialog using PLAY_SERVICES_RESOLUTION_REQUEST.
            // The method still returns false, so registration is skipped this time.
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                // Cannot be resolved on this device: after the toast the dashboard is finished.
                ToastNotify("This device is not supported by Google Play Services.");
                finish();
            }
            // Both failure paths return false, so the caller never starts the registration
            // service.
            return false;
        }
        return true;
    }

    /**
     * Request errors are ignored. The screen keeps whatever it last showed and no message is
     * given.
     */
    @Override
    public void requestError(VolleyError error) {

    }

    /**
     * Starts notification registration, gated by checkPlayServices. Calling it more than once
     * starts the service again each time.
     */
    public void registerWithNotificationHubs() {
        if (checkPlayServices()) {
            // Start IntentService to register this application with the notification hub.
            Intent intent = new Intent(this, RegistrationIntentService.class);
            // The service runs apart from the activity, so registration can carry on after the
            // dashboard is closed.
            startService(intent);
        }
    }
}
