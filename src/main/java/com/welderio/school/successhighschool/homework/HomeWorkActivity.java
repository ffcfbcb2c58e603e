/*
 * Shows homework for one chosen day. A horizontal strip of the days of a month lets the user pick
 * a date, and the homework fetched from the server is filtered down to entries created on that
 * date. onCreate loads resources and the header through initView. onResume then builds the current
 * month's strip, selects today and requests homework; a tapped day comes back through the
 * CalenderInterface callback, and the month arrows rebuild the strip. Parents request homework by
 * student id, while teachers and admins must first pick a section from a bottom dialog whose names
 * come from the "sectionsList" response. Server results arrive in requestCompleted, which shares
 * the selected-date strings, the cached homework list and the section arrays with the other
 * methods.
 */
package com.welderio.school.successhighschool.homework;

import Objects.HomeWork;
import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.CalenderInterface;
import Utils.MonthBean;
import Utils.NetworkConncetion;
import Utils.Urls;
import Utils.Util;

import android.app.Dialog;
import android.content.Intent;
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
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeWorkActivity extends AppCompatActivity implements ApiInterface,CalenderInterface {
    @BindView(R.id.homeWork_recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the whole list from the latest "homework" response. It is replaced on every response,
     * and an entry is shown only when its created date equals selectDate.
     */
    private List<HomeWork> homeWorkList = new ArrayList<>();
    /**
     * Section records from the "sectionsList" response. sectionLIst holds their class names at the
     * same indexes, and the picker maps a chosen name back to its SectionID through this list.
     */
    private ArrayList<TeacherSections> teachersectionsList = new ArrayList<TeacherSections>();
    String Assignment, AssignmentID, ClassID, CreatedDate;
    /**
     * Section whose homework teachers and admins see. It stays null until a section is picked, and
     * while it is empty getHomeWorkData builds no request URL for non-parents.
     */
    private String SectionID;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.homework_fab)
    ImageButton fab;
    @BindView(R.id.viewheader)
    View viewHeader;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.txtDemoTitle)
    TextView txtMonthName;
    @BindView(R.id.imgArrowLeft)
    ImageView imgLeft;
    @BindView(R.id.imgArrowRight)
    ImageView imgRight;
    @BindView(R.id.layoutHMToday)
    LinearLayout layoutToday;
    @BindView(R.id.txtHmToday)
    TextView txtToday;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.layoutHMSections)
    LinearLayout layoutSections;
    @BindView(R.id.txtHMSections)
    TextView txtSections;

    String    monthName;
    private String usertype = null;
    String ClassName ="";
    /**
     * cYear, cMonth and cDay describe the month shown in the strip and the day number to mark in
     * it. cMonth is zero-based (0 to 11), while sMonth and eMonth hold the one-based value passed
     * to the builders.
     */
    int cYear, cMonth, sDay, eDay,cDay, sMonth, sYear,eMonth, eYear;
    Calendar  startC, endC;
    private String months[];
    private String yearsFullNames[];
    private String yearShortNames[];
    String monthShortList[], monthNumbersList[];


    @BindView(R.id.listDates)
    RecyclerView listDates;
    private List<MonthBean> beanList = new ArrayList<>();
    HomeWorkCalenderAdapter adapter;
    /**
     * Selected day as day/month/year, built from the strip's strings. requestCompleted and
     * filterHOmework compare it verbatim with each HomeWork's created date, so both sides must use
     * the same separators and padding.
     */
    private String selectDate=null;
    /**
     * The same day written as year-month-day, which getHomeWorkData sends as the Currentdate query
     * value.
     */
    private String queryDate=null;
    private String originalDate;
    /**
     * tempmonthname and aYear record today's month and year on each resume. updateDate uses them
     * to decide whether the picked day gets the "Today, " prefix.
     */
    String tempmonthname ;
    int aYear;


    //interface reffernace variable
    CalenderInterface anInterface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_recyvleview);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Passed to HomeWorkCalenderAdapter as its callback target; this activity reacts only to
        // the "calupdate" type in updateDate(String, int).
        anInterface=this;
        usertype = AppController.getInstance().getUserType();
        // initView must run before onResume, because onResume indexes monthShortList, which
        // initView loads.
        initView();
        this.getIntent().getStringExtra ("SmsType");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resets the strip to the current month and today, discarding any month the
        // arrows had moved to.
        startC = Calendar.getInstance();
        endC = Calendar.getInstance();
        cYear = startC.get(Calendar.YEAR);
        cMonth = startC.get(Calendar.MONTH);
        cDay = startC.get(Calendar.DAY_OF_MONTH);
        // monthShortList is indexed by the zero-based Calendar.MONTH, so its resource array must
        // list the twelve months in calendar order.
        monthName = monthShortList[cMonth];
        tempmonthname=monthName;
        aYear=cYear;

        // The builders take a one-based month, hence cMonth + 1. addingCalenderData already
        // selects the day and may start a fetch, and the getHomeWorkData call below requests again
        // for the same date.
        addingCalenderData(cYear, cMonth + 1, cDay);
        getHomeWorkData();
    }


    /**
     * Rebuilds the day strip for the one-based month of year when an arrow is tapped. Unlike
     * addingCalenderData, it passes "yes" to the adapter and never calls updateDate, so the
     * selected date and the shown homework stay unchanged until a day is tapped.
     */
    public void addingCalenderData1(int year, int month, int day) {
        sYear = year;
        eYear = year;
        sMonth = month;
        eMonth = month;
        sDay = 1;
        // The end bound is one more than Util.getMonthDays for the zero-based month - 1. If that
        // value is the month length, a 31-day month gives eDay 32, which the default lenient
        // SimpleDateFormat rolls over to day 1 of the next month.
        eDay = Util.getMonthDays(year, month - 1) + 1;
        String startDate = sDay + "/" + sMonth + "/" + sYear;
        String endDate = eDay + "/" + eMonth + "/" + eYear;

        System.out.println("date   " + endDate);
        SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
        startC = Calendar.getInstance();
        endC = Calendar.getInstance();

        try {
            // A parse failure is only printed, leaving that calendar at the current time set by
            // Calendar.getInstance().
            startC.setTime(dates.parse(startDate));
            endC.setTime(dates.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date startDate1 = new Date(startC.getTimeInMillis());
        Date endDate1 = new Date(endC.getTimeInMillis());
        // All Dates
        System.out.println("SCROLL_POSTION :" + scrollPostion);
        beanList.clear();
        for (int i = 0; i < Util.getCalendersList(startDate1, endDate1).size(); i++) {
            // Split the same way as in addingCalenderData: index 0 is the weekday, 1 the month
            // abbreviation, 2 the day and 5 the year.
            String[] strings = Util.getCalendersList(startDate1, endDate1).get(i).toString().split(" ");
            MonthBean aBean = new MonthBean();
            aBean.setsDay(strings[0]);
            aBean.setsMonth(strings[1]);
            aBean.setsDate(strings[2]);
            aBean.setsYear(strings[5]);
            // Marks the day equal to cDay in the newly shown month; if that month is shorter than
            // cDay, nothing is checked and scrollPostion keeps its old value.
            if (cYear==Integer.valueOf(strings[5]) && monthName.contentEquals(strings[1]) && cDay==Integer.valueOf(strings[2])) {
                aBean.setChecked(true);
                scrollPostion = i;
            } else {
                aBean.setChecked(false);
            }
            beanList.add(aBean);

        }
        if (beanList.size() > 0) {
            adapter = new HomeWorkCalenderAdapter(this, beanList, scrollPostion,"yes",anInterface);
            LinearLayoutManager HorizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            listDates.setLayoutManager(HorizontalLayout);
            listDates.setAdapter(adapter);
            // Scrolls to three cells before the checked day so it does not sit against the left
            // edge.
            listDates.scrollToPosition(scrollPostion - 3);
        }
    }
    /**
     * Index in beanList of the selected day. Both builders, the adapter constructor and updateDate
     * read and write it.
     */
    int scrollPostion=0;
    /**
     * Builds the day strip for the one-based month of year and checks the day matching cDay. It
     * then selects that day through updateDate, which sets the labels and date strings and may
     * start a fetch. It runs on every resume.
     */
    public void addingCalenderData(int year, int month, int day) {
        sYear = year;
        eYear = year;
        sMonth = month;
        eMonth = month;
        sDay = 1;
        eDay = Util.getMonthDays(year, month - 1) + 1;
        String startDate = sDay + "/" + sMonth + "/" + sYear;
        String endDate = eDay + "/" + eMonth + "/" + eYear;
        SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
        startC = Calendar.getInstance();
        endC = Calendar.getInstance();

        try {
            startC.setTime(dates.parse(startDate));
            endC.setTime(dates.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date startDate1 = new Date(startC.getTimeInMillis());
        Date endDate1 = new Date(endC.getTimeInMillis());
        Log.e("SCROLL_POSTION ", "" + scrollPostion);
        beanList.clear();
        for (int i = 0; i < Util.getCalendersList(startDate1, endDate1).size(); i++) {
            // Each element's toString is split on spaces, assuming the java.util.Date layout "EEE
            // MMM dd HH:mm:ss zzz yyyy". That gives the weekday at index 0, the English month
            // abbreviation at 1, the two-digit day at 2 and the year at 5.
            String[] strings = Util.getCalendersList(startDate1, endDate1).get(i).toString().split(" ");
            MonthBean aBean = new MonthBean();
            aBean.setsDay(strings[0]);
            aBean.setsMonth(strings[1]);
            aBean.setsDate(strings[2]);
            aBean.setsYear(strings[5]);
            // Only the day matching cYear, monthName and cDay is checked, and its index becomes
            // scrollPostion. monthName comes from the months_list resource, so its entries must
            // equal the Date abbreviations exactly. If no day matches, scrollPostion keeps its
            // earlier value.
            if (cYear==Integer.valueOf(strings[5]) && monthName.contentEquals(strings[1]) && cDay==Integer.valueOf(strings[2])) {
                aBean.setChecked(true);
                scrollPostion = i;
            } else {
                aBean.setChecked(false);
            }

            beanList.add(aBean);

        }
        if (beanList.size() > 0) {
            adapter = new HomeWorkCalenderAdapter(this, beanList, scrollPostion,"no",anInterface);
            LinearLayoutManager HorizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            listDates.setLayoutManager(HorizontalLayout);
            listDates.setAdapter(adapter);
            listDates.scrollToPosition(scrollPostion - 3);
        }
        // updateDate reads beanList.get(scrollPostion), so the strip must hold at least
        // scrollPostion + 1 days at this point.
        updateDate(scrollPostion);
    }
    /**
     * Makes the day at position the selected one: it writes the ordinal label, the month-year
     * header and both date strings. When online, teachers and admins then reload their assignment
     * list through Global, while everyone else fetches homework for the new date.
     */
    public void updateDate(int position) {
        int selectedDay= Integer.valueOf(beanList.get(position).getsDate());

        // The "Today, " prefix needs the day number to equal cDay, the month to match
        // tempmonthname ignoring case, and cYear to equal aYear. For example, day 22 of the
        // current month in the current year shows "Today, 22nd" plus the month; the same day in
        // another month shows only "22nd" and the month.
        if (cDay == selectedDay) {

            if (tempmonthname.equalsIgnoreCase(beanList.get(position).getsMonth())) {
                if (cYear==aYear) {
                    // Ordinal suffixes: 3 and 23 take "rd"; 2 and 22 take "nd"; 1, 21 and 31 take
                    // "st"; and every other value above 3, including 11, 12 and 13, takes "th".
                    if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
                        txtToday.setText("Today, " + beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
                        txtToday.setText("Today, " + beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
                        txtToday.setText("Today, " + beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) > 3) {
                        txtToday.setText("Today, " + beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
                    }
                }
                else {
                    if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
                        txtToday.setText(beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
                        txtToday.setText(beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
                        txtToday.setText(beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) > 3) {
                        txtToday.setText(beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
                    }
                }
            }
            else {
                if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
                    txtToday.setText(beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
                    txtToday.setText(beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
                    txtToday.setText(beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) > 3) {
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
            } else if (Integer.valueOf(beanList.get(position).getsDate()) > 3) {
                txtToday.setText(beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
            }

        }

        txtMonthName.setText(beanList.get(position).getsMonth() + "-" + beanList.get(position).getsYear());

        // months_list and months_list_number are parallel arrays, and the number at the index of
        // the matching abbreviation is used, with the last match winning. With no match,
        // monthNumber stays null and is concatenated as the text "null".
        String monthNumber = null;
        for (int i = 0; i < monthShortList.length; i++) {
            if (monthShortList[i].contentEquals(beanList.get(position).getsMonth())) {
                monthNumber = monthNumbersList[i];
            }
        }
        String currentdate = beanList.get(position).getsDate();
        // Day and year come straight from the split Date text, so the day keeps its two-digit
        // form, such as "05".
        selectDate= currentdate+"/"+monthNumber+"/"+beanList.get(position).getsYear();
        if (TextUtils.isEmpty(originalDate)) {
            originalDate = monthNumber+"/"+currentdate+"/"+beanList.get(position).getsYear();
        }

        scrollPostion = position;


        queryDate=beanList.get(position).getsYear()+"-"+monthNumber+"-"+currentdate;
        // With no connection nothing is requested, although the label and both date strings have
        // already been updated.
        if (NetworkConncetion.CheckInternetConnection(HomeWorkActivity.this)) {
            // For teachers and admins, getHomeWorkData needs a picked SectionID, so this branch
            // does not fetch homework directly.
            if ((!TextUtils.isEmpty(usertype) && usertype.equals("Teacher") ) || usertype.contentEquals("Admin")) {
                Global.getAssignmentList(HomeWorkActivity.this);
            } else {
                getHomeWorkData();
            }
        }
    }

    /**
     * Handles a day tapped in the strip, using the same labelling and date strings as updateDate.
     * It skips the connection check and the assignment-list reload, and always calls
     * getHomeWorkData, which builds no URL for a teacher or admin without a section.
     */
    public void updateDate1(int position) {
        int selectedDay= Integer.valueOf(beanList.get(position).getsDate());

        if (cDay == selectedDay) {

            if (tempmonthname.equalsIgnoreCase(beanList.get(position).getsMonth())) {
                if (cYear==aYear) {
                    if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
                        txtToday.setText("Today, " + beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
                        txtToday.setText("Today, " + beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
                        txtToday.setText("Today, " + beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) > 3) {
                        txtToday.setText("Today, " + beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
                    }
                }
                else {
                    if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
                        txtToday.setText(beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
                        txtToday.setText(beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
                        txtToday.setText(beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
                    } else if (Integer.valueOf(beanList.get(position).getsDate()) > 3) {
                        txtToday.setText(beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
                    }
                }
            }
            else {
                if (Integer.valueOf(beanList.get(position).getsDate()) == 3 || Integer.valueOf(beanList.get(position).getsDate()) == 23) {
                    txtToday.setText(beanList.get(position).getsDate() + "rd " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) == 2 || Integer.valueOf(beanList.get(position).getsDate()) == 22) {
                    txtToday.setText(beanList.get(position).getsDate() + "nd " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) == 1 || Integer.valueOf(beanList.get(position).getsDate()) == 21 || Integer.valueOf(beanList.get(position).getsDate()) == 31) {
                    txtToday.setText(beanList.get(position).getsDate() + "st " + beanList.get(position).getsMonth());
                } else if (Integer.valueOf(beanList.get(position).getsDate()) > 3) {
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
            } else if (Integer.valueOf(beanList.get(position).getsDate()) > 3) {
                txtToday.setText(beanList.get(position).getsDate() + "th " + beanList.get(position).getsMonth());
            }

        }

        txtMonthName.setText(beanList.get(position).getsMonth() + "-" + beanList.get(position).getsYear());

        String monthNumber = null;
        for (int i = 0; i < monthShortList.length; i++) {
            if (monthShortList[i].contentEquals(beanList.get(position).getsMonth())) {
                monthNumber = monthNumbersList[i];
            }
        }
        String currentdate = beanList.get(position).getsDate();
        selectDate= currentdate+"/"+monthNumber+"/"+beanList.get(position).getsYear();
        if (TextUtils.isEmpty(originalDate)) {
            originalDate = monthNumber+"/"+currentdate+"/"+beanList.get(position).getsYear();
        }

        scrollPostion = position;


        // Only the date changes here; getHomeWorkData reuses the StudentId or the SectionID from
        // the earlier selection.
        queryDate=beanList.get(position).getsYear()+"-"+monthNumber+"-"+currentdate;

        getHomeWorkData();
    }

    /**
     * Re-filters the cached homeWorkList to selectDate without a server call. When selectDate is
     * empty or nothing is cached, it returns without touching the views; otherwise it shows the
     * matching items or the no-data text.
     */
    public void filterHOmework() {
        List<HomeWork> filteredList = new ArrayList<>();
        if (!TextUtils.isEmpty(selectDate) && homeWorkList.size() > 0) {
            filteredList.clear();
            for (int i = 0; i < homeWorkList.size(); i++) {
                if (homeWorkList.get(i).getCreatedDate().contentEquals(selectDate)) {
                    filteredList.add(homeWorkList.get(i));
                }
            }
            if (filteredList.size() > 0) {
                txtNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // On every call the list view is looked up again and gets a fresh layout manager,
                // adapter and bounce animation; the divider decoration is added once.
                recyclerView = (RecyclerView) findViewById(R.id.homeWork_recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                com.welderio.school.successhighschool.adapters.HomeWorkAdapter mAdapter = new com.welderio.school.successhighschool.adapters.HomeWorkAdapter(this, filteredList, usertype);
                recyclerView.setAdapter(mAdapter);
                recyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.custom_bounce_entry));
                DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
                if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(itemDecoration);
            } else {
                filteredList.clear();
                recyclerView.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * CalenderInterface callback. Only the "calupdate" type is acted on, and value is used as the
     * tapped index into beanList.
     */
    @Override
    public void updateDate(String type, int value) {
        if (type.contentEquals("calupdate")) {
            updateDate1(value);
        }
    }

    /**
     * Loads the month resource arrays, fills the coloured header from the AppController session,
     * and wires the floating button, the month arrows and the section picker. The click handlers
     * read fields that onResume and requestCompleted fill later.
     */
    public void initView() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        monthShortList = getResources().getStringArray(R.array.months_list);
        monthNumbersList = getResources().getStringArray(R.array.months_list_number);
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.homeWork));
        txtType.setTextColor(getResources().getColor(R.color.homwork));
        txtName.setText(AppController.getInstance().getUserName());
        imgLogo.setBackgroundResource(R.drawable.homework);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.homwork));
        months = getResources().getStringArray(R.array.months_fullnames_list);
        yearsFullNames = getResources().getStringArray(R.array.year_fullnames);
        yearShortNames = getResources().getStringArray(R.array.year_fullshort);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Setting the status bar colour needs API 21 (Lollipop), so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.homwork));
        }
        viewHeader.setBackgroundColor(getResources().getColor(R.color.homwork));


        try {
            // Header subtitle by role: parents see the section name, admins and super admins see
            // their role name, and everyone else sees a class-teacher text built from the two
            // subject values. For example, first "A" with an empty second gives "A(Class
            // Teacher)", both set gives "A , B (Class Teacher)", and both empty gives "Teacher".
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());
            } else if (AppController.getInstance().getUserType().equals("Admin")||AppController.getInstance().getUserType().equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());
            } else {
                if (AppController.getInstance().getfirstsubject().isEmpty() &&
                        AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtClass.setText("Teacher");
                } else {
                    if (AppController.getInstance().getfirstsubject().isEmpty() ||
                            AppController.getInstance().getsecondsubject().isEmpty()) {
                        if (!AppController.getInstance().getfirstsubject().isEmpty() &&
                                AppController.getInstance().getsecondsubject().isEmpty()) {
                            txtClass.setText(AppController.getInstance().getfirstsubject()+"(Class Teacher)");
                        } else {
                            txtClass.setText(AppController.getInstance().getsecondsubject()+"(Class Teacher)");
                        }
                    } else {
                        txtClass.setText(AppController.getInstance().getfirstsubject() + " , " +
                                AppController.getInstance().getsecondsubject()+" (Class Teacher)");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the session values is only logged, and txtClass keeps
            // its layout text.
            Log.e("Exception", "" + e.toString());
        }
        // Teachers and admins get the add-homework button, which opens
        // TeacherGivenHomeworkActivity with "from" set to "new", and their profile photo is
        // hidden. Everyone else gets the photo instead.
        if ((!TextUtils.isEmpty(usertype) && usertype.equals("Teacher"))||usertype.equals("Admin")) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HomeWorkActivity.this, TeacherGivenHomeworkActivity.class);
                    intent.putExtra("from", "new");
                    startActivity(intent);
                }
            });
            imgPic.setVisibility(View.GONE);
        } else {
            final String picName = AppController.getInstance().getPhoto();
            // Every "~/" in the stored path becomes "/" and spaces become %20 before the path is
            // appended to Urls.ImageUrl. If loading fails, Picasso shows no_media.
            String imageUrl = picName.replace("~/", "/");
            String url = imageUrl.replaceAll(" ", "%20");
            Picasso.with(HomeWorkActivity.this).load(Urls.ImageUrl + url)
                    .error(R.drawable.no_media)
                    .into(imgPic);
        }

        anInterface = this;

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cMonth is zero-based, so stepping back from 0 wraps to 11 of the previous year.
                // The builder gets the one-based month and marks the day equal to cDay in the new
                // month, if that day exists.
                if (cMonth == 0) {
                    cMonth = 11;
                    cYear = cYear - 1;
                    monthName = monthShortList[cMonth];
                    addingCalenderData1(cYear,cMonth+1, cDay);
                } else {
                    cMonth = cMonth - 1;
                    monthName = monthShortList[cMonth];
                    addingCalenderData1(cYear,cMonth+1, cDay);

                }
                System.out.println("SCROLL_POSTION :" + monthName + "-" + cYear);
                // Only the header and the strip change; selectDate and the shown homework stay on
                // the previous day until a day is tapped.
                txtMonthName.setText(monthName + "-" + cYear);
            }


        });
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forward step: month 11 wraps to 0 and the year advances by one, mirroring the
                // left arrow.
                if (cMonth == 11) {
                    cMonth = 0;
                    cYear = cYear + 1;
                    monthName = monthShortList[cMonth];
                    addingCalenderData1(cYear,cMonth+1, cDay);
                } else {
                    cMonth = cMonth + 1;
                    monthName = monthShortList[cMonth];
                    addingCalenderData1(cYear,cMonth+1, cDay);

                }

                System.out.println("SCROLL_POSTION :" + monthName + " - " + cYear);
                txtMonthName.setText(monthName + "-" + cYear);
            }

        });
        layoutSections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // sectionLIst is null until a "sectionsList" response arrives. The resulting
                    // exception is swallowed by the empty catch, so the tap does nothing.
                    if (sectionLIst.length > 0) {
                        chooseSectionsDialog();
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Builds the homework query for queryDate and passes it, together with this activity as the
     * ApiInterface, to Global.gettingHomeWorkData.
     */
    public void getHomeWorkData() {
        String url = "";
        // Parents query by their student id with SectionId=0, and the section picker is hidden for
        // them.
        if (!TextUtils.isEmpty(usertype) && usertype.equals("Parent")) {

            url = Urls.rootUrl + Urls.weldeRio_HOMEWORK + "StudentId=" + AppController.getInstance().getStudentId()
                    + "&SectionId=0&Currentdate=" + queryDate;
            layoutSections.setVisibility(View.GONE);
        } else {
            // Other roles query by section with StudentId=0. Without a picked section, url stays
            // empty and that empty string is still passed on.
            if (!TextUtils.isEmpty(SectionID)) {
                url = Urls.rootUrl + Urls.weldeRio_HOMEWORK + "StudentId=0&SectionId=" + SectionID+ "&Currentdate=" + queryDate;
            }

        }
        // Only spaces are escaped; every other character in the ids or the date goes into the URL
        // unchanged.
        String finalUrl = url.replace(" ", "%20");

        Global.gettingHomeWorkData(this, finalUrl);
    }

    /**
     * Request errors are ignored, so the list and the no-data text keep their previous state.
     */
    @Override
    public void requestError(VolleyError error) {

    }

    /**
     * Receives server results tagged by method: "homeworknodata" shows the empty text, "homework"
     * caches and date-filters the list, and "sectionsList" fills the section names for the picker.
     * Any other tag is ignored.
     */
    @Override
    public void requestCompleted(Object object, String method) {

        if (method.equals("homeworknodata")) {
            recyclerView.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);

        } else if (method.equals("homework")) {

            // The result is cast to ArrayList<HomeWork> without a check, so the caller must
            // deliver that type for this tag.
            homeWorkList = (ArrayList<HomeWork>) object;
            List<HomeWork> filteredList = new ArrayList<>();

            if (homeWorkList.size() > 0) {
                filteredList.clear();
                for (int i = 0; i < homeWorkList.size(); i++) {

                        // Matching is an exact string comparison of the created date against
                        // selectDate, with no date parsing, so both must be written in the same
                        // day/month/year form.
                        if (homeWorkList.get(i).getCreatedDate().contentEquals(selectDate)) {
                            filteredList.add(homeWorkList.get(i));

                        }

                }
                if(filteredList.size() >0) {
                    txtNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView = (RecyclerView) findViewById(R.id.homeWork_recycler_view);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    com.welderio.school.successhighschool.adapters.HomeWorkAdapter mAdapter = new com.welderio.school.successhighschool.adapters.HomeWorkAdapter(this, filteredList, usertype);
                    recyclerView.setAdapter(mAdapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
                    itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
                    if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(itemDecoration);
                }else{
                    recyclerView.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }

            } else {
                recyclerView.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (method.equals("sectionsList")) {
            teachersectionsList = (ArrayList<TeacherSections>) object;
            // Names are copied in the same order, so an index in sectionLIst points to the same
            // section in teachersectionsList.
            sectionLIst = new String[teachersectionsList.size()];
            for (int j = 0; j < teachersectionsList.size(); j++) {
                sectionLIst[j] = teachersectionsList.get(j).getClassName();
            }
        }
    }

    String[] sectionLIst;

    /**
     * Shows the section names in a full-width dialog anchored to the bottom. Back presses and
     * outside taps cannot dismiss it; only the cancel button or picking a section closes it.
     */
    public void chooseSectionsDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout header = (LinearLayout) view.findViewById(R.id.lay1);
        header.setBackgroundColor(getResources().getColor(R.color.homwork));
        ImageView btnOk = (ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView btnCancel = (ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtBottomTitle);
        txtTitle.setText("Select Sections");
        ListView listDialog = (ListView) view.findViewById(R.id.listDialog);


        final Dialog mBottomSheetDialog = new Dialog(HomeWorkActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        BottomAdapter adapter = new BottomAdapter(HomeWorkActivity.this, R.layout.item_bottom, sectionLIst);
        listDialog.setAdapter(adapter);
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A pick is mapped back to its section by class name, and if two sections share a
                // name the last one in teachersectionsList wins. The chosen SectionID then drives
                // getHomeWorkData for the current queryDate.
                txtSections.setText(sectionLIst[i]);
                for (int j = 0; j < teachersectionsList.size(); j++) {
                    if (sectionLIst[i].equals(teachersectionsList.get(j).getClassName())) {
                        SectionID = teachersectionsList.get(j).getSectionID();
                        ClassName = teachersectionsList.get(j).getClassName();
                    }
                }
                mBottomSheetDialog.dismiss();
                getHomeWorkData();
            }
        });
    }


}
