/*
 * Shows a school's notifications one day at a time, with a horizontal strip of the month's days to
 * pick from and arrows to change month. onCreate fills the header from AppController's user data
 * and wires the arrows. onResume takes today's year, month and day and builds that month, which
 * selects a day through updateDate1 and then asks Global.getNotificationsList for that day.
 * Results come back through requestCompleted and fill the lower list, while day picks arrive
 * through updateDate(String, int). The calendar fields, beanList and scrollPostion are shared by
 * all of these, so a month must be built before any day is selected or fetched.
 */
package com.welderio.school.successhighschool.notifications;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.CalenderInterface;
import Utils.MonthBean;
import Utils.Navigation;
import Utils.NetworkConncetion;
import Utils.Urls;
import Utils.Util;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for both network results (ApiInterface) and day picks from the strip
 * (CalenderInterface).
 */
public class NotificationActivity extends AppCompatActivity implements ApiInterface, CalenderInterface {
    @BindView(R.id.listDates)
    RecyclerView listDates;
    @BindView(R.id.viewheader)
    View viewHeader;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.imgArrowLeft)
    ImageView imgLeft;
    @BindView(R.id.imgArrowRight)
    ImageView imgRight;
    @BindView(R.id.txtDemoTitle)
    TextView txtMonthName;
    @BindView(R.id.homeWork_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.layoutHMToday)
    LinearLayout layoutToday;
    @BindView(R.id.txtHmToday)
    TextView txtToday;
    @BindView(R.id.btnAddNotification)
    ImageButton fab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Replaced, not refilled, by each notificationslist result; it starts as an empty list.
     */
    private List<NotificationBean> notifList = new ArrayList<>();
    /**
     * selectDate holds the last selected day as day/month/year; originalDate uses month/day/year
     * order and is set only once, from the first selection made while it is empty, then handed to
     * every NotificationAdapter.
     */
    private String selectDate, originalDate;

    NotificationCalAdapter adapter;
    /**
     * Parallel to monthShortList: the same index gives a month's text and its number, which the
     * date handlers rely on to turn a month name into a number.
     */
    String[] monthNumbersList;
    /**
     * Indexed by the 0-based Calendar.MONTH value and compared with each calendar entry's month
     * text, so its entries must match that text exactly for a day to be marked.
     */
    String[] monthShortList;
    private String[] months, yearShortNames, yearsFullNames;
    /**
     * Days of the month shown in the strip; cleared and refilled by each build and read by
     * position in the date handlers and in the request.
     */
    private List<MonthBean> beanList = new ArrayList<>();
    /**
     * cYear and cMonth follow the month the arrows show, with cMonth 0-based; cDay stays today's
     * day; the s and e fields hold the built month's bounds with 1-based months; aYear is the real
     * current year set in onResume.
     */
    int cYear, cDay, cMonth, eYear, eMonth, eDay, sDay, sYear, sMonth,aYear;
    Calendar startC, endC;
    /**
     * monthName is the short name of the shown month; tempmonthname keeps today's month for the
     * Today test in updateDate1.
     */
    String monthName,tempmonthname;
    /**
     * Index in beanList of the selected day; it keeps its previous value when a build matches no
     * entry.
     */
    int scrollPostion = 0;
    /**
     * Set to this activity in onCreate and handed to each NotificationCalAdapter, so picks come
     * back through updateDate(String, int).
     */
    CalenderInterface anInterface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both arrays are loaded here because onResume and the arrow handlers index them.
        monthShortList = getResources().getStringArray(R.array.months_list);
        monthNumbersList = getResources().getStringArray(R.array.months_list_number);


        //Header Settings
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.notification));
        txtType.setTextColor(getResources().getColor(R.color.notifications));
        txtName.setText(AppController.getInstance().getUserName());
        imgLogo.setBackgroundResource(R.drawable.notifications);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.notifications));

        months = getResources().getStringArray(R.array.months_fullnames_list);
        yearsFullNames = getResources().getStringArray(R.array.year_fullnames);
        yearShortNames = getResources().getStringArray(R.array.year_fullshort);


        //Statusbar Coloring
        Window window = getWindow();
        // Both flag changes are needed for setStatusBarColor to paint the bar, and that call
        // exists only from API 21, hence the version check.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.notifications));
        }
        viewHeader.setBackgroundColor(getResources().getColor(R.color.notifications));

        //Settings Class Logo
        try {

            // Any exception here, such as from a null user type, is caught below and leaves the
            // class label as the layout set it.
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());
            } else if (AppController.getInstance().getUserType().equals("Admin")||AppController.getInstance().getUserType().equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());
            } else {
                // The teacher label joins the non-empty subject values: with A and B it reads "A ,
                // B (Class Teacher)", with only A it reads "A(Class Teacher)", and with neither it
                // reads Teacher.
                if ( ((AppController.getInstance().getfirstsubject()).isEmpty() ) && (( AppController.getInstance().getsecondsubject()).isEmpty() )) {
                    txtClass.setText("Teacher");
                }
                else if ( (!(AppController.getInstance().getfirstsubject()).isEmpty())  && (!( AppController.getInstance().getsecondsubject()).isEmpty() )) {
                    txtClass.setText(AppController.getInstance().getfirstsubject()+" , "+AppController.getInstance().getsecondsubject()+" (Class Teacher)");
                }
                else if ( (!(AppController.getInstance().getfirstsubject()).isEmpty())  && (( AppController.getInstance().getsecondsubject()).isEmpty() )) {
                    txtClass.setText(AppController.getInstance().getfirstsubject()+"(Class Teacher)");
                }
                else if ( ((AppController.getInstance().getfirstsubject()).isEmpty())  && (!( AppController.getInstance().getsecondsubject()).isEmpty() )) {
                    txtClass.setText(AppController.getInstance().getsecondsubject()+"(Class Teacher)");
                }
            }
        }catch (Exception ex){
            Log.e("Exception",""+ex.toString());
        }




        // Only the exact type Admin gets the add button, which goes to SendNotificationActivity;
        // SuperAdmin and Parent fall through to the photo branch.
        if (!TextUtils.isEmpty(AppController.getInstance().getUserType()) && AppController.getInstance().getUserType().equals("Admin")) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.navigationDefault(NotificationActivity.this, SendNotificationActivity.class);
                }
            });
            imgPic.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(AppController.getInstance().getUserType()) && AppController.getInstance().getUserType().contentEquals("Teacher")) {
            fab.setVisibility(View.GONE);
            imgPic.setVisibility(View.GONE);
        } else {
            // Turns the stored path into a URL: "~/" becomes "/" and spaces become %20, so
            // "~/img/a b.jpg" becomes "/img/a%20b.jpg" appended to Urls.ImageUrl; a failed load
            // shows no_media.
            String path = AppController.getInstance().getPhoto();
            String relativePath = path.replace("~/", "/");
            String url = relativePath.replaceAll(" ", "%20");
            Picasso.with(this)
                    .load(Urls.ImageUrl + url)
                    .error(R.drawable.no_media)
                    .into(imgPic);
        }

        anInterface = this;

        try {
            imgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stepping back from January wraps to December of the previous year. The month
                    // is passed 1-based, so cMonth 11 goes in as 12. This only rebuilds the strip:
                    // addingCalenderData1 neither selects a day nor fetches notifications.
                    if (cMonth == 0) {

                        cMonth = 11;

                        cYear = cYear - 1;
                        monthName = monthShortList[cMonth];

                        addingCalenderData1(cYear, cMonth + 1, cDay);

                    } else {

                        cMonth = cMonth - 1;
                        monthName = monthShortList[cMonth];
                        addingCalenderData1(cYear, cMonth + 1, cDay);

                    }

                    System.out.println("SCROLL_POSTION :" + monthName + "-" + cYear);

                    txtMonthName.setText(monthName + "-" + cYear);

                }
            });
        } catch (Exception e) {

        }


        try {
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Mirrors the left arrow: December wraps to January of the next year, so
                    // cMonth 11 in 2023 becomes 0 in 2024 and is passed as month 1.
                    if (cMonth == 11) {

                        cMonth = 0;
                        cYear = (cYear + 1);
                        monthName = monthShortList[cMonth];
                        addingCalenderData1(cYear, cMonth + 1, cDay);

                    } else {
                        cMonth = cMonth + 1;

                        monthName = monthShortList[cMonth];
                        addingCalenderData1(cYear, cMonth + 1, cDay);

                    }
                    System.out.println("SCROLL_POSTION :" + monthName + "-" + cYear);


                    txtMonthName.setText(monthName + "-" + cYear);

                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * Builds the day strip for a 1-based month without selecting or loading anything; the arrows
     * use it. The marked day is the one whose year equals cYear, month text equals monthName and
     * date equals cDay, so after a month change the same day-of-month stays marked. dayOfMonth is
     * not read.
     */
    public void addingCalenderData1(final int year, final int month, final int dayOfMonth) {

        sYear = year;
        eYear = year;
        sMonth = month;
        eMonth = month;
        sDay = 1;
        // The end day is one past Util.getMonthDays' count. SimpleDateFormat parses leniently by
        // default, so an overflowing day rolls into the next month instead of failing: a count of
        // 30 for April gives 31/4, which parses as 1 May.
        eDay = Util.getMonthDays(year, month - 1) + 1;
        String startDate = sDay + "/" + sMonth + "/" + sYear;
        String endDate = eDay + "/" + eMonth + "/" + eYear;

        System.out.println("date   "+endDate);

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        startC = Calendar.getInstance();
        endC = Calendar.getInstance();

        try {
            startC.setTime(format.parse(startDate));
            endC.setTime(format.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date start = new Date(startC.getTimeInMillis());
        Date end = new Date(endC.getTimeInMillis());

        System.out.println("SCROLL_POSTION :" + scrollPostion);

        beanList.clear();
        // Each entry's text is split on spaces and read at positions 0, 1, 2 and 5 as day name,
        // month, date and year, the layout of java.util.Date.toString. Entries must print that way
        // or the indexes miss.
        for (int a = 0; a < Util.getCalendersList(start, end).size(); a++) {

            String[] dateParts = Util.getCalendersList(start, end).get(a).toString().split(" ");
            MonthBean bean = new MonthBean();
            bean.setsDay(dateParts[0]);
            bean.setsMonth(dateParts[1]);
            bean.setsDate(dateParts[2]);
            bean.setsYear(dateParts[5]);


            // When no entry matches, as with cDay 31 in a 30-day month, nothing is checked and
            // scrollPostion keeps its old value.
            if (cYear == Integer.valueOf(dateParts[5]) && monthName.contentEquals(dateParts[1]) && cDay == Integer.valueOf(dateParts[2])) {
                bean.setChecked(true);
                scrollPostion = a;
            } else {
                bean.setChecked(false);
            }


            beanList.add(bean);

        }
        try {
            if (beanList.size() > 0) {
                // Passes "yes" where addingCalenderData passes "no", along with the selected index
                // and this activity as the callback.
                adapter = new NotificationCalAdapter(this, beanList, scrollPostion, "yes",anInterface);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                listDates.setLayoutManager(linearLayoutManager);
                listDates.setAdapter(adapter);

                // Scrolls three items before the selection so it sits away from the left edge;
                // position 14 scrolls to 11.
                listDates.scrollToPosition(scrollPostion - 3);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Same build as addingCalenderData1, but the adapter gets "no" and updateDate1 then selects
     * the matched day and requests its notifications; onResume uses this for today's month.
     */
    public void addingCalenderData(int year, int month, int dayOfMonth) {

        sYear = year;
        eYear = year;
        sMonth = month;
        eMonth = month;
        sDay = 1;
        eDay = Util.getMonthDays(year, month - 1) + 1;
        String startDate = sDay + "/" + sMonth + "/" + sYear;
        String endDate = eDay + "/" + eMonth + "/" + eYear;

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        startC = Calendar.getInstance();
        endC = Calendar.getInstance();

        try {
            startC.setTime(format.parse(startDate));
            endC.setTime(format.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date start = new Date(startC.getTimeInMillis());
        Date end = new Date(endC.getTimeInMillis());

        System.out.println("SCROLL_POSTION :" + scrollPostion);

        beanList.clear();
        for (int a = 0; a < Util.getCalendersList(start, end).size(); a++) {

            String[] dateParts = Util.getCalendersList(start, end).get(a).toString().split(" ");
            MonthBean bean = new MonthBean();
            bean.setsDay(dateParts[0]);
            bean.setsMonth(dateParts[1]);
            bean.setsDate(dateParts[2]);
            bean.setsYear(dateParts[5]);


            if (cYear == Integer.valueOf(dateParts[5]) && monthName.contentEquals(dateParts[1]) && cDay == Integer.valueOf(dateParts[2])) {
                bean.setChecked(true);
                scrollPostion = a;
            } else {
                bean.setChecked(false);
            }


            beanList.add(bean);

        }
        try {
            if (beanList.size() > 0) {
                adapter = new NotificationCalAdapter(this, beanList, scrollPostion, "no",anInterface);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                listDates.setLayoutManager(linearLayoutManager);
                listDates.setAdapter(adapter);

                listDates.scrollToPosition(scrollPostion - 3);

            }

            // Runs inside the try, so an exception from the selection or the request is swallowed.
            updateDate1(scrollPostion);
        } catch (Exception e) {
        }
    }


    /**
     * Always prefixes Today, whatever the day, then records the selection and fetches like
     * updateDate1. Suffixes: 3 and 23 get rd, 2 and 22 nd, 1, 21 and 31 st, and any other day
     * above 3 th, so 11, 12 and 13 read 11th, 12th and 13th.
     */
    public void updateDate(int pos) {

        if (Integer.valueOf(beanList.get(pos).getsDate()) == 3 || Integer.valueOf(beanList.get(pos).getsDate()) == 23) {

            txtToday.setText("Today, " + beanList.get(pos).getsDate() + "rd " + beanList.get(pos).getsMonth());

        } else if (Integer.valueOf(beanList.get(pos).getsDate()) == 2 || Integer.valueOf(beanList.get(pos).getsDate()) == 22) {

            txtToday.setText("Today, " + beanList.get(pos).getsDate() + "nd " + beanList.get(pos).getsMonth());

        } else if (Integer.valueOf(beanList.get(pos).getsDate()) == 1 || Integer.valueOf(beanList.get(pos).getsDate()) == 21 || Integer.valueOf(beanList.get(pos).getsDate()) == 31) {

            txtToday.setText("Today, " + beanList.get(pos).getsDate() + "st " + beanList.get(pos).getsMonth());

        } else if (Integer.valueOf(beanList.get(pos).getsDate()) > 3) {

            txtToday.setText("Today, " + beanList.get(pos).getsDate() + "th " + beanList.get(pos).getsMonth());

        }


        txtMonthName.setText(beanList.get(pos).getsMonth()+"-"+ beanList.get(pos).getsYear());

        // Finds the month number by matching the month text in monthShortList and taking
        // monthNumbersList at the same index. With no match it stays null, and the date strings
        // then contain "null".
        String moNumber = null;

        for (int a = 0; a < monthShortList.length; a++) {

            if (monthShortList[a].contentEquals(beanList.get(pos).getsMonth())) {
                moNumber = monthNumbersList[a];
            }

        }
        String day = beanList.get(pos).getsDate();

        selectDate = day + "/" + moNumber + "/" + beanList.get(pos).getsYear();
        // Set only while empty, so it keeps the first selected day for the activity's life, in
        // month/day/year order unlike selectDate.
        if (TextUtils.isEmpty(originalDate)){
            originalDate = moNumber + "/" + day + "/" + beanList.get(pos).getsYear();
        }


        // gettingNotificationData reads the selected bean through this field, so it must be set
        // before that call.
        this.scrollPostion = pos;

        gettingNotificationData();
    }
    /**
     * Labels the selected day with the same ordinal suffixes as updateDate. If today is the 21st,
     * picking the 21st of today's month in today's year gives "Today, 21st" plus the month text.
     * The same day browsed in another year gives "21st" plus the month text. It then records the
     * selection and requests that day's notifications.
     */
    public void updateDate1(int pos) {

        int dayOfMonth = Integer.valueOf(beanList.get(pos).getsDate());

        // "Today, " prefix only when the selected day is the current date
        if(cDay == dayOfMonth&&tempmonthname .equalsIgnoreCase (beanList.get(pos).getsMonth())) {
            // cYear moves with the arrows while aYear stays the real year, so today's day and
            // month in another browsed year get no prefix.
            if (cYear == aYear) {

                if (Integer.valueOf(beanList.get(pos).getsDate()) == 3 || Integer.valueOf(beanList.get(pos).getsDate()) == 23) {

                    txtToday.setText("Today, " + beanList.get(pos).getsDate() + "rd " + beanList.get(pos).getsMonth());

                } else if (Integer.valueOf(beanList.get(pos).getsDate()) == 2 || Integer.valueOf(beanList.get(pos).getsDate()) == 22) {

                    txtToday.setText("Today, " + beanList.get(pos).getsDate() + "nd " + beanList.get(pos).getsMonth());

                } else if (Integer.valueOf(beanList.get(pos).getsDate()) == 1 || Integer.valueOf(beanList.get(pos).getsDate()) == 21 || Integer.valueOf(beanList.get(pos).getsDate()) == 31) {

                    txtToday.setText("Today, " + beanList.get(pos).getsDate() + "st " + beanList.get(pos).getsMonth());

                } else if (Integer.valueOf(beanList.get(pos).getsDate()) > 3) {

                    txtToday.setText("Today, " + beanList.get(pos).getsDate() + "th " + beanList.get(pos).getsMonth());

                }
            }else {

                if (Integer.valueOf(beanList.get(pos).getsDate()) == 3 || Integer.valueOf(beanList.get(pos).getsDate()) == 23) {

                    txtToday.setText( beanList.get(pos).getsDate() + "rd " + beanList.get(pos).getsMonth());

                } else if (Integer.valueOf(beanList.get(pos).getsDate()) == 2 || Integer.valueOf(beanList.get(pos).getsDate()) == 22) {

                    txtToday.setText( beanList.get(pos).getsDate() + "nd " + beanList.get(pos).getsMonth());

                } else if (Integer.valueOf(beanList.get(pos).getsDate()) == 1 || Integer.valueOf(beanList.get(pos).getsDate()) == 21 || Integer.valueOf(beanList.get(pos).getsDate()) == 31) {

                    txtToday.setText( beanList.get(pos).getsDate() + "st " + beanList.get(pos).getsMonth());

                } else if (Integer.valueOf(beanList.get(pos).getsDate()) > 3) {

                    txtToday.setText( beanList.get(pos).getsDate() + "th " + beanList.get(pos).getsMonth());

                }

            }
        }else{

            if (Integer.valueOf(beanList.get(pos).getsDate()) == 3 || Integer.valueOf(beanList.get(pos).getsDate()) == 23) {

                txtToday.setText(beanList.get(pos).getsDate() + "rd " + beanList.get(pos).getsMonth());

            } else if (Integer.valueOf(beanList.get(pos).getsDate()) == 2 || Integer.valueOf(beanList.get(pos).getsDate()) == 22) {

                txtToday.setText(beanList.get(pos).getsDate() + "nd " + beanList.get(pos).getsMonth());

            } else if (Integer.valueOf(beanList.get(pos).getsDate()) == 1 || Integer.valueOf(beanList.get(pos).getsDate()) == 21 || Integer.valueOf(beanList.get(pos).getsDate()) == 31) {

                txtToday.setText(beanList.get(pos).getsDate() + "st " + beanList.get(pos).getsMonth());

            } else if (Integer.valueOf(beanList.get(pos).getsDate()) > 3) {

                txtToday.setText(beanList.get(pos).getsDate() + "th " + beanList.get(pos).getsMonth());

            }

        }




        // The header follows the selected day's month and year, replacing what the arrows wrote.
        txtMonthName.setText(beanList.get(pos).getsMonth()+"-"+ beanList.get(pos).getsYear());

        String moNumber = null;

        for (int a = 0; a < monthShortList.length; a++) {

            if (monthShortList[a].contentEquals(beanList.get(pos).getsMonth())) {
                moNumber = monthNumbersList[a];
            }

        }
        String day = beanList.get(pos).getsDate();

        selectDate = day + "/" + moNumber + "/" + beanList.get(pos).getsYear();
        if (TextUtils.isEmpty(originalDate)){
            originalDate = moNumber + "/" + day + "/" + beanList.get(pos).getsYear();
        }


        this.scrollPostion = pos;

        gettingNotificationData();
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the activity comes to the foreground, so the view resets to today and
        // that day's notifications are requested again.
        startC = Calendar.getInstance();
        endC = Calendar.getInstance();


        cYear = startC.get(Calendar.YEAR);
        cMonth = startC.get(Calendar.MONTH);
        cDay = startC.get(Calendar.DAY_OF_MONTH);

        // monthName must be set before addingCalenderData, whose day match reads it; tempmonthname
        // and aYear fix today's month and year for updateDate1.
        monthName = monthShortList[cMonth];

        tempmonthname = monthName;

        aYear = cYear;

        // cMonth is 0-based from Calendar, while the builders expect a 1-based month.
        addingCalenderData(cYear, cMonth + 1, cDay);
    }

    public void gettingNotificationData() {
        // Without a connection nothing is sent, and the list keeps its previous contents.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            try {
                JSONArray value = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("SchoolID", AppController.getInstance().getSchoolID());

                // FromDate and ToDate are equal, so the request covers one day. The month comes
                // from sMonth, the month last built, not the bean's text: year 2024, sMonth 3 and
                // date 05 give 2024-3-05.
                object.put("FromDate", beanList.get(scrollPostion).getsYear()+"-"+sMonth+"-"+beanList.get(scrollPostion).getsDate());
                object.put("ToDate", beanList.get(scrollPostion).getsYear()+"-"+sMonth+"-"+beanList.get(scrollPostion).getsDate());

                value.put(object);
                // The student id goes as classID and the employee id as role, both as
                // AppController holds them.
                String classID = AppController.getInstance().getStudentId();
                String role = AppController.getInstance().getEmpId();

                recyclerView.stopScroll();

                // Passes this activity, whose requestCompleted handles the notificationslist
                // result.
                Global.getNotificationsList(this, value.toString(), classID, role);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }

    @Override
    public void requestCompleted(Object data, String method) {
        try {
            // Only notificationslist results are handled. Any exception, including data that is
            // not a list, is swallowed and leaves the screen as it was.
            if (method.equals("notificationslist")) {
                // The old list is cleared before the field is pointed at the new data.
                notifList.clear();
                notifList = (ArrayList) data;
                if (notifList.size() > 0) {
                    txtNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // Each result gets a new adapter, given originalDate rather than the selected
                    // day.
                    NotificationAdapter adapter = new NotificationAdapter(this, notifList, originalDate);
                    recyclerView.setAdapter(adapter);
                    recyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.custom_bounce_entry));
                    DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
                    decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
                    if (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.addItemDecoration(decoration);
                } else {
                    // An empty result hides the list and shows the no-data text instead.
                    recyclerView.clearAnimation();
                    recyclerView.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }



            }
        } catch (Exception e) {

        }
    }

    /**
     * Receives calls through CalenderInterface, the interface handed to each
     * NotificationCalAdapter; only the calupdate method selects that position and loads its
     * notifications.
     */
    @Override
    public void updateDate(String method,int pos) {

        if (method.contentEquals("calupdate")){
            updateDate1(pos);
        }
    }
}
