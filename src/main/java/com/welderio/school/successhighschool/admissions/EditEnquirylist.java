/*
 * Collects a school admission enquiry and saves it to the server or, when there is no connection,
 * to a local table. The enquiry holds the pupil's name, gender and birth date, the class, the
 * academic year, the parent type and name, a phone number and a country–state–district–city
 * address. Each pick-list field opens a bottom-sheet dialog fed from lists that reach
 * requestCompleted under a string flag. Flags ending in "offline" also rewrite local tables
 * through dbHelper, and the tap handlers read those tables back when the device is offline.
 * Picking a row copies its ID and name into fields such as ClassID or State_ID, matched by display
 * name, and those fields drive both the save validation and the saved record. The address levels
 * must be chosen in order, since states are filtered by country, districts by state and cities by
 * district, and a new choice at one level blanks the level below.
 */
package com.welderio.school.successhighschool.admissions;

import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.homework.BottomAdapter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiInterface so that lists fetched elsewhere come back through requestCompleted.
 * Every selection lives in plain mutable fields shared by the tap handlers, the dialog callbacks
 * and the two save methods.
 */
public class EditEnquirylist extends AppCompatActivity implements ApiInterface {
    @BindView(R.id.txtfirstname)
    TextView txtfirstname;
    @BindView(R.id.txtgender)
    TextView txtgender;
    @BindView(R.id.txtdob)
    TextView txtdob;
    @BindView(R.id.txtadmissiomto)
    TextView txtadmissiomto;
    @BindView(R.id.txtyear)
    TextView txtyear;
    @BindView(R.id.txtparent)
    TextView txtparent;
    @BindView(R.id.txtparentname)
    TextView txtparentname;
    @BindView(R.id.txtcontactnumber)
    TextView txtcontactnumber;
    @BindView(R.id.txtcountry)
    TextView txtcountry;
    @BindView(R.id.txtstate)
    TextView txtstate;
    @BindView(R.id.txtdistrict)
    TextView txtdistrict;
    @BindView(R.id.txtcity)
    TextView txtcity;
   @BindView(R.id.button_save)
    TextView button_save;

    /**
     * Each lay* row is the tap target that opens a dropdown, and the matching txt* view shows the
     * name that was picked.
     */
    @BindView(R.id.layadmission)
    LinearLayout layadmission;
    @BindView(R.id.layyear)
    LinearLayout layyear;
    @BindView(R.id.layparent)
    LinearLayout layparent;
    @BindView(R.id.laycountry)
    LinearLayout laycountry;
    @BindView(R.id.laystate)
    LinearLayout laystate;
    @BindView(R.id.laycity)
    LinearLayout laycity;
    @BindView(R.id.laydistrict)
    LinearLayout laydistrict;
    @BindView(R.id.laygender)
    LinearLayout laygender;

    /**
     * Header views, filled in onCreate from the session values held by AppController.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.viewheader)
    View viewheader;


    /**
     * Source lists for the dropdowns. A list is replaced wholesale either by requestCompleted or
     * by a cursor read in an offline tap handler, and the item-click callbacks search it by
     * display name to recover the ID.
     */
    ArrayList<ParentTypeObject> parenttypelist = new ArrayList<>();
    String previewCountry;
    /**
     * Country names shown by chooseCountry. When online, every dropdown tap first reads
     * spinnerList.length, so those taps open nothing until the country names have been filled in
     * by requestCompleted or by an offline country tap.
     */
    String[] spinnerList;

    ArrayList<AdmissionToObject> admissionclasses = new ArrayList<>();

    String[] spinneradmission;
    String previewState, previewYear, previewClass, previewDistrict, previewParent, previewCityDistrict, previewGender;
    ArrayList<StateTypeObject> statetypes = new ArrayList<>();
    String[] spinnerstates;
    private ArrayList<CountryList> countryLists = new ArrayList<>();
    ArrayList<CitiesListObject> citieslist = new ArrayList<>();
    private ArrayList<TeacherSections> sectionList = new ArrayList<>();
    private ArrayList<YearList> yearlist = new ArrayList<>();
    ArrayList<DistrictTypeObject> districttype = new ArrayList<>();
    String[] spinnerdistrict;
    private ArrayList<GetAdmissionStudentDetails> admissionlist = new ArrayList<>();
    String[] spinnercity;
    String[] spinneryear;
    String[] spinnergender;
    String[] spinnerparent;

    String admission;

    String year;
    String parent;
    String country;
    String city;
    String District;
    /**
     * Current address selection. chooseCountry sets CountryID, and chooseState, the offline state
     * query and both saves read it. Each ID is set by its dialog's item click and reset to "" when
     * the level above changes.
     */
    String CountryID, State_ID, District_ID, City_ID;

    String fname, dob;
    /**
     * Class, year and parent-type selections. The save check accepts each pair when either the ID
     * or the name is non-empty.
     */
    String ParentTypeID, AcademicYearID, ClassID,CountryName,Country_ID;
    String ParentType, AcademicYear, ClassName,StateName;

    String admissionto;
    /**
     * dbHelper caches the dropdown tables for offline use, and dbHelperadmisionlist stores
     * enquiries saved without a connection plus the duplicate check for them.
     */
    private DbHelperAdmission dbHelperadmisionlist;
    private DbHelperEditEnquiryList dbHelper;
    String parenttype;
    private String DialogSectionId;

    String states;
    String[]categories;


    String district;
    String CityName;
    String DistrictName;
    String admissionyear;
    String parentname;
    String countryname;
    String statename;
    String districtname;
    String cityname;
    String previewSelect;
    /**
     * Gate for the refetch in onResume. It starts as null, and the fetch there runs only once it
     * holds a non-empty string.
     */
    String SelectDropdowns=null;
    private ArrayList<String> Arr_ClassID = new ArrayList<>();
    private ArrayList<String> Arr_ClassName = new ArrayList<>();
    private String[] strArr_ClassID = {""};
    private String[] strArr_ClassName = {""};

