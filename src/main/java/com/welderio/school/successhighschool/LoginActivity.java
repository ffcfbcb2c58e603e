/*
 * Shows the login screen, lets the user pick Parent, Teacher or Admin, checks the typed
 * credentials and sends them to Global.GetLoginData with a numeric type code. Results arrive in
 * requestCompleted, which stores session data in SessionManager according to the response's type
 * tag and then starts a login session. The chosen role lives in selectType. The role images set
 * it, and it is read when building the request and the forgot-password extra. It is also reused as
 * the session type for the "...login" responses. The screen also shows the stored state and links
 * to state selection and password recovery.
 */
package com.welderio.school.successhighschool;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.NetworkConncetion;
import Utils.SessionManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.dashboard.StatesActivity;
import com.welderio.school.successhighschool.login.ParentRes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoginActivity extends AppCompatActivity implements ApiInterface {


    String LOGINURL = "";
    private SharedPreferences sharedPreferences;
    SessionManager sessionManager;
    @BindView(R.id.input_username)
    EditText inputName;
    @BindView(R.id.input_password)
    EditText inputPassword;
    @BindView(R.id.btn_sigin)
    Button btnSignIn;
    @BindView(R.id.imgLoginParent)
    ImageView imgParent;
    @BindView(R.id.imgLoginTeacher)
    ImageView imgTeacher;
    @BindView(R.id.imgLoginAdmin)
    ImageView imgAdmin;
    @BindView(R.id.txtForgotPassword)
    TextView txtForgotPassword;

    @BindView(R.id.tv_stateSelection)
    TextView tv_stateSelection;


    /**
     * Current role, one of "Parent", "Teacher" or "Admin"; it defaults to Parent, so signing in
     * without tapping a role image logs in as a parent.
     */
    String selectType = "Parent";

    Date previous;
    Date current;

    private final int SPLASH_DISPLAY_LENGTH = 9000;

    private String stateName = "";

    /** Runs Enableafter15min's task; what it still holds is dropped at destroy. */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        sessionManager = new SessionManager(LoginActivity.this);
        inputName = (EditText) findViewById(R.id.input_username);
        inputPassword = (EditText) findViewById(R.id.input_password);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);


        // SplashActivity blanks this key at each start, in which case the field stays empty; a
        // missing key gives null, the equals call then throws into the empty catch, and the field
        // is again left empty.
        SharedPreferences loginTermPrefs = getSharedPreferences("loginterm", MODE_PRIVATE);
        try {
            String displayUserName = loginTermPrefs.getString("DISPLAYUSERNAME", null);
            if (!displayUserName.equals("")) {
                inputName.setText(displayUserName);
            }
        } catch (Exception e) {

        }
        try {
            // Moves the cursor after any prefilled name so typing continues at its end.
            inputName.setSelection(inputName.getText().length());


        } catch (Exception e) {

        }


        tv_stateSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, StatesActivity.class));
                // Finishing here keeps this login screen off the back stack while a state is
                // picked.
                finish();
            }
        });

        try {
            // STATE_ID comes from default preferences; the code "AP" is shown as "AP & TS", and an
            // empty value keeps the layout's own label.
            stateName = sharedPreferences.getString("STATE_ID", "").toString();


            if (stateName.equals("AP")) {
                stateName = stateName.replace("AP", "AP & TS");
            }
            if (!stateName.isEmpty()) {
                tv_stateSelection.setText("" + stateName);
            }

        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }


        imgParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each role image sets selectType and swaps all three backgrounds: the chosen
                // image gets its drawable ending in 1, the other two their plain ones.
                selectType = "Parent";
                imgParent.setBackgroundResource(R.drawable.btnparent1);
                imgAdmin.setBackgroundResource(R.drawable.btnadmin);
                imgTeacher.setBackgroundResource(R.drawable.btnteacher);
            }
        });

        imgTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = "Teacher";
                imgParent.setBackgroundResource(R.drawable.btnparent);
                imgAdmin.setBackgroundResource(R.drawable.btnadmin);
                imgTeacher.setBackgroundResource(R.drawable.btnteacher1);
            }
        });

        imgAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType = "Admin";
                imgParent.setBackgroundResource(R.drawable.btnparent);
                imgAdmin.setBackgroundResource(R.drawable.btnadmin1);
                imgTeacher.setBackgroundResource(R.drawable.btnteacher);
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LoginActivity.this.submitForm();


            }
        });

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String parentType = "";
                // Forgot-password passes "2" for Parent and "1" for both Teacher and Admin, a
                // different mapping from the login type codes in getLogin.
                if (selectType.equals("Parent")) {
                    parentType = "2";
                } else {
                    parentType = "1";
                }


                Intent intent = new Intent(getApplicationContext(), Iguruforgotpassword.class);
                intent.putExtra("PARENTTYPE", parentType);
                startActivity(intent);
                // The link is disabled as soon as recovery starts; only the delayed task from
                // Enableafter15min turns it back on.
                Enableafter15min();
                txtForgotPassword.setEnabled(false);
            }
        });


    }

    private void Enableafter15min() {
        // 900000 ms is 900000 / 60000 = 15 minutes before the link is enabled again; the Handler
        // was built on the main thread with the activity, so the runnable runs there.
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {

                txtForgotPassword.setEnabled(true);


            }
        }, 900000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void submitForm() {
        // Checks run in order. If both fields are empty, one alert appears. Otherwise the first
        // empty field gets its own toast. The request is made only with both fields filled and
        // CheckInternetConnection returning true.
        if (inputName.getText().toString().equals("") && inputPassword.getText().toString().equals("")) {
            Alert.shortMessage(LoginActivity.this, "Please enter username and password");
        } else if (inputName.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please enter username", Toast.LENGTH_SHORT).show();

        } else if (inputPassword.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();

        } else if (NetworkConncetion.CheckInternetConnection(LoginActivity.this)) {
            getLogin();
        }
    }


    public void getLogin() {
        String loginType = "";
        // Login type codes: Parent 1, Teacher 2, anything else (Admin) 3.
        if (selectType.equals("Parent")) {
            loginType = "1";
        } else if (selectType.equals("Teacher")) {
            loginType = "2";
        } else {
            loginType = "3";

        }

        // Text is read from the fields at call time and sent as typed, without trimming.
        Global.GetLoginData(this, inputName.getText().toString(), inputPassword.getText().toString(), loginType);

    }


    @Override
    public void requestCompleted(Object response, String type) {
        // The type tag decides how response is cast: "Parent" and the staff tags expect a bare
        // list, while the "...login" tags expect a ParentRes wrapper whose lists are read out.
        if (type.equals("Parent")) {
            final List<ParentRes.GetParentDataList> ListData = new ArrayList<>();
            ListData.clear();
            List<ParentRes.GetParentDataList> parentDataList = (List<ParentRes.GetParentDataList>) response;
            sessionManager.createParentLoginSession(parentDataList);
            // For these tags the callback's own type string is stored as the session type.
            sessionManager.createLoginSession(true, type, this);
        } else if (type.equals("Teacher") || type.equals("Admin") || type.equals("SuperAdmin")) {
            List<ParentRes.GetTeacherDataList> teacherDataList = new ArrayList<>();
            teacherDataList.clear();
            teacherDataList = (List<ParentRes.GetTeacherDataList>) response;
            sessionManager.saveTeacherSession(teacherDataList, type);
            sessionManager.createLoginSession(true, type, this);
        } else if (type.equals("Parentlogin")) {
            ParentRes parentRes = (ParentRes) response;
            final List<ParentRes.GetParentDataList> ListData = new ArrayList<>();
            ListData.clear();

            List<ParentRes.GetParentDataList> parentDataList = parentRes.getGetParentDataList();
            sessionManager.createParentLoginSession(parentDataList);

            // Here and in the Teacherlogin branch the session type is the screen's selectType
            // rather than the tag.
            sessionManager.createLoginSession(true, selectType, this);

        } else if (type.equals("Teacherlogin")) {
            ParentRes parentRes = (ParentRes) response;
            final List<ParentRes.GetTeacherDataList> ListData = new ArrayList<>();
            ListData.clear();

            List<ParentRes.GetTeacherDataList> teacherDataList = parentRes.getGetTeacherDataList();
            sessionManager.saveTeacherSession(teacherDataList, selectType);
            sessionManager.createLoginSession(true, selectType, this);
        } else if (type.equals("Adminlogin")) {

            ParentRes parentRes = (ParentRes) response;
            final List<ParentRes.EmployeeDetails> ListData = new ArrayList<>();
            ListData.clear();


            List<ParentRes.EmployeeDetails> employeeDetails = parentRes.getEmployeeDetails();
            List<ParentRes.AcademicYear> academicYearList = parentRes.getAcademicYear();
            // Concatenating with "" turns the role into a string, so a null role becomes "null"
            // and is treated as Admin below.
            String role = parentRes.getRole() + "";

            // Only the first employee and the first academic year are used; an empty list throws
            // IndexOutOfBoundsException here or at the academic year lookup.
            String roleName = employeeDetails.get(0).getRoleName();

            sessionManager.createAdminSession(employeeDetails, selectType);

            sessionManager.saveAcadamicYear(academicYearList.get(0).getCurrentAcademicYearID());

            /*Current Acadamic Year name*/
            SharedPreferences prefs = getSharedPreferences("loginterm", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("CURRENTACADMICYEARNAME", academicYearList.get(0).getCURRENTACADAMICYEAR());

            // commit writes synchronously, so the year name is stored before the session is
            // created below.
            editor.commit();

            String userType;
            // A role of "29" selects SuperAdmin; every other value, including "null", gives Admin.
            if (role.equals("29")) {
                userType = "SuperAdmin";
            } else {
                userType = "Admin";
            }
            sessionManager.createLoginSessionForAdmin(true, userType, role, roleName, this);
        }

    }

    @Override
    public void requestError(VolleyError error) {

    }
}
