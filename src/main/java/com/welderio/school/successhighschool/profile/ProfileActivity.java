/*
 * Shows and edits the signed-in user's profile: a header with name, role line and photo, plus a
 * form of name, date of birth, address, email, phone and, for parents, an adhar field. On start it
 * fills the header from AppController and asks Global for either the employee details (Teacher or
 * Admin) or the parent profile (Parent); the answer comes back through requestCompleted, which
 * fills the form and snapshots its values. The floating button toggles the form between read-only
 * and editable, and on its second press validates, compares against the snapshot and posts changes
 * with Volley. Photo changes run through the camera or gallery, a square crop, a 500x500 PNG on
 * external storage, then Global.UploadImageFile.
 */
package com.welderio.school.successhighschool.profile;

import Objects.StudentAndParentObject;
import Objects.TeacherProjectObject;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.PermissionPage;
import Utils.SessionManager;
import Utils.Urls;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ApiInterface callback target for the Global calls, so profile data arrives
 * asynchronously in requestCompleted with a flag naming which request finished.
 */
public class ProfileActivity extends AppCompatActivity implements ApiInterface {
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.imgHeaderLogo)
    ImageView imgPic;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.editProfileEmail)
    EditText editEmail;
    @BindView(R.id.editProfileName)
    EditText editName;
    @BindView(R.id.editProfilelName)
    EditText editProfilelName;

    @BindView(R.id.editProfileDob)
    EditText editDob;
    @BindView(R.id.editProfileAddress)
    EditText editAddress;
    @BindView(R.id.editProfileAddress2)
    EditText editAddress2;
    @BindView(R.id.editProfilePhone)
    EditText editPhone;
    @BindView(R.id.editProfileadhar)
    EditText editProfileadhar;
    @BindView(R.id.layoutProfileadhar)
    LinearLayout layoutProfileadhar;
    @BindView(R.id.layoutProfilelName)
    LinearLayout layoutProfilelName;
    @BindView(R.id.txtUploadProfilePic)
    TextView txtUploadProfilePic;
    @BindView(R.id.fabEditProfile)
    ImageButton fab;
    @BindView(R.id.layoutProfileChangePsw)
    LinearLayout layoutProfileChangePsw;
    @BindView(R.id.layMain)
    LinearLayout layMain;
    @BindView(R.id.txtMainSchoolName)
    TextView txtSchoolName;
    /**
     * Concatenation of the employee form values taken by Comparefields right after the server data
     * is shown; it is the baseline the save button compares against and stays null until that
     * response arrives.
     */
    private String loadedEmpFields;
    /**
     * Concatenation of the employee form values at the moment the user presses save, built in the
     * same field order as loadedEmpFields so that equal strings mean nothing was changed.
     */
    private String editedEmpFields;
    /**
     * Parent counterpart of loadedEmpFields, set by Comparefieldsparent and including the adhar
     * field as its last part.
     */
    private String loadedParentFields;
    /**
     * Parent counterpart of editedEmpFields, built in the same order as loadedParentFields.
     */
    private String editedParentFields;

    String photoUrl;
    /**
     * Class name taken from the first parent profile record; saveStudentData and handleCrop send
     * it back as ClassName, so it is null until the parent profile has loaded.
     */
    String iclassname;

    /**
     * Scratch copies of the employee form values; they are overwritten both when the baseline is
     * taken and when the user presses save.
     */
    String empfirstname, emplastname, empdob, empaddress1, empAddrress2, empemail, empphone;
    String parentfirstname, parentlastname, parentdob, parentaddress1, parentAddrress2, parentemail, parentphone, parentaadhar;
    String imagePath;

    ArrayList<StudentAndParentObject> studentParentProfileList = new ArrayList<>();
    /**
     * Request code used for the camera intent; onActivityResult matches it to route the captured
     * photo into the crop step.
     */
    int CAMERA_REQUEST = 0;
    /**
     * Path of the last cropped PNG written by handleCrop, passed to the upload call.
     */
    String ImagePathname = "";
    /**
     * True while the form is editable; the floating button flips it and edittextClickable applies
     * it to every input.
     */
    Boolean profileEdit = false;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * Cached user type, used to decide whether the edit button is shown.
     */
    String userType = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The user type decides the header text, which profile request is sent, which save request
        // is used and whether the crop preview is shown.
        userType = AppController.getInstance().getUserType();

        txtSchoolName.setText(AppController.getInstance().getSchoolName());
        txtSchoolName.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtName.setText(AppController.getInstance().getUserName());
        // The stored photo path is turned into a URL suffix: "~/Uploads/my pic.png" becomes
        // "/Uploads/my%20pic.png", which is then appended to Urls.ImageUrl; a failed load shows
        // the no_media drawable.
        imagePath = AppController.getInstance().getPhoto();
        imagePath = imagePath.replace("~/", "/");
        imagePath = imagePath.replaceAll(" ", "%20");
        Log.e("imagepath_sm", "" + imagePath);
        Picasso.with(ProfileActivity.this).load(Urls.ImageUrl + imagePath).
                error(R.drawable.no_media).into(imgPic);

        // Only parents get the edit button made visible here; for other types it keeps whatever
        // visibility the layout gives it.
        if (userType.contentEquals("Parent")) {
            fab.setVisibility(View.VISIBLE);
        }

        // Builds the role line under the name; any exception from the AppController getters is
        // logged and leaves the text as it was.
        try {
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());

            } else if (AppController.getInstance().getUserType().equals("Admin") ||
                    AppController.getInstance().getUserType().equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());
            } else {

                // For teachers the two subject values pick the text: both empty gives "Teacher",
                // "Maths" and "Physics" give "Maths , Physics (Class Teacher)", and only one of
                // them gives e.g. "Maths(Class Teacher)".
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

        // Colours the toolbar and, from Lollipop on, the status bar; the translucent flag is
        // cleared so the status bar colour is drawn.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.profile));

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.profile));
        }

        // The form starts read-only with profileEdit false, so nothing can be typed until the edit
        // button is pressed.
        edittextClickable(profileEdit);
        String usertype = AppController.getInstance().getUserType();

        // Without a connection no profile request is sent, so the form stays empty and no baseline
        // snapshot is taken.
        if (NetworkConncetion.CheckInternetConnection(ProfileActivity.this)) {
            // Teacher and Admin users fetch employee details with a one-element JSON array holding
            // the employee and school ids; the reply arrives as the "teacherprofile" flag.
            if (!TextUtils.isEmpty(usertype) && usertype.equals("Teacher") || usertype.equals("Admin")) {
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Employee_ID", AppController.getInstance().getEmpId());
                    jsonObject.put("Company_ID", AppController.getInstance().getSchoolID());
                    jsonArray.put(jsonObject);
                    Global.getEmpDetails(this, jsonArray.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(usertype) && usertype.equals("Parent")) {
                // Parents fetch their profile, which arrives in requestCompleted under the
                // "profile" flag.
                Global.GetParentProfile(this);
            }
        }

        layoutProfileChangePsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Iguruchangepassword.class);
                startActivity(i);
            }
        });

        // The button works as a toggle: in read-only mode it switches to edit mode and shows the
        // done icon; in edit mode it validates, possibly saves, and switches back.
        fab.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Hides the soft keyboard; if no view has focus the lookup fails and
                            // the exception is swallowed so the button still works.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(ProfileActivity.this.getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                        }

                        // Checks run in order and stop at the first failure: empty name, badly
                        // formed non-empty email, empty phone, phone shorter than 10 characters.
                        // Any failure leaves the form in edit mode.
                        if (profileEdit) {//for editing or update - boolean
                            if (editName.getText().toString().equals("")) {
                                Alert.shortMessage(ProfileActivity.this, "Eneter name");
                            } else if (!editEmail.getText().toString().equals("")
                                    && !editEmail.getText().toString().matches(emailPattern)) {
                                Alert.shortMessage(ProfileActivity.this, "Eneter valid email");
                            } else if (editPhone.getText().toString().equals("")) {
                                Alert.shortMessage(ProfileActivity.this, "Eneter phone number");
                            } else if (editPhone.getText().toString().length() < 10) {
                                Alert.shortMessage(ProfileActivity.this, "Eneter valid phone number");
                            } else {

                                String usertype = AppController.getInstance().getUserType();


                                // Parents must also give an adhar value of at least 12 characters;
                                // the early return keeps the form editable so the user can correct
                                // it.
                                if (!TextUtils.isEmpty(usertype) && usertype.equals("Parent")) {
                                    if (editProfileadhar.getText().toString().equals("")) {
                                        Alert.shortMessage(ProfileActivity.this, "Eneter aadhar number");
                                        return;
                                    } else if (editProfileadhar.getText().toString().length() < 12) {
                                        Alert.shortMessage(ProfileActivity.this, "Eneter valid aadhar number");
                                        return;
                                    }
                                }

                                // When offline nothing is saved and the form stays in edit mode,
                                // because the reset to read-only sits inside this branch.
                                if (NetworkConncetion.CheckInternetConnection(ProfileActivity.this)) {
                                    if (!TextUtils.isEmpty(usertype) && usertype.equals("Teacher") || usertype.equals("Admin")) {

                                        empaddress1 = editAddress.getText().toString();

                                        empfirstname = editName.getText().toString();
                                        emplastname = editProfilelName.getText().toString();
                                        empdob = editDob.getText().toString();

                                        empAddrress2 = editAddress2.getText().toString();
                                        empemail = editEmail.getText().toString();
                                        empphone = editPhone.getText().toString();

                                        // Joins the current values in the same order used by
                                        // Comparefields, so an unchanged form gives a string equal
                                        // to loadedEmpFields.
                                        editedEmpFields = (empaddress1 + empfirstname + emplastname + empdob + empAddrress2 + empemail + empphone);

                                        // Only a difference from the loaded snapshot triggers the
                                        // server call; otherwise a "No Changes" toast is shown.
                                        if (loadedEmpFields.equals(editedEmpFields))
                                            Toast.makeText(ProfileActivity.this, "No Changes", Toast.LENGTH_SHORT).show();
                                        else
                                            //save data to server
                                            saveEmpData();


                                    } else if (!TextUtils.isEmpty(usertype) && usertype.equals("Parent")) {
                                        parentaddress1 = editAddress.getText().toString();
                                        parentfirstname = editName.getText().toString();
                                        parentlastname = editProfilelName.getText().toString();
                                        parentdob = editDob.getText().toString();

                                        parentAddrress2 = editAddress2.getText().toString();
                                        parentemail = editEmail.getText().toString();
                                        parentphone = editPhone.getText().toString();
                                        parentaadhar = editProfileadhar.getText().toString();

                                        editedParentFields = (parentaddress1 + parentfirstname + parentlastname + parentdob + parentAddrress2 + parentemail + parentphone + parentaadhar);

                                        //save data to server

                                        if (loadedParentFields.equals(editedParentFields))
                                            Toast.makeText(ProfileActivity.this, "No Changes", Toast.LENGTH_SHORT).show();
                                        else
                                            saveStudentData();


                                    }

                                    // Back to read-only after any online save attempt, whether or
                                    // not there were changes, without waiting for the server
                                    // reply.
                                    fab.setImageDrawable(ContextCompat.getDrawable(ProfileActivity.this, R.drawable.ic_edit));
                                    profileEdit = false;
                                    edittextClickable(profileEdit);
                                }
                            }
                        } else {
                            // Entering edit mode: the icon changes to done and all inputs become
                            // editable.
                            fab.setImageDrawable(ContextCompat.getDrawable(ProfileActivity.this, R.drawable.icon_done));
                            profileEdit = true;
                            edittextClickable(profileEdit);
                        }


                    }
                });

        // The picker opens only if PermissionPage reports the read permission as granted;
        // otherwise onRequestPermissionsResult reopens it after the permission prompt.
        txtUploadProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissionPage.readPermission(ProfileActivity.this)) {
                    selectImage();
                }
            }
        });

        // The date of birth is chosen through a dialog; edittextClickable disables this field
        // outside edit mode so taps do nothing there.
        editDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate();
            }
        });

        // Marks the email field with an error as soon as a non-empty value fails emailPattern; it
        // does not block typing, the save button rechecks.
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editEmail.getText().toString().equals("")) {
                    if (!editEmail.getText().toString().matches(emailPattern)) {
                        if (editable.length() > 0) {
                            editEmail.setError("Invalid email address");
                        }
                    }
                }
            }
        });

        // Tapping the photo opens ProfileImageActivity.
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(ProfileActivity.this, ProfileImageActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Takes the employee baseline from the form just after requestCompleted has filled it, so it
     * reflects exactly what the server sent.
     */
    private void Comparefields() {

        empaddress1 = (editAddress.getText().toString());

        empfirstname = (editName.getText().toString());
        emplastname = (editProfilelName.getText().toString());
        empdob = (editDob.getText().toString());

        empAddrress2 = (editAddress2.getText().toString());
        empemail = (editEmail.getText().toString());
        empphone = (editPhone.getText().toString());

        loadedEmpFields = (empaddress1 + empfirstname + emplastname + empdob + empAddrress2 + empemail + empphone);
    }

    /**
     * Formats the picked date as yyyy-MM-dd with zero padding.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener
            = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String dateString, monthString;
            // The picker gives a zero-based month, so March arrives as 2; with year 2005 and day 7
            // the text becomes "2005-03-07".
            monthOfYear += 1;
            if (dayOfMonth < 10) {
                dateString = "0" + String.valueOf(dayOfMonth);
            } else {
                dateString = String.valueOf(dayOfMonth);
            }
            if (monthOfYear < 10) {
                monthString = "0" + String.valueOf(monthOfYear);
            } else {
                monthString = String.valueOf(monthOfYear);
            }
            editDob.setText(String.valueOf(year) + "-" + monthString + "-" + dateString);
        }
    };

    /**
     * Opens the picker preset to today's date rather than the current field value.
     */
    public void selectDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DAY_OF_MONTH);

        //creating a DatePickerDialog object
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, onDateSetListener, year, month, date);

        //other configurations
        datePickerDialog.setTitle("Select Data of birth");

        //displaying the dialog
        datePickerDialog.show();
    }

    /**
     * Sends the parent form to the profile update endpoint with mode 2; the success toast says the
     * change awaits admin approval.
     */
    public void saveStudentData() {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ClassName", iclassname);
            jsonObject.put("StudentID", AppController.getInstance().getStudentId());
            jsonObject.put("ParentID", AppController.getInstance().getParentId());
            jsonObject.put("LastModifiedUser_ID", AppController.getInstance().getParentId());
            jsonObject.put("Section_ID", AppController.getInstance().getSEctionID());

            jsonObject.put("Firstname", editName.getText().toString());
            jsonObject.put("Lastname", editProfilelName.getText().toString());
            jsonObject.put("DOB", editDob.getText().toString());
            jsonObject.put("SUIDAI", editProfileadhar.getText().toString());
            jsonObject.put("Corr_AddressLine1", editAddress.getText().toString());
            jsonObject.put("Corr_AddressLine2", editAddress2.getText().toString());
            jsonObject.put("EmailID", editEmail.getText().toString());
            jsonObject.put("Corr_Phone_Number", editPhone.getText().toString());
            jsonObject.put("CreatedUser_ID", AppController.getInstance().getParentId());
            jsonObject.put("Photo", AppController.getInstance().getPhoto());
            jsonArray.put(jsonObject);

            // The JSON array is URL-encoded into the query string of a POST, with "&mode=2"
            // appended after it, rather than sent as a request body.
            String urlString = Urls.rootUrl + Urls.PROFILE_UPDATE + Uri.encode(jsonArray.toString()) + "&mode=2";

            urlString = urlString.replaceAll(" ", "%20");

            Log.e("PROFILE_UPDATE", "" + urlString);
            StringRequest jsonObjReq = new StringRequest(Request.Method.POST, urlString,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.e("profile res", "" + response);

                            // Any non-null reply counts as success: the stored user name is
                            // rebuilt from first and last name and the header is refreshed from
                            // AppController.
                            if (response != null) {
                                SessionManager sessionManager = new SessionManager(ProfileActivity.this);
                                sessionManager.updateUserName(editName.getText().toString() + " " + editProfilelName.getText().toString());

                                Toast.makeText(getApplicationContext(), "Profile Updated Successfully waiting for Admin approval", Toast.LENGTH_LONG).show();
                                txtName.setText(AppController.getInstance().getUserName());
                                Loader.hideDialog();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Loader.hideDialog();
                }

            }) {

                // Every request carries the state id from AppController as a "StateID" header.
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
            // A 200000 ms timeout with zero retries, so a slow server is waited on for a long time
            // and never re-sent.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    200000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            // Adding request to request queue
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(jsonObjReq);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the employee form to the save endpoint; unlike the parent save, it does not send adhar
     * or class values.
     */
    public void saveEmpData() {
        // The loader shown here is hidden in both the success and error listeners.
        Loader.showDialog(ProfileActivity.this);
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // Mode "2" and Status "1" are sent as fixed values with each employee save.
            jsonObject.put("Mode", "2");
            jsonObject.put("EmployeeID", AppController.getInstance().getEmpId());
            jsonObject.put("Company_ID", AppController.getInstance().getSchoolID());
            jsonObject.put("First_Name", editName.getText().toString());
            jsonObject.put("Last_Name", editProfilelName.getText().toString());
            jsonObject.put("Date_Of_Birth", editDob.getText().toString());
            jsonObject.put("Photo", AppController.getInstance().getPhoto());
            jsonObject.put("Email_ID", editEmail.getText().toString());
            jsonObject.put("Corr_AddressLine1", editAddress.getText().toString());
            jsonObject.put("Corr_AddressLine2", editAddress2.getText().toString());
            jsonObject.put("Corr_Mobile", editPhone.getText().toString());
            jsonObject.put("Status", "1");

            jsonArray.put(jsonObject);
            // As with the parent save, the encoded JSON travels in the URL query string.
            String urlString = Urls.rootUrl + Urls.SAVE_EMP_DETAILS + Uri.encode(jsonArray.toString());
            System.out.println(urlString);
            urlString = urlString.replaceAll(" ", "%20");
            StringRequest jsonObjReq = new StringRequest(Request.Method.POST, urlString,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                SessionManager sessionManager = new SessionManager(ProfileActivity.this);
                                sessionManager.updateUserName(editName.getText().toString() + " " + editProfilelName.getText().toString());

                                Toast.makeText(getApplicationContext(), "Updated Successfully", Toast.LENGTH_LONG).show();
                                txtName.setText(AppController.getInstance().getUserName());
                                Loader.hideDialog();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Loader.hideDialog();
                }

            });
            // Adding request to request queue
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(jsonObjReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any answer to request code 100 reopens the photo picker, whatever grantResults hold.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 100) {
            selectImage();
        }
    }

    /**
     * Offers camera, gallery or cancel; gallery picking goes through the Crop library, whose
     * result returns as Crop.REQUEST_PICK.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo",
                "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    captureImage();
                } else if (options[item].equals("Choose from Gallery")) {
                    Crop.pickImage(ProfileActivity.this);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Launches the camera only if some app can handle the capture intent; otherwise the tap does
     * nothing.
     */
    private void captureImage() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // A new MediaStore image entry is created first and its uri saved, because the camera
            // writes the full photo there and returns no data; onActivityResult reads it back from
            // this field.
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, CAMERA_REQUEST);
        }
    }

    /**
     * Target uri of the last camera capture, filled by captureImage and consumed when the camera
     * result arrives.
     */
    Uri uri;


    /**
     * Applies one flag to all inputs: text fields get focusable and focusable-in-touch-mode, so
     * they can only take focus and typing while editing.
     */
    public void edittextClickable(Boolean editable) {
        editName.setFocusable(editable);
        editProfilelName.setFocusable(editable);
        // The date field is toggled through clickable and enabled instead, so in read-only mode
        // its click listener cannot open the date picker.
        editDob.setClickable(editable);
        editAddress.setFocusable(editable);
        editAddress2.setFocusable(editable);
        editEmail.setFocusable(editable);
        editPhone.setFocusable(editable);
        editProfileadhar.setFocusable(editable);

        editName.setFocusableInTouchMode(editable);
        editProfilelName.setFocusableInTouchMode(editable);
        editDob.setEnabled(editable);
        editAddress.setFocusableInTouchMode(editable);
        editAddress2.setFocusableInTouchMode(editable);
        editEmail.setFocusableInTouchMode(editable);
        editPhone.setFocusableInTouchMode(editable);
        editProfileadhar.setFocusableInTouchMode(editable);
    }

    /**
     * Dispatches on the flag set by the Global call: "teacherprofile" carries one
     * TeacherProjectObject, "profile" carries a list of StudentAndParentObject. Both branches
     * reveal the main layout and end by taking the baseline snapshot.
     */
    @Override
    public void requestCompleted(Object object, String flag) {
        if (flag.equals("teacherprofile")) {
            layMain.setVisibility(View.VISIBLE);
            TeacherProjectObject model = (TeacherProjectObject) object;
            editName.setText(model.getName());
            editProfilelName.setText(model.getLastName());
            layoutProfileadhar.setVisibility(View.GONE);
            editDob.setText(model.getDob());
            // The two address inputs are filled from the model's state and country code getters.
            editAddress.setText(model.getState());
            editAddress2.setText(model.getCountrycode());
            editEmail.setText(model.getEmail());
            editPhone.setText(model.getPhoneNumber());
            // Writes the value from getemppsw into the "loginterm" preferences under
            // "APPPASSWORD"; commit writes synchronously.
            SharedPreferences pref = getSharedPreferences("loginterm", MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("APPPASSWORD", model.getemppsw());
            edit.commit();
            // Must run after the fields are set, since the snapshot is read back from the inputs.
            Comparefields();

        } else if (flag.equals("profile")) {

            layMain.setVisibility(View.VISIBLE);

            // Only the first record is used, so the list must hold at least one element; an empty
            // list throws IndexOutOfBoundsException here.
            studentParentProfileList = (ArrayList<StudentAndParentObject>) object;

            layoutProfilelName.setVisibility(View.VISIBLE);
            layoutProfileadhar.setVisibility(View.VISIBLE);
            editName.setText(studentParentProfileList.get(0).getFirstName());
            editDob.setText(studentParentProfileList.get(0).getDOB().toString());
            editProfileadhar.setText(studentParentProfileList.get(0).getSUIDAI().toString());
            editProfilelName.setText(studentParentProfileList.get(0).getLastName().toString());
            editAddress.setText(studentParentProfileList.get(0).getCorr_AddressLine1());
            editAddress2.setText(studentParentProfileList.get(0).getCorr_AddressLine2());
            editPhone.setText(studentParentProfileList.get(0).getCorr_Mobile());
            editEmail.setText(studentParentProfileList.get(0).getEmailID());
            iclassname = studentParentProfileList.get(0).getClassName();

            SharedPreferences pref = getSharedPreferences("loginterm", MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("APPPASSWORD", studentParentProfileList.get(0).getemppsw());
            edit.commit();
            // Reloads the header photo with the same "~/" and space conversion used in onCreate.
            String photoPath = AppController.getInstance().getPhoto();
            photoPath = photoPath.replace("~/", "/");
            photoPath = photoPath.replaceAll(" ", "%20");
            Log.e("imagepath_onreq", "" + photoPath);
            // An empty stored photo shows the profile_image drawable directly instead of loading a
            // URL.
            if (!AppController.getInstance().getPhoto().replaceAll(" ", "%20").equals(""))

                Picasso.with(getApplicationContext()).load(Urls.ImageUrl + photoPath).
                        placeholder(R.drawable.profile_image).error(R.drawable.profile_image)
                        .into(imgPic);
            else {
                imgPic.setImageResource(R.drawable.profile_image);
            }

            // Parent baseline is taken after every field, including adhar, has been filled.
            Comparefieldsparent();
        }
    }

    /**
     * Takes the parent baseline; its field order must match the one used when building
     * editedParentFields.
     */
    private void Comparefieldsparent() {

        parentaddress1 = (editAddress.getText().toString());
        parentfirstname = (editName.getText().toString());
        parentlastname = (editProfilelName.getText().toString());
        parentdob = (editDob.getText().toString());

        parentAddrress2 = (editAddress2.getText().toString());
        parentemail = (editEmail.getText().toString());
        parentphone = (editPhone.getText().toString());
        parentaadhar = (editProfileadhar.getText().toString());

        loadedParentFields = (parentaddress1 + parentfirstname + parentlastname + parentdob + parentAddrress2 + parentemail + parentphone + parentaadhar);

    }


    /**
     * Request errors from Global are ignored here, so a failed load leaves the form empty and the
     * baseline unset.
     */
    @Override
    public void requestError(VolleyError error) {
    }

    /**
     * Routes the three image steps: a gallery pick or a successful camera capture starts a crop,
     * and the crop result is handled whatever its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(imageReturnedIntent.getData());
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The camera result carries no image itself, so the uri saved by captureImage is
            // cropped.
            beginCrop(uri);
        } else if (requestCode == Crop.REQUEST_CROP) {
            try {
                handleCrop(resultCode, imageReturnedIntent);
            } catch (IOException e) {
                Log.e("exception in hndlcrp", "" + e.toString());
            }
        }
    }


    /**
     * Crops into a fixed "cropped" file in the cache directory with a 1:1 aspect, so each crop
     * replaces the previous one; the result returns with Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, outputUri).withAspect(500, 500).start(this);
    }


    /**
     * On success reads the cropped image, saves a 500x500 PNG and uploads it with the current form
     * values; on Crop.RESULT_ERROR shows the crop error message.
     */
    private void handleCrop(int resultCode, Intent result) throws IOException {
        if (resultCode == RESULT_OK) {

            final Uri uri = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The bitmap is read from the uri stored in the crop result under
            // MediaStore.EXTRA_OUTPUT.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

            // Only Admin, SuperAdmin and Teacher users see the cropped image in the header at
            // once; parents keep the old picture.
            if (AppController.getInstance().getUserType().equals("Admin") ||
                    AppController.getInstance().getUserType().equals("SuperAdmin") ||
                    AppController.getInstance().getUserType().equals("Teacher")) {
                imgPic.setImageURI(Crop.getOutput(result));

            }


            // Scales to exactly 500x500 without filtering; since the crop is square this keeps the
            // proportions.
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, 500, 500, false);
            String extDir = Environment.getExternalStorageDirectory().toString();
            // Images go to a "welderio_images" folder on external storage, created if missing.
            File myDir = new File(extDir + "/welderio_images");
            myDir.mkdirs();
            Random generator = new Random();
            int n = 10000;
            n = generator.nextInt(n);
            // The file name is fixed, so any earlier profile.png is deleted and replaced by the
            // new image.
            String fName = "profile" + ".png";


            File file = new File(myDir, fName);

            if (file.exists())
                file.delete();
            try {
                FileOutputStream out = new FileOutputStream(file);
                resized.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The saved file's path is what gets uploaded; if writing failed above, the exception
            // is only printed and this path is still used.
            ImagePathname = file.getPath();


            Log.e("uri", "" + uri);
            Log.e("ImagePathname", "" + ImagePathname);
            String usertype = AppController.getInstance().getUserType();

            // Builds the same parent fields as saveStudentData, minus Photo, to send alongside the
            // image.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {


                jsonObject.put("ClassName", iclassname);
                jsonObject.put("StudentID", AppController.getInstance().getStudentId());
                jsonObject.put("ParentID", AppController.getInstance().getParentId());
                jsonObject.put("LastModifiedUser_ID", AppController.getInstance().getParentId());
                jsonObject.put("Section_ID", AppController.getInstance().getSEctionID());

                jsonObject.put("Firstname", editName.getText().toString());

                jsonObject.put("Lastname", editProfilelName.getText().toString());
                jsonObject.put("DOB", editDob.getText().toString());
                jsonObject.put("SUIDAI", editProfileadhar.getText().toString());
                jsonObject.put("Corr_AddressLine1", editAddress.getText().toString());
                jsonObject.put("Corr_AddressLine2", editAddress2.getText().toString());
                jsonObject.put("EmailID", editEmail.getText().toString());
                jsonObject.put("Corr_Phone_Number", editPhone.getText().toString());
                jsonObject.put("CreatedUser_ID", AppController.getInstance().getParentId());
                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            String urlString = Urls.rootUrl + Urls.PROFILE_UPDATE + jsonArray.toString() + "&mode=2";
            urlString = urlString.replaceAll(" ", "%20");

            // Teacher and Admin upload under the employee id with type "Teacher" and code "1";
            // parents upload under the student id with type "Student" and code "2".
            if (!TextUtils.isEmpty(usertype) && usertype.equals("Teacher") || usertype.equals("Admin")) {

                Global.UploadImageFile(ProfileActivity.this, ImagePathname, AppController.getInstance().getEmpId(), "Teacher", "1", jsonObject);
            } else if (!TextUtils.isEmpty(usertype) && usertype.equals("Parent")) {
                Global.UploadImageFile(ProfileActivity.this, ImagePathname, AppController.getInstance().getStudentId(), "Student", "2", jsonObject);
            }


        } else if (resultCode == Crop.RESULT_ERROR) {
            // The crop library's error is shown to the user as a short toast.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