    /**
     * Binds views, opens both local stores, fills the header, wires every tap handler and, when
     * online, starts the admission-details fetch with this activity passed in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_enquirylist);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A failure creating either helper is only logged and leaves the field null, so any later
        // offline read or write through it throws a NullPointerException.
        try {
            dbHelper = new DbHelperEditEnquiryList(EditEnquirylist.this);
            dbHelperadmisionlist = new DbHelperAdmission(EditEnquirylist.this);
        } catch (Exception ex) {
            Log.e("Exception db creation", "" + ex.toString());
        }

        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.enquiry));
        txtName.setText(AppController.getInstance().getUserName());
        imgPic.setVisibility(View.INVISIBLE);
        // Turns the stored photo path into a URL suffix. For example, "~/Images/My Pic.jpg"
        // becomes "/Images/My%20Pic.jpg" and is appended to Urls.ImageUrl. If loading fails,
        // Picasso shows no_media instead. imgPic is kept invisible anyway.
        String img = AppController.getInstance().getPhoto().replace("~/", "/");
        img = img.replaceAll(" ", "%20");
        Picasso.with(EditEnquirylist.this).load(Urls.ImageUrl + img)
                .error(R.drawable.no_media).into(imgPic);

        // Drawing system bar backgrounds and clearing the translucent flag lets setStatusBarColor
        // take effect. That call exists only from Lollipop (API 21), hence the version check.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(EditEnquirylist.this, R.color.admissions));
        }
        viewheader.setBackgroundResource(R.color.admissions);


        // Header caption by user type. Parent shows the section name and Admin shows the role
        // name. Any other user gets a class-teacher caption from the two subjects: if the first is
        // empty only the second is shown, if the second is empty only the first, and otherwise
        // both, as in "Maths , Science (Class Teacher)".
        if (AppController.getInstance().getUserType().equals("Parent")) {
            txtClass.setText(AppController.getInstance().getSectionName());

        } else if (AppController.getInstance().getUserType().equals("Admin")) {
            txtClass.setText(AppController.getInstance().getadminrollName());
        } else if (AppController.getInstance().getfirstsubject().equals("")) {
            txtClass.setText(AppController.getInstance().getsecondsubject()
                    + " (Class Teacher)");
        } else if (AppController.getInstance().getsecondsubject().equals("")) {
            txtClass.setText(AppController.getInstance().getfirstsubject()
                    + " (Class Teacher)");
        } else {
            txtClass.setText(AppController.getInstance().getfirstsubject() + " , "
                    + AppController.getInstance().getsecondsubject()
                    + " (Class Teacher)");
        }
        imgLogo.setBackgroundResource(R.drawable.admissions);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.admissions));

        // Online, the gender sheet opens only when spinnerList has entries. Offline it opens at
        // once, because its options come from a string resource rather than the network or a
        // table. Any exception is swallowed, so a failed tap does nothing.
        laygender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                     previewGender = txtgender.getText().toString();

                    if (NetworkConncetion.InternetConnectivity(EditEnquirylist.this)) {
                        if (spinnerList.length > 0) {
                            choosegender();

                        }
                    } else {
                        choosegender();
                    }

                } catch (Exception ex) {

                }
            }
        });
        txtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();
            }
        });

        // Online, this shows the class names already in memory. Offline, it rebuilds
        // admissionclasses and spinneradmission from the cached table (ID in column 1, name in
        // column 2). The sheet opens only if the table has rows, so an empty cache gives no
        // message.
        layadmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                   if (NetworkConncetion.InternetConnectivity(EditEnquirylist.this)) {
                       previewClass = txtadmissiomto.getText().toString();
                       if (spinnerList.length > 0) {
                           chooseAdmissionto();
                       }
                   } else {
                       Cursor cursor = dbHelper.getdata_admissionto();
                       if(cursor.getCount()!=0){
                           admissionclasses = new ArrayList<>();
                           while (cursor.moveToNext()) {
                               AdmissionToObject classobj = new AdmissionToObject();
                               classobj.setClassID(cursor.getString(1));
                               classobj.setClassName(cursor.getString(2));
                               admissionclasses.add(classobj);
                           }
                           spinneradmission = new String[admissionclasses.size()];
                           for (int i = 0; i < admissionclasses.size(); i++) {
                               spinneradmission[i] = admissionclasses.get(i).getClassName();
                           }
                           chooseAdmissionto();
                       }
                       cursor.close();
                   }


                } catch (Exception ex) {
                }
            }
        });



        // Same pattern as the class tap, for academic years. Offline, rows are read into yearlist
        // and spinneryear before chooseyear runs, and the sheet opens only when rows exist.
        layyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    previewYear = txtyear.getText().toString();
                    if (NetworkConncetion.InternetConnectivity(EditEnquirylist.this)) {
                        if (spinnerList.length > 0) {
                            chooseyear();
                        }
                    } else {
                        Cursor cursor = dbHelper.getdata_academicyear();
                        if(cursor.getCount()!=0){
                            yearlist = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                YearList yearItem = new YearList();
                                yearItem.setAcademicYearID(cursor.getString(1));
                                yearItem.setAcademicYear(cursor.getString(2));
                                yearlist.add(yearItem);
                            }
                            spinneryear = new String[yearlist.size()];
                            for (int j = 0; j < yearlist.size(); j++) {
                                spinneryear[j] = yearlist.get(j).getAcademicYear();
                            }
                            chooseyear();
                        }
                        cursor.close();

                    }

                } catch (Exception ex) {
                }
            }
        });

        // Same pattern for parent type. Offline, the cached rows replace parenttypelist and
        // spinnerparent so that chooseparent's name lookup searches the cached IDs.
        layparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    previewParent = txtparent.getText().toString();
                    if (NetworkConncetion.InternetConnectivity(EditEnquirylist.this)) {
                        if (spinnerList.length > 0) {
                            chooseparent();
                        }
                    } else {
                        Cursor cursor = dbHelper.getdata_parentorguardian();
                        if(cursor.getCount()!=0){
                            parenttypelist = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                ParentTypeObject parentorguardian = new ParentTypeObject();
                                parentorguardian.setParentTypeID(cursor.getString(1));
                                parentorguardian.setParentType(cursor.getString(2));
                                parenttypelist.add(parentorguardian);
                            }
                            spinnerparent = new String[parenttypelist.size()];
                            for (int i = 0; i < parenttypelist.size(); i++) {
                                spinnerparent[i] = parenttypelist.get(i).getParentType();
                            }
                            chooseparent();
                        }
                        cursor.close();
                    }
                } catch (Exception ex) {
                }
            }
        });
        // Offline, the cached countries replace both countryLists and spinnerList. Because
        // spinnerList is then non-empty, the online length gate on the other taps also passes
        // later.
        laycountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                   previewCountry = txtcountry.getText().toString();
                   if (NetworkConncetion.InternetConnectivity(EditEnquirylist.this)) {
                       if (spinnerList.length > 0) {
                           chooseCountry();
                            }
                   } else {
                       Cursor cursor = dbHelper.getdata_country();
                       if(cursor.getCount()!=0){
                           countryLists = new ArrayList<>();
                           while (cursor.moveToNext()) {
                               CountryList country = new CountryList();
                               country.setCountryID(cursor.getString(1));
                               country.setCountryName(cursor.getString(2));
                               countryLists.add(country);
                           }
                           spinnerList = new String[countryLists.size()];
                           for (int i = 0; i < countryLists.size(); i++) {
                               spinnerList[i] = countryLists.get(i).getCountryName();
                           }
                           chooseCountry();
                       }
                       cursor.close();
                   }
                } catch (Exception ex) {
                }
            }
        });
        // Online, the guard passes as soon as CountryName is non-empty. Offline, both CountryID
        // and CountryName must be set, and the table query for CountryID fills statetypes.
        // chooseState then filters those rows again by CountryID.
        laystate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    previewState = txtstate.getText().toString();
                    if (NetworkConncetion.InternetConnectivity(EditEnquirylist.this)) {
                        if (spinnerList.length > 0) {
                            if (!TextUtils.isEmpty(Country_ID) || !TextUtils.isEmpty(CountryName)) {
                                chooseState();
                            } else {
                                Alert.shortMessage(EditEnquirylist.this, "Choose Countrty");
                            }
                        }
                    } else{
                        if(!TextUtils.isEmpty(CountryID) && !TextUtils.isEmpty(CountryName)){
                            Cursor cursor = dbHelper.getdata_state(CountryID);
                            Log.e("states Count", "" + cursor.getCount());
                            if (cursor.getCount() != 0) {
                                statetypes = new ArrayList<>();
                                while (cursor.moveToNext()) {
                                    StateTypeObject stateTypeObject = new StateTypeObject();
                                    stateTypeObject.setState_ID(cursor.getString(1));
                                    stateTypeObject.setStateName(cursor.getString(2));
                                    stateTypeObject.setCountry_ID(cursor.getString(3));
                                    stateTypeObject.setCountryName(cursor.getString(4));
                                    statetypes.add(stateTypeObject);
                                }
                                spinnerList = new String[countryLists.size()];
                                for (int i = 0; i < countryLists.size(); i++) {
                                    spinnerList[i] = countryLists.get(i).getCountryName();
                                }
                                chooseState();
                            } else {
                                // The country has no cached states, so the user gets a message
                                // instead of an empty sheet.
                                Alert.shortMessage(EditEnquirylist.this, "No Data Found");
                            }
                            cursor.close();

                        }else{
                            Alert.shortMessage(EditEnquirylist.this, "Choose Countrty");
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });



        // Online, the guard passes once StateName is non-empty. Offline, both State_ID and
        // StateName are needed, and only that state's cached districts are loaded into
        // districttype before chooseDistrict filters them by State_ID.
        laydistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    previewDistrict = txtdistrict.getText().toString();
                    if (NetworkConncetion.InternetConnectivity(EditEnquirylist.this)) {
                        if (spinnerList.length > 0) {
                            if (!TextUtils.isEmpty(State_ID) || !TextUtils.isEmpty(StateName)) {
                                chooseDistrict();
                            } else {
                                Alert.shortMessage(EditEnquirylist.this, "Choose State ");
                            }

                        }
                    } else {
                        if(!TextUtils.isEmpty(State_ID) && !TextUtils.isEmpty(StateName)){
                            Cursor cursor = dbHelper.getdata_district(State_ID);
                            if (cursor.getCount() != 0) {
                                districttype = new ArrayList<>();
                                while (cursor.moveToNext()) {
                                    DistrictTypeObject districtTypeObject = new DistrictTypeObject();
                                    districtTypeObject.setDistrict_ID(cursor.getString(1));
                                    districtTypeObject.setDistrictName(cursor.getString(2));
                                    districtTypeObject.setState_ID(cursor.getString(3));
                                    districtTypeObject.setStateName(cursor.getString(4));
                                    districttype.add(districtTypeObject);
                                }
                                spinnerdistrict = new String[districttype.size()];
                                for (int i = 0; i < districttype.size(); i++) {
                                    spinnerdistrict[i] = districttype.get(i).getDistrictName();
                                }
                                chooseDistrict();
                            } else {
                                Alert.shortMessage(EditEnquirylist.this, "No Data Found");
                            }
                            cursor.close();
                        }else{
                            Alert.shortMessage(EditEnquirylist.this, "Choose State ");
                        }
                    }

                } catch (Exception ex) {
                }
            }
        });
        // Online, chooseCity filters the full citieslist by District_ID. Offline, the table query
        // already limits rows to District_ID, so the names go straight to chooseCityOffline
        // without a second filter.
        laycity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The city tap records the district text in previewCityDistrict.
                    previewCityDistrict = txtdistrict.getText().toString();
                    if (NetworkConncetion.InternetConnectivity(EditEnquirylist.this)) {
                        if (spinnerList.length > 0) {
                            if (!TextUtils.isEmpty(District_ID) || !TextUtils.isEmpty(DistrictName)) {
                                chooseCity();
                            } else {
                                Alert.shortMessage(EditEnquirylist.this, "Choose District");
                            }

                        }
                    } else {
                        if(!TextUtils.isEmpty(District_ID) && !TextUtils.isEmpty(DistrictName)){
                            Cursor cursor = dbHelper.getdata_city(District_ID);
                            if (cursor.getCount() != 0) {
                                citieslist = new ArrayList<>();
                                while (cursor.moveToNext()) {
                                    CitiesListObject citiesListObject = new CitiesListObject();
                                    citiesListObject.setCity_ID(cursor.getString(1));
                                    citiesListObject.setCityName(cursor.getString(2));
                                    citiesListObject.setState_ID(cursor.getString(3));
                                    citiesListObject.setStateName(cursor.getString(4));
                                    citiesListObject.setDistrict_ID(cursor.getString(5));
                                    citiesListObject.setDistrictName(cursor.getString(6));
                                    citieslist.add(citiesListObject);
                                }
                                spinnercity = new String[citieslist.size()];
                                for (int i = 0; i < citieslist.size(); i++) {
                                    spinnercity[i] = citieslist.get(i).getCityName();
                                }
                                chooseCityOffline(spinnercity);
                            } else {
                            Alert.shortMessage(EditEnquirylist.this, "No Data Found");
                            }
                            cursor.close();
                        }else{
                            Alert.shortMessage(EditEnquirylist.this, "Choose District");
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });



        // Checks run in a fixed order, and only the first failing one shows its message.
        // Firstname, gender, birth date, parent name and phone are read from the views. Class,
        // year, parent type and the four address levels are read from the selection fields. Once
        // every check passes, the record is sent to the server if a connection exists and stored
        // locally otherwise.
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(txtfirstname.getText().toString())) {
                    Alert.shortMessage(EditEnquirylist.this, "Please Enter Firstname");
                }
                else if(TextUtils.isEmpty(txtgender.getText().toString())){
                    Alert.shortMessage(EditEnquirylist.this, "Choose Gender");
                }
                else if (TextUtils.isEmpty(txtdob.getText().toString())) {
                    Alert.shortMessage(EditEnquirylist.this, "Please Enter Date of Birth");
                }  else if (TextUtils.isEmpty(ClassID) && TextUtils.isEmpty(ClassName)) {
                    Alert.shortMessage(EditEnquirylist.this, "Choose Class");
                } else if (TextUtils.isEmpty(AcademicYearID) && TextUtils.isEmpty(AcademicYear)) {
                    Alert.shortMessage(EditEnquirylist.this, "Choose Academic Year");
                } else if (TextUtils.isEmpty(ParentTypeID) && TextUtils.isEmpty(ParentType)) {
                    Alert.shortMessage(EditEnquirylist.this, "Choose Parent type");
                } else if (TextUtils.isEmpty(txtparentname.getText().toString())) {
                    Alert.shortMessage(EditEnquirylist.this, "Please Enter Parent name");
                } else if (TextUtils.isEmpty(txtcontactnumber.getText().toString())) {
                    Alert.shortMessage(EditEnquirylist.this, "Please Enter Phone number");
                } else if (txtcontactnumber.getText().toString().length() < 10) {
                    Alert.shortMessage(EditEnquirylist.this, "Eneter valid phone number");
                }  else if (TextUtils.isEmpty(Country_ID) && TextUtils.isEmpty(CountryName)) {
                    Alert.shortMessage(EditEnquirylist.this, "Choose Countrty type");
                } else if (TextUtils.isEmpty(State_ID) && TextUtils.isEmpty(StateName)) {
                    Alert.shortMessage(EditEnquirylist.this, "Choose State type");
                } else if (TextUtils.isEmpty(District_ID) && TextUtils.isEmpty(DistrictName)) {
                    Alert.shortMessage(EditEnquirylist.this, "Choose District type");
                } else if (TextUtils.isEmpty(City_ID) && TextUtils.isEmpty(CityName)) {
                    Alert.shortMessage(EditEnquirylist.this, "Choose City type");
                } else {
                    if(NetworkConncetion.InternetConnectivity(EditEnquirylist.this)){
                        SaveStudentDetails();
                    }else{
                        SaveStudentDetailsInOffline();
                    }
                }
            }
        });

        // The first fetch runs only with a connection. Without one, every dropdown depends on the
        // tables cached by an earlier online session.
        if (NetworkConncetion.CheckInternetConnection(EditEnquirylist.this)) {
            Global.getAdmissionStudentDetails(EditEnquirylist.this);

        }
        // The txtoffline tap starts a separate fetch, also only when a connection exists, and does
        // nothing otherwise.
        txtoffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkConncetion.CheckInternetConnection(EditEnquirylist.this)) {
                    Global.getAdmissionStudentDetailsInfo(EditEnquirylist.this);
                }
            }
        });
    }

    @BindView(R.id.txtoffline)
    TextView txtoffline;
    /**
     * Opens a date picker set to today. The maximum is set to the current time after show(), which
     * still rejects any future date. The chosen value reaches txtdob through onDateSetListener.
     */
    public void selectDate() {


       Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, onDateSetListener, year, month, day_of_month);
        datePickerDialog.setTitle("Select Data of birth");
        datePickerDialog.show();
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

    }

    /**
     * Converts the picker's zero-based month and pads day and month to two digits. For example,
     * year 2012, month 2, day 5 becomes month 3 and shows as "2012-03-05", the same text both save
     * paths send as DOB.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

            month+=1;
            String day_of_month = String.valueOf(dayOfMonth);
            String month_of_year = String.valueOf(month);
            if(dayOfMonth<10){
                day_of_month = "0"+String.valueOf(dayOfMonth);
            }if(month<10){
                month_of_year = "0"+String.valueOf(month);
            }
            txtdob.setText( String.valueOf(year) + "-" + month_of_year + "-" + day_of_month);

        }
    };

    /**
     * Builds the stored record from the view texts and the selection fields. A row is inserted
     * only when no saved enquiry matches the same first name, parent name and mobile, and the
     * activity finishes only after that insert.
     */
    private void SaveStudentDetailsInOffline() {
        String gender;
        String FirstName ;
        String SchoolID;
        String DOB;
        String AppliedClass_LU_ID;
        String AppliedClassName;
        String FYIYear;
        String ParentType;
        String Father_Firstname;
        String Corr_Mobile;
        String Corr_Country_ID;
        String Corr_State_ID;
        String Corr_District_ID;
        String Corr_City_ID;

        // The offline record stores gender as the text "True" for Male and "false" for anything
        // else, unlike the boolean sent by the online save.
        gender=txtgender.getText().toString().equals("Male")?"True":"false";
        SchoolID=AppController.getInstance().getSchoolID();
        FirstName=txtfirstname.getText().toString();
        DOB=txtdob.getText().toString();
        // Concatenating with "" turns an unset (null) ID into the four-letter text "null". For
        // example, a null ClassID is stored as "null", not as an empty value.
        AppliedClass_LU_ID= ClassID +"";
        AppliedClassName=ClassName+"";
        FYIYear=AcademicYearID+"";
        ParentType=ParentTypeID+"";
        Father_Firstname=txtparentname.getText().toString();
        Corr_Mobile=txtcontactnumber.getText().toString();
        Corr_Country_ID=CountryID;
        Corr_State_ID=State_ID;
        Corr_District_ID=District_ID;
        Corr_City_ID=City_ID;
        // Duplicate rule: any existing row with the same first name, parent name and mobile blocks
        // the insert and leaves the form open with a message.
        Cursor cursor = dbHelperadmisionlist.CheckUniquAdmissionInfo(FirstName,Father_Firstname,Corr_Mobile);
        if(cursor.getCount() == 0){
            dbHelperadmisionlist.SaveStudentDetailsInOffline(SchoolID, FirstName, gender, DOB, AppliedClass_LU_ID,AppliedClassName, FYIYear, ParentType, Father_Firstname, Corr_Mobile, Corr_Country_ID, Corr_State_ID, Corr_District_ID, Corr_City_ID);
            Toast.makeText(EditEnquirylist.this, "Data Stored Successfully", Toast.LENGTH_SHORT).show();
           finish();
        }else{
            Toast.makeText(EditEnquirylist.this, "Name,Parent Name And Phone Number Already Exists...", Toast.LENGTH_SHORT).show();
        }
        cursor.close();

    }

    /**
     * Packs one enquiry object into a JSON array, URI-encodes it into the query string with mode=1
     * and POSTs the URL. The server reply decides whether the user moves on to Admissionslist or
     * stays on the form.
     */
    private void SaveStudentDetails() {
        Loader.showDialog(EditEnquirylist.this);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Firstname", txtfirstname.getText().toString());
            // Gender is true only for the exact text "Male". Any other option, or an empty value,
            // sends false.
            if (txtgender.getText().toString().equals("Male")) {
                jsonObject.put("Gender", true);
            } else {
                jsonObject.put("Gender", false);
            }
            jsonObject.put("DOB", txtdob.getText().toString());
            // Android's JSONObject.put drops the key when the value is null, so an unset ID is
            // left out of the object rather than sent as null.
            jsonObject.put("AppliedClass_LU_ID", ClassID);
            jsonObject.put("FYIYear", AcademicYearID);
            jsonObject.put("ParentType", ParentTypeID);
            jsonObject.put("Father_Firstname", txtparentname.getText().toString());
            jsonObject.put("Corr_Mobile", txtcontactnumber.getText().toString());
            jsonObject.put("Corr_Country_ID", CountryID);
            jsonObject.put("Corr_State_ID", State_ID);
            jsonObject.put("Corr_District_ID", District_ID);
            jsonObject.put("Corr_City_ID", City_ID);
            jsonObject.put("SchoolID", AppController.getInstance().getSchoolID());
            jsonObject.put("CreatedUser_ID", AppController.getInstance().getEmpId());
            jsonObject.put("LastModifiedUser_ID", AppController.getInstance().getEmpId());
            jsonArray.put(jsonObject);
        } catch (JSONException e) {

        }
        Loader.showDialog(EditEnquirylist.this);

        // The whole enquiry travels in the URL query. For example, a space inside a name is
        // already %20 after Uri.encode.
        String url = Urls.rootUrl + Urls.POSTAVESTUDENTDETAILS + Uri.encode(jsonArray.toString()) + "&mode=1";
        Log.e("admissions", "" + url);
        // The JSON is encoded above, so this finds no space left to escape.
        String requestUrl = url.replace(" ", "%20");

        // Success needs a "message" value of exactly "success". Any other message keeps the form
        // open with a retry toast. A reply that is not JSON or has no "message" key throws
        // JSONException, which is swallowed after the loader is hidden, so nothing is shown.
        StringRequest request = new StringRequest(Request.Method.POST, requestUrl, new Response.Listener<String>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String response) {
                Log.e("admissions", "" + response);

                Loader.hideDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("message").equals("success")) {
                        Toast.makeText(getApplicationContext(), "Successfully Submitted", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Admissionslist.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry please try again", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            // A network or server error only hides the loader. The form stays as filled and no
            // message appears.
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
            }

        }) {
            // Adds the session's StateID as a request header next to the JSON content type.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("StateID", AppController.getInstance().getStateId());

                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // The timeout is 200000 ms (200 seconds) and the retry count is 0, so Volley never resends
        // the POST by itself.
        request.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on each save rather than reused.
        Volley.newRequestQueue(getApplicationContext()).add(request);

    }

    /**
     * Options come from the gender string array. The row text is copied straight into txtgender,
     * and both saves compare that text with "Male".
     */
    private void choosegender() {
        spinnergender = getResources().getStringArray(R.array.gender);

        View view=getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov,null);
        LinearLayout lay1=(LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
        ImageView txtBottomOK=(ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtCancel=(ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtTitle=(TextView) view.findViewById(R.id.txtBottomTitle);
        txtTitle.setText("Select Gender");
        ListView listView=(ListView) view.findViewById(R.id.listDialog);

        // The sheet is not cancelable, so back and outside taps leave it open. OK and Cancel both
        // just dismiss it, and only tapping a row changes the selection. The same layout and
        // dismissal pattern is used by every choose* method.
        final Dialog mBottomSheetDialog = new Dialog (EditEnquirylist.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.setCancelable (false);
        mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
        mBottomSheetDialog.show ();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });
        txtCancel.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });

        listView.setAdapter(new BottomAdapter(EditEnquirylist.this, R.layout.item_bottom,spinnergender));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                txtgender.setText(spinnergender[position]);
                spinnergender = getResources().getStringArray(R.array.gender);

                mBottomSheetDialog.dismiss ();
            }
        });


    }

    /**
     * Refetches only when SelectDropdowns is non-empty and a connection exists. With the value it
     * starts with (null), resuming triggers no fetch.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(!TextUtils.isEmpty(SelectDropdowns)){
            if (NetworkConncetion.CheckInternetConnection(EditEnquirylist.this)) {
                Global.getAdmissionStudentDetails(EditEnquirylist.this);

            }
        }
    }

    /**
     * Shows spinnerparent and maps the tapped name back to its ID by scanning parenttypelist.
     */
    private void chooseparent() {

        View view=getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov,null);
        LinearLayout lay1=(LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
        ImageView txtBottomOK=(ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtCancel=(ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtTitle=(TextView) view.findViewById(R.id.txtBottomTitle);
        txtTitle.setText("Select ParentType");
        ListView listView=(ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog (EditEnquirylist.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.setCancelable (false);
        mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
        mBottomSheetDialog.show ();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });
        txtCancel.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });

        listView.setAdapter(new BottomAdapter(EditEnquirylist.this, R.layout.item_bottom, spinnerparent));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                txtparent.setText(spinnerparent[position]);
                // The scan does not stop at the first match, so when two entries share a name, the
                // later entry's ID wins. For example, with ("1","Father") and ("4","Father"),
                // ParentTypeID becomes "4".
                for (int i = 0; i < parenttypelist.size(); i++) {
                    if (spinnerparent[position].equals(parenttypelist.get(i).getParentType())) {
                        ParentTypeID = parenttypelist.get(i).getParentTypeID();
                        ParentType = parenttypelist.get(i).getParentType();
                    }
                }

                mBottomSheetDialog.dismiss ();
            }
        });


    }

    /**
     * Shows spinnerList and resolves CountryID and CountryName by name from countryLists. When
     * names repeat, the last match wins.
     */
    private void chooseCountry() {
        View view=getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov,null);
        LinearLayout lay1=(LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
        ImageView txtBottomOK=(ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtCancel=(ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtTitle=(TextView) view.findViewById(R.id.txtBottomTitle);
        txtTitle.setText("Select Country");
        ListView listView=(ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog (EditEnquirylist.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.setCancelable (false);
        mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
        mBottomSheetDialog.show ();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });
        txtCancel.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });

        listView.setAdapter(new BottomAdapter(EditEnquirylist.this, R.layout.item_bottom, spinnerList));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                txtcountry.setText(spinnerList[position]);
                for (int i = 0; i < countryLists.size(); i++) {
                    if (spinnerList[position].equals(countryLists.get(i).getCountryName())) {
                        CountryID = countryLists.get(i).getCountryID();
                        CountryName = countryLists.get(i).getCountryName();
                        Log.e("country selection",CountryID+"---"+CountryName);
                    }
                }
                // A new country blanks the state selection so that the state check fails until a
                // state of this country is chosen. District and city are not cleared here.
                txtstate.setText("");
                State_ID="";
                StateName="";

                mBottomSheetDialog.dismiss ();
            }
        });

    }

    /**
     * Builds spinnerstates from the statetypes entries whose Country_ID equals CountryID. For
     * example, with three states where two belong to CountryID "5", only those two are listed. If
     * CountryID is "", no sheet opens.
     */
    private void chooseState() {
        spinnerstates = new String[0];
        ArrayList<String> states = new ArrayList<>();
        Log.e("state", "" + CountryID);
        if (!CountryID.equals("")) {
            for (int j = 0; j < statetypes.size(); j++) {
                if (statetypes.get(j).getCountry_ID().equals(CountryID)) {
                    states.add(statetypes.get(j).getStateName());
                }
            }
            spinnerstates = new String[states.size()];
            spinnerstates = states.toArray(spinnerstates);
            View view=getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov,null);
            LinearLayout lay1=(LinearLayout) view.findViewById(R.id.lay1);
            lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
            ImageView txtBottomOK=(ImageView) view.findViewById(R.id.txtBottomOK);
            ImageView txtCancel=(ImageView) view.findViewById(R.id.txtBottomCancel);
            TextView txtTitle=(TextView) view.findViewById(R.id.txtBottomTitle);
            txtTitle.setText("Select State");
            ListView listView=(ListView) view.findViewById(R.id.listDialog);
            final Dialog mBottomSheetDialog = new Dialog (EditEnquirylist.this, R.style.MaterialDialogSheet);
            mBottomSheetDialog.setContentView (view);
            mBottomSheetDialog.setCancelable (false);
            mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
            mBottomSheetDialog.show ();
            txtBottomOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss ();
                }
            });
            txtCancel.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss ();
                }
            });

            listView.setAdapter(new BottomAdapter(EditEnquirylist.this, R.layout.item_bottom,spinnerstates));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Selecting a state blanks the district, so the district dialog and the save
                    // check have to be satisfied again for the new state.
                    txtstate.setText(spinnerstates[position]);
                    for (int i = 0; i < statetypes.size(); i++) {
                        if (spinnerstates[position].equals(statetypes.get(i).getStateName())) {
                            State_ID = statetypes.get(i).getState_ID();
                            StateName = statetypes.get(i).getStateName();
                        }
                    }
                    txtdistrict.setText("");
                    District_ID="";
                    DistrictName="";
                    Log.e("state", CountryID + "----" + State_ID);

                    mBottomSheetDialog.dismiss ();
                }
            });

        }
    }

    /**
     * Lists only districttype entries whose State_ID equals the selected State_ID, and opens
     * nothing when State_ID is "". Picking a district blanks the city selection below it.
     */
    private void chooseDistrict() {
        spinnerdistrict = new String[0];
        ArrayList<String> districts = new ArrayList<>();

        if (!State_ID.equals("")) {
            for (int j = 0; j < districttype.size(); j++) {
                if (districttype.get(j).getState_ID().equals(State_ID)) {
                    districts.add(districttype.get(j).getDistrictName());
                }
            }
            spinnerdistrict = new String[districts.size()];
            spinnerdistrict = districts.toArray(spinnerdistrict);
            View view=getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov,null);
            LinearLayout lay1=(LinearLayout) view.findViewById(R.id.lay1);
            lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
            ImageView txtBottomOK=(ImageView) view.findViewById(R.id.txtBottomOK);
            ImageView txtCancel=(ImageView) view.findViewById(R.id.txtBottomCancel);
            TextView txtTitle=(TextView) view.findViewById(R.id.txtBottomTitle);
            txtTitle.setText("Select District");
            ListView listView=(ListView) view.findViewById(R.id.listDialog);
            final Dialog mBottomSheetDialog = new Dialog (EditEnquirylist.this, R.style.MaterialDialogSheet);
            mBottomSheetDialog.setContentView (view);
            mBottomSheetDialog.setCancelable (false);
            mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
            mBottomSheetDialog.show ();
            txtBottomOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss ();
                }
            });
            txtCancel.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss ();
                }
            });

            listView.setAdapter(new BottomAdapter(EditEnquirylist.this, R.layout.item_bottom,spinnerdistrict));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    txtdistrict.setText(spinnerdistrict[position]);

                    for (int i = 0; i < districttype.size(); i++) {
                        if (spinnerdistrict[position].equals(districttype.get(i).getDistrictName())) {
                            District_ID = districttype.get(i).getDistrict_ID();
                            DistrictName = districttype.get(i).getDistrictName();
                        }
                    }
                    txtcity.setText("");
                    City_ID="";
                    CityName="";

                    mBottomSheetDialog.dismiss ();
                }
            });

        }
    }

    /**
     * Used by the offline city tap. The adapter shows cityNames, while the click reads spinnercity
     * and citieslist, so callers must pass spinnercity after filling both from the same cursor.
     */
    private void chooseCityOffline(String[] cityNames) {
        View view=getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov,null);
        LinearLayout lay1=(LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
        ImageView txtBottomOK=(ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtCancel=(ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtTitle=(TextView) view.findViewById(R.id.txtBottomTitle);
        txtTitle.setText("Select City");
        ListView listView=(ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog (EditEnquirylist.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.setCancelable (false);
        mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
        mBottomSheetDialog.show ();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });
        txtCancel.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });
        listView.setAdapter(new BottomAdapter(EditEnquirylist.this, R.layout.item_bottom,cityNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                txtcity.setText(spinnercity[position]);

                for (int i = 0; i < citieslist.size(); i++) {
                    if (spinnercity[position].equals(citieslist.get(i).getCityName())) {
                        City_ID = citieslist.get(i).getCity_ID();
                        CityName = citieslist.get(i).getCityName();
                    }
                }
                mBottomSheetDialog.dismiss ();
            }
        });
    }

    /**
     * Opens nothing only when District_ID and State_ID are both "". Otherwise it lists the
     * citieslist entries whose District_ID equals the selected one. For example, with State_ID set
     * and District_ID "", only cities with an empty district ID appear, usually none.
     */
    private void chooseCity() {
        spinnercity = new String[0];
        ArrayList<String> city = new ArrayList<>();
        if (District_ID.equals("") && State_ID.equals("")) {

        } else {
            Log.e("city2", citieslist.size() + "---" + District_ID + "---" + DistrictName);
            for (int j = 0; j < citieslist.size(); j++) {
                if (citieslist.get(j).getDistrict_ID().equals(District_ID)) {

                    city.add(citieslist.get(j).getCityName());
                }
            }
            Log.e("spinnercity", "" + city.size());
            spinnercity = new String[city.size()];
            spinnercity = city.toArray(spinnercity);
            View view=getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov,null);
            LinearLayout lay1=(LinearLayout) view.findViewById(R.id.lay1);
            lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
            ImageView txtBottomOK=(ImageView) view.findViewById(R.id.txtBottomOK);
            ImageView txtCancel=(ImageView) view.findViewById(R.id.txtBottomCancel);
            TextView txtTitle=(TextView) view.findViewById(R.id.txtBottomTitle);
            txtTitle.setText("Select City");
            ListView listView=(ListView) view.findViewById(R.id.listDialog);
            final Dialog mBottomSheetDialog = new Dialog (EditEnquirylist.this, R.style.MaterialDialogSheet);
            mBottomSheetDialog.setContentView (view);
            mBottomSheetDialog.setCancelable (false);
            mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
            mBottomSheetDialog.show ();
            txtBottomOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss ();
                }
            });
            txtCancel.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss ();
                }
            });
            listView.setAdapter(new BottomAdapter(EditEnquirylist.this, R.layout.item_bottom,spinnercity));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The city name is looked up in the full citieslist, not only this district's
                    // entries, so a name repeated in another district can give that district's
                    // City_ID when it comes later in the list.
                    txtcity.setText(spinnercity[position]);

                    for (int i = 0; i < citieslist.size(); i++) {
                        if (spinnercity[position].equals(citieslist.get(i).getCityName())) {
                            City_ID = citieslist.get(i).getCity_ID();
                            CityName = citieslist.get(i).getCityName();
                        }
                    }
                    Log.e("city selection ",City_ID+"-----"+CityName);
                    mBottomSheetDialog.dismiss ();
                }
            });

        }
    }

    /**
     * Shows spinneryear and resolves AcademicYearID by matching the tapped text against yearlist,
     * with the last match winning.
     */
    private void chooseyear() {
        View view=getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov,null);
        LinearLayout lay1=(LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
        ImageView txtBottomOK=(ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtCancel=(ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtTitle=(TextView) view.findViewById(R.id.txtBottomTitle);
        txtTitle.setText("Select Academic Year");
        ListView listView=(ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog (EditEnquirylist.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.setCancelable (false);
        mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
        mBottomSheetDialog.show ();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });
        txtCancel.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });

        listView.setAdapter(new BottomAdapter(EditEnquirylist.this, R.layout.item_bottom,spinneryear));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                txtyear.setText(spinneryear[position]);

                for (int i = 0; i < yearlist.size(); i++) {
                    if (spinneryear[position].equals(yearlist.get(i).getAcademicYear())) {
                        AcademicYearID = yearlist.get(i).getAcademicYearID();
                        AcademicYear = yearlist.get(i).getAcademicYear();
                    }
                }
                mBottomSheetDialog.dismiss ();
            }
        });

    }

    /**
     * Shows spinneradmission and resolves ClassID and ClassName from admissionclasses by name,
     * with the last match winning.
     */
    private void chooseAdmissionto() {

        View view=getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov,null);
        LinearLayout lay1=(LinearLayout) view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.admissions));
        ImageView txtBottomOK=(ImageView) view.findViewById(R.id.txtBottomOK);
        ImageView txtCancel=(ImageView) view.findViewById(R.id.txtBottomCancel);
        TextView txtTitle=(TextView) view.findViewById(R.id.txtBottomTitle);
        txtTitle.setText("Select Class");
        ListView listView=(ListView) view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog (EditEnquirylist.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.setCancelable (false);
        mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow ().setGravity (Gravity.BOTTOM);
        mBottomSheetDialog.show ();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });
        txtCancel.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss ();
            }
        });

        listView.setAdapter(new BottomAdapter(EditEnquirylist.this, R.layout.item_bottom,spinneradmission));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                txtadmissiomto.setText(spinneradmission[position]);

                for (int i = 0; i < admissionclasses.size(); i++) {
                    if (spinneradmission[position].equals(admissionclasses.get(i).getClassName())) {
                        ClassID = admissionclasses.get(i).getClassID();
                        ClassName = admissionclasses.get(i).getClassName();
                        Log.e("selection", ClassID+"--"+ClassName);
                    }
                }

                mBottomSheetDialog.dismiss ();
            }
        });
    }

    /**
     * Receives each fetched list under a flag. Plain flags replace the in-memory list and, for
     * countries, years, parent types and classes, rebuild the name array the dialogs show. States,
     * districts and cities are kept whole and filtered when their dialog opens. Flags ending in
     * "offline" also clear the matching dbHelper table and insert every row.
     */
    @Override
    public void requestCompleted(Object result, String flag) {
        if (flag.equals("countrylist")) {
            // The cast checks only that result is an ArrayList. An element of another type fails
            // later, when a getter is called on it.
            countryLists = (ArrayList<CountryList>) result;

            spinnerList = new String[countryLists.size()];
            for (int i = 0; i < countryLists.size(); i++) {
                spinnerList[i] = countryLists.get(i).getCountryName();
            }
        } else if (flag.equals("Stateslist")) {
            statetypes = (ArrayList<StateTypeObject>) result;
        } else if (flag.equals("YearList")) {
            yearlist = (ArrayList<YearList>) result;
            spinneryear = new String[yearlist.size()];
            for (int i = 0; i < yearlist.size(); i++) {
                spinneryear[i] = yearlist.get(i).getAcademicYear();
            }
        } else if (flag.equals("DistrictList")) {
            districttype = (ArrayList<DistrictTypeObject>) result;
        } else if (flag.equals("ParentType")) {
            parenttypelist = (ArrayList<ParentTypeObject>) result;
            spinnerparent = new String[parenttypelist.size()];
            for (int i = 0; i < parenttypelist.size(); i++) {
                spinnerparent[i] = parenttypelist.get(i).getParentType();
            }
        } else if (flag.equals("class")) {
            admissionclasses = (ArrayList<AdmissionToObject>) result;
            spinneradmission = new String[admissionclasses.size()];
            for (int i = 0; i < admissionclasses.size(); i++) {
                spinneradmission[i] = admissionclasses.get(i).getClassName();
            }

        }
        else if (flag.equals("classinfo")) {
            try{
            admissionclasses = (ArrayList<AdmissionToObject>) result;
            spinneradmission = new String[admissionclasses.size()];
            if(admissionclasses.size()>0){
                for (int i = 0; i < admissionclasses.size(); i++) {
               spinneradmission[i] = admissionclasses.get(i).getClassName();
                dbHelper.insert_admissionto(admissionclasses.get(i).getClassID(), admissionclasses.get(i).getClassName());
              }
                Toast.makeText(EditEnquirylist.this, "Sections Loaded Successfully", Toast.LENGTH_SHORT).show();
            }}
            catch(Exception e){

            }

        } else if (flag.equals("cities")) {
            citieslist = (ArrayList<CitiesListObject>) result;
        }else if (flag.equals("countrylistoffline")) {
            countryLists = (ArrayList<CountryList>) result;
            dbHelper.deleteCountryData();
            for (int i = 0; i < countryLists.size(); i++) {

                dbHelper.insert_country(countryLists.get(i).getCountryID(),countryLists.get(i).getCountryName());
                }
        }
        else if (flag.equals("Stateslistoffline")) {
            // The state table is cleared before the cast, so a result of the wrong type leaves the
            // table empty.
            dbHelper.deleteStatesData();
            statetypes = (ArrayList<StateTypeObject>) result;
            for (int i = 0; i < statetypes.size(); i++) {
            dbHelper.insert_state(statetypes.get(i).getState_ID(), statetypes.get(i).getStateName(), statetypes.get(i).getCountry_ID(), statetypes.get(i).getCountryName());
            }
        } else if (flag.equals("YearListoffline")) {
            yearlist = (ArrayList<YearList>) result;
            dbHelper.deleteYearsData();
            for (int i = 0; i < yearlist.size(); i++) {
                dbHelper.insert_academicyear(yearlist.get(i).getAcademicYearID(), yearlist.get(i).getAcademicYear());
            }

        }
        else if (flag.equals("DistrictListoffline")) {
            districttype = (ArrayList<DistrictTypeObject>) result;
            dbHelper.deleteDistrictData();
            for (int i = 0; i < districttype.size(); i++) {
                dbHelper.insert_district(districttype.get(i).getDistrict_ID(), districttype.get(i).getDistrictName(), districttype.get(i).getState_ID(), districttype.get(i).getStateName());
            }
        }
        else if (flag.equals("ParentTypeoffline")) {
            parenttypelist = (ArrayList<ParentTypeObject>) result;
            dbHelper.deleteParentData();
            for (int i = 0; i < parenttypelist.size(); i++) {

                dbHelper.insert_parentorguardian(parenttypelist.get(i).getParentTypeID(), parenttypelist.get(i).getParentType());
            }
        }
        else if (flag.equals("classinfooffline")) {
            // The class table is cleared even for an empty list, which leaves the offline class
            // tap with nothing to show.
            try {
                admissionclasses = (ArrayList<AdmissionToObject>) result;
                dbHelper.deleteClassesData();
                    if (admissionclasses.size() > 0) {
                        for (int i = 0; i < admissionclasses.size(); i++) {
                            dbHelper.insert_admissionto(admissionclasses.get(i).getClassID(), admissionclasses.get(i).getClassName());

                        }
                    }
                } catch (Exception e) {

                }
        }
        else if (flag.equals("citiesoffline")) {
            // Rows are stored with all six ID and name columns in the order the offline city tap
            // reads back (columns 1 to 6).
            citieslist = (ArrayList<CitiesListObject>) result;
            Log.e("citieslist size",citieslist.size()+"");
            dbHelper.deleteCitiData();
            for (int i = 0; i < citieslist.size(); i++) {
                dbHelper.insert_city(citieslist.get(i).getCity_ID(),
                        citieslist.get(i).getCityName(),
                        citieslist.get(i).getState_ID(),
                        citieslist.get(i).getStateName(),
                        citieslist.get(i).getDistrict_ID(),
                        citieslist.get(i).getDistrictName());
            }
        }


    }

    /**
     * Request errors are ignored here, so a failed list fetch leaves the earlier lists and dialogs
     * unchanged.
     */
    @Override
    public void requestError(VolleyError error) {

    }
}
