/*
 * Lets a staff user create a new holiday or edit an existing one, then optionally send its message
 * as SMS. onCreate binds the views, fills the header from AppController, pre-fills fields from
 * intent extras through intiview, and asks Global for the template list, whose titles arrive later
 * in requestCompleted. The two date rows share one picker listener, which uses selectionType and
 * the numeric from/to fields to keep the range ordered. The send button validates and calls
 * sendSms, or goes to sendsmsEditholiday, depending on the "from" extra. Both confirm dialogs set
 * sendSMS before posting, and the "holidayres" callback reads it to choose between posting the SMS
 * request and closing.
 */
package com.welderio.school.successhighschool.holidays;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.Urls;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.welderio.school.successhighschool.notifications.TemplatesBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiInterface so Global can hand results back to requestCompleted, keyed by a success
 * tag string, and errors to requestError.
 */
public class AddHolidaysActivity extends AppCompatActivity implements ApiInterface {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_holidays);
        // ButterKnife.bind must run after setContentView and before any view field is used, since
        // every @BindView field below is injected here.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // intiview runs before the checkbox and text listeners are attached further down, so its
        // setChecked and setText calls neither append the school name nor update the character
        // counter.
        intiview();
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.holidays));
        txtType.setTextColor(getResources().getColor(R.color.holidays));
        txtName.setText(AppController.getInstance().getUserName());
        try {
            // The label under the name depends on the user type: Parent shows the section, Admin
            // and SuperAdmin the role name, and anyone else is treated as a teacher whose two
            // subject strings are combined; any exception in these lookups is logged and leaves
            // the label as laid out.
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());
            } else if (AppController.getInstance().getUserType().equals("Admin") || AppController.getInstance().getUserType().equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());
            } else {
                if (AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtClass.setText("Teacher");
                } else if (!AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()) {
                    // Example: subjects "A" and "B" give "A , B (Class Teacher)"; with one subject
                    // empty, only the other is shown, followed by "(Class Teacher)" with no space
                    // before it.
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

        if (!TextUtils.isEmpty(AppController.getInstance().getUserType()) && AppController.getInstance().getUserType().contentEquals("Teacher")) {
            imgPic.setVisibility(View.GONE);
        } else {
            // The stored photo path is turned into a URL part: "~/" becomes "/" and spaces become
            // %20, so "~/pics/a b.jpg" loads Urls.ImageUrl + "/pics/a%20b.jpg", with no_media
            // shown if loading fails.
            String img = AppController.getInstance().getPhoto().replace("~/", "/");
            String encodedImg = img.replaceAll(" ", "%20");
            Picasso.with(AddHolidaysActivity.this).load(Urls.ImageUrl + encodedImg).error(R.drawable.no_media).into(imgPic);
        }

        // This runs after the branch above, so the header picture ends up hidden for every user
        // type.
        imgPic.setVisibility(View.GONE);
        Window window = getWindow();
        // draw the status bar background ourselves
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// API 21 and more
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The two window flag calls just above are what let setStatusBarColor paint the bar in
            // the holidays color.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.holidays));
        }
        imgLogo.setBackgroundResource(R.drawable.holidays);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.holidays));
        viewHeader.setBackgroundColor(getResources().getColor(R.color.holidays));

        // Starts the template request; until requestCompleted fills templateList, taps on the
        // template row do nothing (see the null check below).
        Global.templateList(this);

        layFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectionType tells the shared onDateSetListener which end of the range the
                // picked date is for: 1 is the start, 2 the end.
                selectionType = 1;

                selectDate();
            }
        });

        layTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectionType = 2;
                selectDate();
            }
        });

        layTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (templateList != null && templateList.length > 0) {
                    chooseTemplate();
                }

            }
        });
        chAddSchoolName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The text is read before anything changes. Checking appends " - " plus the school
                // name to the current end of the message. Unchecking removes every occurrence of
                // that exact suffix. In both cases the cursor then moves to the end.
                String newMsg = editMessage.getText().toString();
                if (isChecked) {
                    chAddSchoolName.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                } else {
                    chAddSchoolName.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.hashcolor)));
                }
                if (!chAddSchoolName.isChecked()) {
                    String removedSchoolName = editMessage.getText().toString().replace(" - " + AppController.getInstance().getSchoolName(), "");
                    editMessage.setText(removedSchoolName);
                    editMessage.setSelection(editMessage.getText().length());
                    checkSchoolName = false;
                } else {
                    checkSchoolName = true;
                    editMessage.setText(newMsg + " - " + AppController.getInstance().getSchoolName());
                    editMessage.setSelection(editMessage.getText().length());
                }
            }
        });
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // number of 160-character SMS parts
                int smsCount = (editMessage.getText().length() + 159) / 160;
                // Ceiling division: 0 characters shows 0 parts, 160 shows 1, and 161 shows "Total
                // Characters 161/2".
                txtMessageCount.setText("Total Characters " + editMessage.getText().length() + "/"
                        + smsCount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "from" extra picks the mode. "new" checks, in order, the title, a chosen
                // template, both dates (an empty label or the "From"/"To" placeholder counts as
                // unset) and the message, then asks for confirmation. Any other value goes
                // straight to the edit confirmation without these checks.
                if (getIntent().getStringExtra("from").equals("new")) {
                    if (TextUtils.isEmpty(editTitle.getText().toString())) {
                        Alert.shortMessage(AddHolidaysActivity.this, "Please Enter holiday name");
                    } else if (TextUtils.isEmpty(template)) {
                        Alert.shortMessage(AddHolidaysActivity.this, "Please Select Template");
                    } else if (txtFrom.getText().toString().contentEquals("From") || TextUtils.isEmpty(txtFrom.getText().toString())) {
                        Alert.shortMessage(AddHolidaysActivity.this, "Please Select From Date");
                    } else if (txtTo.getText().toString().contentEquals("To") || TextUtils.isEmpty(txtTo.getText().toString())) {
                        Alert.shortMessage(AddHolidaysActivity.this, "Please Select To Date");
                    } else if (TextUtils.isEmpty(editMessage.getText().toString())) {
                        Alert.shortMessage(AddHolidaysActivity.this, "Please Enter Message");
                    } else {
                        sendSms();
                    }
                } else {
                    sendsmsEditholiday();

                }
            }
        });
    }

    /**
     * Edit-mode confirmation: both answers save through AddHolidayEdit and differ only in sendSMS.
     * The dialog is cancelable, so dismissing it with back saves nothing.
     */
    private void sendsmsEditholiday() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to send sms").setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sendSMS = true;
                AddHolidayEdit();
            }
        })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sendSMS = false;
                        AddHolidayEdit();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();

    }
    /**
     * Builds a one-element JSON array from the edited fields and the HolidayID taken from the
     * intent. The dates are sent as the text shown in txtFrom and txtTo, so they keep the
     * month-day-year form set by the picker or whatever form the extras carried. On a
     * JSONException nothing is posted.
     */
    private void AddHolidayEdit() {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject holiday = new JSONObject();
            holiday.put("HolidayID", HolidayID);
            holiday.put("School_ID", AppController.getInstance().getSchoolID());
            holiday.put("HolidayName", editTitle.getText().toString());
            holiday.put("Description", editMessage.getText().toString());
            holiday.put("HolidayDate", txtFrom.getText().toString());
            holiday.put("HolidayDate_End", txtTo.getText().toString());
            holiday.put("AcadamicYear", AppController.getInstance().getAcadmicYear());
            holiday.put("Status", "1");
            holiday.put("CreatedUser_id", AppController.getInstance().getEmpId());
            holiday.put("LastModifiedUser_id", AppController.getInstance().getEmpId());
            jsonArray.put(holiday);
            Global.postEditHoliday(AddHolidaysActivity.this, jsonArray.toString());
        } catch (JSONException e) {
        }
    }


    String Academicyear;
    String Classs;
    String Description;
    /**
     * Among these extras only HolidayID feeds a request: AddHolidayEdit sends it where postHoliday
     * sends "0".
     */
    String HolidayID;
    String Holidaydatefrom;
    String Holidaydateto;
    String Holidayname;
    String SchoolID;

    String Templateduplicate;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void intiview() {
        try {
            Holidayname = getIntent().getStringExtra("Holidayname");
            Description = getIntent().getStringExtra("Description");
            Templateduplicate = Description;
            // The first line of the stored description is shown as the template. This matches
            // chooseTemplate, which writes the template title, a newline, then the holiday name.
            // When the screen opens without these extras, Description is null, so the split throws
            // and the catch below logs it, skipping the rest of the pre-fill.
            String duplicateTemplate = Templateduplicate.split("\n")[0];
            Holidaydatefrom = getIntent().getStringExtra("Holidaydatefrom");
            Holidaydateto = getIntent().getStringExtra("Holidaydateto");
            SchoolID = getIntent().getStringExtra("SchoolID");
            Academicyear = getIntent().getStringExtra("Academicyear");
            HolidayID = getIntent().getStringExtra("HolidayID");
            String Holidaynames = getIntent().getStringExtra("Holidayname");
            String Descriptions = getIntent().getStringExtra("Description");
            String Holidaydatefroms = getIntent().getStringExtra("Holidaydatefrom");
            String Holidaydatetos = getIntent().getStringExtra("Holidaydateto");
            txtTemplate.setText(duplicateTemplate);
            editTitle.setText(Holidaynames);
            editMessage.setText(Descriptions);
            txtFrom.setText(Holidaydatefroms);
            txtTo.setText(Holidaydatetos);

            // The box starts checked when the description contains the school name anywhere, not
            // only as the " - " suffix. Because the listener is not attached yet, this sets only
            // the checked state and tint.
            if (Descriptions.contains("" + AppController.getInstance().getSchoolName().toString())) {
                chAddSchoolName.setChecked(true);
                chAddSchoolName.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            } else {
                chAddSchoolName.setChecked(false);
                chAddSchoolName.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.hashcolor)));
            }
            Log.e("checked status", "" + chAddSchoolName.isChecked());
        } catch (Exception e) {
            Log.e("intiview: ", "" + e.toString());
        }

    }

    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // labelMonth is the 1-based month used only for the label; comparisons and the stored
            // fields keep DatePicker's 0-based monthOfYear.
            int labelMonth = monthOfYear + 1;
            // dates are compared as yyyyMMdd numbers
            if (selectionType == 1) {
                // All three "to" fields are zero only before an end date has been picked here,
                // since a picked day is never 0, so a start date is then accepted unchecked. These
                // fields are set only in this listener, so dates pre-filled from the intent take
                // no part in the checks.
                if (toDate == 0 && toMonth == 0 && toyear == 0) {
                    fromDate = dayOfMonth;
                    fromMonth = monthOfYear;
                    fromyear = year;
                    // With labelMonth 3, day 5 and year Y, the label reads "3-5-Y", without padding;
                    // this label text is what the requests send as the date.
                    txtFrom.setText(labelMonth + "-" + dayOfMonth + "-" + year);
                } else {
                    // Example: an end of year Y, month 1, day 28 gives Y*10000+128; picking month
                    // 2, day 5 as the start gives Y*10000+205, which is larger, so the start is
                    // refused. Equal values pass, so a one-day holiday is allowed.
                    if (toyear * 10000 + toMonth * 100 + toDate >= year * 10000 + monthOfYear * 100 + dayOfMonth) {
                        fromDate = dayOfMonth;
                        fromMonth = monthOfYear;
                        fromyear = year;
                        txtFrom.setText(labelMonth + "-" + dayOfMonth + "-" + year);
                    } else {
                        Alert.shortMessage(AddHolidaysActivity.this, "Choose lesser or different date");
                    }
                }

            } else {
                // Before a start date is picked, the from fields are all zero, so the left side is
                // 0 and any end date passes.
                if (fromyear * 10000 + fromMonth * 100 + fromDate <= year * 10000 + monthOfYear * 100 + dayOfMonth) {
                    toMonth = monthOfYear;
                    toDate = dayOfMonth;
                    toyear = year;
                    txtTo.setText(labelMonth + "-" + dayOfMonth + "-" + year);
                } else {
                    Alert.shortMessage(AddHolidaysActivity.this, "Choose greater or different date");
                }
            }
        }
    };
    String acadmicYear;

    public void selectDate() {
        // The dialog opens on today and setMinDate uses the current time, so earlier days cannot
        // be picked; acadmicYear records only the current calendar year.
        final Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        acadmicYear = String.valueOf(mYear);
        DatePickerDialog dialog = new DatePickerDialog(AddHolidaysActivity.this, onDateSetListener, mYear, mMonth, mDay);

        dialog.setTitle("Select the date");
        dialog.show();
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
    }

    /**
     * New-holiday confirmation: it is not cancelable, so the user must answer. Yes and No both
     * post the holiday and differ only in sendSMS, which requestCompleted reads when the save
     * result arrives.
     */
    public void sendSms() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to send sms").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sendSMS = true;
                postHoliday();
            }
        })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sendSMS = false;
                        postHoliday();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Same payload as AddHolidayEdit, except HolidayID is "0" and it goes to Global.postHoliday;
     * the creator and modifier are both the current employee.
     */
    public void postHoliday() {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject holiday = new JSONObject();

            holiday.put("HolidayID", "0");
            holiday.put("School_ID", AppController.getInstance().getSchoolID());
            holiday.put("HolidayName", editTitle.getText().toString());
            holiday.put("Description", editMessage.getText().toString());
            holiday.put("HolidayDate", txtFrom.getText().toString());
            holiday.put("HolidayDate_End", txtTo.getText().toString());
            holiday.put("AcadamicYear", AppController.getInstance().getAcadmicYear());
            holiday.put("Status", "1");
            holiday.put("CreatedUser_id", AppController.getInstance().getEmpId());
            holiday.put("LastModifiedUser_id", AppController.getInstance().getEmpId());

            jsonArray.put(holiday);

            Global.postHoliday(AddHolidaysActivity.this, jsonArray.toString());

        } catch (JSONException e) {

        }
    }

    /**
     * Title chosen in chooseTemplate; the new-holiday check requires it to be non-empty.
     */
    String template;


    /**
     * Titles copied from the "templatelist" result in the same order; null until that result
     * arrives.
     */
    String[] templateList;

    /**
     * Shows a non-cancelable bottom dialog listing templateList. OK and cancel only close it,
     * while tapping a row applies that template.
     */
    public void chooseTemplate() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay = view.findViewById(R.id.lay1);
        lay.setBackgroundColor(getResources().getColor(R.color.holidays));

        ImageView ok = view.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = view.findViewById(R.id.txtBottomCancel);
        TextView title = view.findViewById(R.id.txtBottomTitle);
        title.setText("Select Template");

        ListView lv = (ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(AddHolidaysActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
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

        lv.setAdapter(new BottomAdapter(AddHolidaysActivity.this, R.layout.item_bottom, templateList));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap replaces the whole message with the title, a newline, a space and the
                // holiday name as typed at that moment, so earlier text is lost and later edits to
                // the name are not reflected. setChecked(false) fires the listener only if the box
                // was checked, and then strips any " - " school suffix from the new text.
                txtTemplate.setText(templateList[position]);
                template = templateList[position];
                String message = template + "\n " + editTitle.getText().toString();
                editMessage.setText(message);
                editMessage.setSelection(editMessage.getText().length());
                chAddSchoolName.setChecked(false);
                mBottomSheetDialog.dismiss();

            }
        });

    }

    @BindView(R.id.viewheader)
    View viewHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtSNTemplate)
    TextView txtTemplate;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.laySNTemplate)
    LinearLayout layTemplate;
    @BindView(R.id.layFromDate)
    LinearLayout layFrom;
    @BindView(R.id.layToDate)
    LinearLayout layTo;
    @BindView(R.id.txtAddHolidaysFrom)
    TextView txtFrom;
    @BindView(R.id.txtAddHolidaysTo)
    TextView txtTo;
    @BindView(R.id.editAddHolidayMessage)
    EditText editMessage;
    @BindView(R.id.btnHolidaySend)
    Button btnSend;
    @BindView(R.id.editAddHolidayName)
    EditText editTitle;
    @BindView(R.id.chAddSchool)
    CheckBox chAddSchoolName;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.txtHolidayMsgCount)
    TextView txtMessageCount;
    private List<TemplatesBean> templateBeanList = new ArrayList<>();
    /**
     * 0 until a date row is tapped, then 1 for the start or 2 for the end.
     */
    int selectionType = 0;
    /**
     * Picked dates with 0-based months; all zero means that end has not been picked yet.
     */
    int fromDate = 0, fromMonth = 0, toDate = 0, toMonth = 0, toyear = 0, fromyear = 0;

    /**
     * True when the user answered Yes to sending SMS; requestCompleted reads it after the save to
     * decide whether to send it.
     */
    private Boolean sendSMS = false;
    /**
     * Mirrors the checkbox state; set only in the checkbox listener.
     */
    Boolean checkSchoolName = false;
    @Override
    public void requestCompleted(Object object, String SuccessMessage) {
        // Results are routed by the tag string: "templatelist" carries a List<TemplatesBean>, and
        // only their titles are kept for the chooser.
        if (SuccessMessage.contentEquals("templatelist")) {
            templateBeanList = (List<TemplatesBean>) object;
            templateList = new String[templateBeanList.size()];
            for (int i = 0; i < templateBeanList.size(); i++) {
                templateList[i] = templateBeanList.get(i).getTitle();
            }

        } else if (SuccessMessage.contentEquals("holidayres")) {
            btnSend.setClickable(true);
            // After a save, a Yes answer builds an SMS request with the current message text,
            // addressed to group "ALL" with group type "0", sms type "A" and IsEmployee "0"; a No
            // answer just closes the screen.
            if (sendSMS) {
                try {

                    JSONArray jsonArray = new JSONArray();
                    JSONObject smsobj = new JSONObject();

                    smsobj.put("SchoolID", AppController.getInstance().getSchoolID());
                    smsobj.put("IsEmployee", "0");
                    smsobj.put("SmsType", "A");
                    smsobj.put("Message", editMessage.getText().toString());
                    smsobj.put("CreatedBy", AppController.getInstance().getEmpId());
                    smsobj.put("ModifiedBy", AppController.getInstance().getEmpId());
                    JSONArray groupsArray = new JSONArray();
                    JSONObject group = new JSONObject();
                    group.put("groupid", "ALL");
                    group.put("grouptype", "0");
                    groupsArray.put(group);
                    smsobj.put("Groups", groupsArray);
                    jsonArray.put(smsobj);
                    Global.sendSms(AddHolidaysActivity.this, jsonArray.toString());
                } catch (JSONException e) {

                }
            } else {
                finish();
            }

        }else if (SuccessMessage.contentEquals("message")) {
            // A "message" result carries a String, which is shown as a short alert before the
            // screen closes.
            String response = (String) object;
            Alert.shortMessage(this, response);
            finish();

        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
