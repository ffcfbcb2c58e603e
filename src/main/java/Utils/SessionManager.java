/*
 * Keeps the signed-in user's session in one SharedPreferences file and picks the screen to open
 * after login. The login methods store the logged-in flag and user type, commit them, and then
 * choose the next activity from a flag in a separate "loginterm" preferences file. Role-specific
 * writers copy parent, teacher or staff records from login responses into fixed keys.
 * getUserDetails reads most of those keys back as trimmed strings, and logoutUser empties the
 * file. All methods share the one Editor made in the constructor, and every writer ends with
 * commit, so a read that follows sees the data.
 */
package Utils;

import Objects.LoginParentdata;
import Objects.LoginTeacherData;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.welderio.school.successhighschool.WelderioDashboard;
import com.welderio.school.successhighschool.Igurutermsandconditions;
import com.welderio.school.successhighschool.LoginActivity;
import com.welderio.school.successhighschool.login.ParentRes;

import java.util.HashMap;
import java.util.List;

public class SessionManager {
    /**
     * Handle to the "LoginCredentials" file; every getter here reads from it.
     */
    SharedPreferences pref;
    /**
     * A single Editor reused by every write method, so any puts still pending are saved by
     * whichever commit runs next.
     */
    SharedPreferences.Editor editor;
    /**
     * Used for opening preferences files and, in checkLogin, cast to Activity, so redirects only
     * work if the constructor received an Activity.
     */
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file is private to the app.
     */
    int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "LoginCredentials";
    /**
     * Only the two createLoginSession methods write this key; the role-specific writers set
     * TAG_ALREADY_LOGIN instead, so isLoggedIn depends on a login method having run.
     */
    private static final String IS_LOGIN = "IsLoggedIn";

    public static String TAG_SECTION_NAME = "SECTION_NAME";

    public static String TAG_ACADAMIC_YEAR = "ACADAMIC_YEAR";
    //user basic details
    public static final String KEY_USER_TYPE = "USER_TYPE";

    //Get User Details Shared Preffernce Tags
    public static String TAG_MONTH = "MONTH";

    /**
     * These constants are public but not final, and their values are the storage keys, so
     * reassigning one changes where all later reads and writes go.
     */
    public static String
            TAG_SCHOOLNAME = "SCHOOLNAME",
            TAG_PARENT_ID = "PARENT_ID",
            TAG_SECTION_ID = "SECTION_ID",
            TAG_STUDENT_ID = "STUDENT_ID",
            TAG_CLASSID = "CLASSID",
            TAG_TEACHER_ID = "TEACHER_ID",
            TAG_EMPID = "EMPID",
            TAG_USERNAME = "USERNAME",
            TAG_SMSGATEWAY = "SMS_GATEWAY",
            TAG_PUIDAI = "PUIDAI",
            TAG_FATHER_NAME = "FATHER_NAME",
            TAG_MOTHER_NAME = "MOTHER_NAME",
            TAG_IS_CLASS_TACHER = "IS_CLASS_TEACHER",
            TAG_TEACHER_PROFILE_URL = "TEACHER_PROFILE_URL",
            TAG_PHONE = "PHONE",
            TAG_DOB = "DOB",
            TAG_DOJ = "DATE_OF_JOIN",
            TAG_LOCATION = "LOCATION",
            TAG_AREA = "AREA",
            TAG_EMP_CODE = "EMP_CODE",
            TAG_ATTENDANCE_TYPE = "ATTENDANCE_TYPE",
            TAG_PHOTO = "PHOTO",
            TAG_SCHOOLID = "SCHOOLID",
            TAG_ROLENAME = "ADMINROLENAME",
            TAG_YOUTUBELINK = "VideoLink",
            TAG_FIRSTSUBJECT = "TECHERFIRSTSUBJECT",
            TAG_SECONDSUBJECT = "TECHERSECONDSUBJECT",
            TAG_FIRST_SUBJECT = "FIRST_SUBJECT",
            TAG_SECOND_SUBJECT = "SECOND_SUBJECT",
            TAG_EMIALID = "EMAILD",
            TAG_TOTAL_STUDENTS = "TOTAL_STUDENTS",
            TAG_CHILDNAME = "CHILDNAME",
            TAG_PRESENT = "PRESENT",
            TAG_ALREADY_LOGIN="ALREADY_LOGIN",
            TAG_EXAM_MASTER_ID="EXAM_MASTER_ID";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        // Opened once per instance; every SessionManager built on the same app gets the same
        // underlying file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Create login session
     */
    public void createLoginSession(Boolean isLogged, String userType, Context activity) {
        // The flag and the user type are committed before any navigation, so they stay saved even
        // if the branch below throws.
        editor.putBoolean(IS_LOGIN, isLogged);
        editor.putString(KEY_USER_TYPE, userType);

        // commit writes synchronously, so the next screen can read the new values at once.
        editor.commit();
        // userType must not be null, or equals throws after the commit has already run; the
        // context must be an Activity for the cast.
        if (userType.equals("SuperAdmin")) {
            Navigation.navigationActivity((Activity) activity, WelderioDashboard.class);
        } else {
            try {
                SharedPreferences loginTermPrefs = _context.getSharedPreferences("loginterm", Context.MODE_PRIVATE);
                // The flag lives in its own "loginterm" file, which logoutUser does not clear.
                String termsFlag = loginTermPrefs.getString("TERMSDEC", null);
                // An unset flag comes back as null, so equals throws and the catch below handles
                // that case; "yes" leads to the terms class, any other stored value to the
                // dashboard.
                if (termsFlag.equals("yes")) {
                    Navigation.navigationActivity((Activity) activity, Igurutermsandconditions.class);
                } else {
                    Navigation.navigationActivity((Activity) activity, WelderioDashboard.class);
                }
            } catch (Exception e) {
                // Any exception in the try, including the missing-flag case, falls through to the
                // terms class.
                Navigation.navigationActivity((Activity) activity, Igurutermsandconditions.class);
            }
        }
    }

    /**
     * Same flag, commit and routing steps as createLoginSession, including the catch that sends a
     * missing terms flag to the terms class.
     */
    public void createLoginSessionForAdmin(Boolean isLogged, String userType, String username, String EmailId, Context activity) {
        editor.putBoolean(IS_LOGIN, isLogged);
        editor.putString(KEY_USER_TYPE, userType);
        editor.commit();
        if (userType.equals("SuperAdmin")) {
            Navigation.navigationActivity((Activity) activity, WelderioDashboard.class);
        } else {
            try {
                SharedPreferences loginTermPrefs = _context.getSharedPreferences("loginterm", Context.MODE_PRIVATE);
                String termsFlag = loginTermPrefs.getString("TERMSDEC", null);
                if (termsFlag.equals("yes")) {
                    Navigation.navigationActivity((Activity) activity, Igurutermsandconditions.class);
                } else {
                    Navigation.navigationActivity((Activity) activity, WelderioDashboard.class);
                }
            } catch (Exception e) {
                Navigation.navigationActivity((Activity) activity, Igurutermsandconditions.class);
            }
        }
    }

    /**
     * Every pass reads element 0, so the stored values are always those of the first parent
     * record, committed once per element; an empty list writes and commits nothing, and the login
     * flag is not touched.
     */
    public void createParentLoginSession(List<ParentRes.GetParentDataList> parentRes) {
        for (int i = 0; i < parentRes.size(); i++) {
            // Logs the first parent ID and the list size at error level on each pass.
            Log.e("ypplogin", parentRes.get(0).getParentID() + "       " + parentRes.size());
            // Names are joined with one space, so a missing last name gives, for example, "Name
            // null" when the getter returns null.
            editor.putString(TAG_FATHER_NAME, parentRes.get(0).getFatherFirstname() + " " + parentRes.get(0).getFatherLastname());
            editor.putString(TAG_MOTHER_NAME, parentRes.get(0).getMotherFirstname() + " " + parentRes.get(0).getMotherLastname());
            editor.putString(TAG_USERNAME, parentRes.get(0).getFirstName() + " " + parentRes.get(0).getLastName());
            editor.putString(TAG_PARENT_ID, parentRes.get(0).getParentID());
            editor.putString(TAG_STUDENT_ID, parentRes.get(0).getStudentID());
            editor.putString(TAG_SCHOOLNAME, parentRes.get(0).getSchoolShortName());
            editor.putString(TAG_SCHOOLID, parentRes.get(0).getSchool_ID());
            editor.putString(TAG_SECTION_ID, parentRes.get(0).getSectionid());
            editor.putString(TAG_CLASSID, parentRes.get(0).getClassID());
            editor.putString(TAG_PUIDAI, parentRes.get(0).getPUIDAI());
            editor.putString(TAG_PHOTO, parentRes.get(0).getPhoto());
            editor.putString(TAG_YOUTUBELINK, parentRes.get(0).getVideoLink());
            editor.putString(TAG_SECTION_NAME, parentRes.get(0).getSectionName());
            editor.putString(TAG_FATHER_NAME, parentRes.get(0).getFatherFirstname() + " " + parentRes.get(0).getFatherLastname());
            editor.putString(TAG_MOTHER_NAME, parentRes.get(0).getMotherFirstname() + " " + parentRes.get(0).getMotherLastname());
            // The user type is fixed to "Parent" here rather than passed in.
            editor.putString(KEY_USER_TYPE, "Parent");
            editor.putBoolean(TAG_ALREADY_LOGIN, true);
            editor.putString("shortname", parentRes.get(0).getSchoolShortName());
            editor.commit();
        }
    }

    /**
     * Each element overwrites the same keys, so after the loop the values come from the last
     * teacher; for two records, the second one's name, email and IDs remain. Only "shortname"
     * always comes from element 0. An empty list writes nothing.
     */
    public void saveTeacherSession(List<ParentRes.GetTeacherDataList> teacherDataList, String userType) {
        for (int i = 0; i < teacherDataList.size(); i++) {
            editor.putString(TAG_USERNAME, teacherDataList.get(i).getName());
            editor.putString(TAG_EMIALID, teacherDataList.get(i).getEmailID());
            editor.putString(TAG_EMPID, teacherDataList.get(i).getEmpID());
            editor.putString(TAG_PHOTO, teacherDataList.get(i).getPhoto());
            editor.putString(TAG_YOUTUBELINK, teacherDataList.get(i).getVideoLink());
            editor.putString(TAG_SCHOOLNAME, teacherDataList.get(i).getSchoolName());
            editor.putString(TAG_SCHOOLID, teacherDataList.get(i).getSchoolID());
            editor.putString(TAG_ATTENDANCE_TYPE, teacherDataList.get(i).getAttendanceType());
            // The user type comes from the caller, so one method serves every teacher-like role.
            editor.putString(KEY_USER_TYPE, userType);
            editor.putBoolean(TAG_ALREADY_LOGIN, true);
            editor.putString(TAG_IS_CLASS_TACHER, teacherDataList.get(i).getIsClassTeacher());
            editor.putString(TAG_FIRSTSUBJECT, teacherDataList.get(i).getFirstSubject());
            editor.putString(TAG_SECONDSUBJECT, teacherDataList.get(i).getSecondSubject());
            // Reads index 0, not i, on every pass.
            editor.putString("shortname", teacherDataList.get(0).getSchoolShortName());
            editor.commit();
        }
    }


    /**
     * Like saveTeacherSession, the last record wins for every key except "shortname", which is
     * read from element 0. This method also stores the role name, and an empty list leaves the
     * file unchanged.
     */
    public void createAdminSession(List<ParentRes.EmployeeDetails> staffDetailsList, String userType) {
        for (int i = 0; i < staffDetailsList.size(); i++) {
            editor.putString(TAG_USERNAME, staffDetailsList.get(i).getName());
            editor.putString(TAG_EMIALID, staffDetailsList.get(i).getEmail_ID());
            editor.putString(TAG_EMPID, staffDetailsList.get(i).getEmployeeID());
            editor.putString(TAG_PHOTO, staffDetailsList.get(i).getPhoto());
            editor.putString(TAG_SCHOOLNAME, staffDetailsList.get(i).getSchoolName());
            editor.putString(TAG_SCHOOLID, staffDetailsList.get(i).getSchoolID());
            editor.putString(TAG_ATTENDANCE_TYPE, staffDetailsList.get(i).getAttendanceType());
            editor.putString(KEY_USER_TYPE, userType);
            editor.putBoolean(TAG_ALREADY_LOGIN, true);
            editor.putString(TAG_IS_CLASS_TACHER, staffDetailsList.get(i).getIsClassTeacher());
            editor.putString(TAG_ROLENAME, staffDetailsList.get(i).getRoleName());
            editor.putString(TAG_YOUTUBELINK, staffDetailsList.get(i).getVideoLink());
            editor.putString("shortname", staffDetailsList.get(0).getSchoolShortName());
            editor.commit();
        }
    }

    /**
     * Reads only the first element, so an empty list throws IndexOutOfBoundsException before
     * anything is written.
     */
    public void createParentSession(List<LoginParentdata> loginDataList) {
        editor.putString(TAG_FATHER_NAME, loginDataList.get(0).getFatherFirstname() + " " + loginDataList.get(0).getFatherLastname());
        editor.putString(TAG_MOTHER_NAME, loginDataList.get(0).getMotherFirstname() + " " + loginDataList.get(0).getMotherLastname());
        // The username key receives the student's first and last name here, not a parent name.
        editor.putString(TAG_USERNAME, loginDataList.get(0).getStudentFirstName() + " " + loginDataList.get(0).getStudentLastName());
        editor.putString(TAG_PARENT_ID, loginDataList.get(0).getParentID());
        editor.putString(TAG_STUDENT_ID, loginDataList.get(0).getStudentID());
        editor.putString(TAG_SCHOOLNAME, loginDataList.get(0).getSchoolShortName());
        editor.putString(TAG_SCHOOLID, loginDataList.get(0).getSchoolID());
        editor.putString(TAG_SECTION_ID, loginDataList.get(0).getSectionID());
        editor.putString(TAG_CLASSID, loginDataList.get(0).getClassID());
        editor.putString(TAG_PUIDAI, loginDataList.get(0).getPUIDAI());
        editor.putString(TAG_PHOTO, loginDataList.get(0).getPhoto());
        editor.putString(TAG_SECTION_NAME, loginDataList.get(0).getSectionName());
        editor.putString(TAG_FATHER_NAME, loginDataList.get(0).getFatherFirstname() + " " + loginDataList.get(0).getFatherLastname());
        editor.putString(TAG_MOTHER_NAME, loginDataList.get(0).getMotherFirstname() + " " + loginDataList.get(0).getMotherLastname());
        editor.putString(KEY_USER_TYPE, "Parent");
        editor.putBoolean(TAG_ALREADY_LOGIN, true);
        editor.putString("shortname", loginDataList.get(0).getSchoolShortName());
        editor.commit();
    }

    /**
     * Stores only the first teacher record and throws on an empty list; it is the only writer of
     * the SMS gateway key, which getUserDetails reads back.
     */
    public void createTeacherSession(List<LoginTeacherData> teacherlist, String userType) {
        editor.putString(TAG_USERNAME, teacherlist.get(0).getName());
        editor.putString(TAG_EMIALID, teacherlist.get(0).getEmailID());
        editor.putString(TAG_EMPID, teacherlist.get(0).getEmpID());
        editor.putString(TAG_PHOTO, teacherlist.get(0).getPhoto());
        editor.putString(TAG_SCHOOLNAME, teacherlist.get(0).getSchoolName());
        editor.putString(TAG_SCHOOLID, teacherlist.get(0).getSchoolID());
        editor.putString(TAG_SMSGATEWAY, teacherlist.get(0).getSMSGATEWAY());

        editor.putString(TAG_ATTENDANCE_TYPE, teacherlist.get(0).getAttendanceType());
        // This literal key is distinct from TAG_TEACHER_PROFILE_URL, which getUserDetails reads.
        editor.putString("TeacherProfileUrl", "");
        editor.putString(KEY_USER_TYPE, userType);
        editor.putBoolean(TAG_ALREADY_LOGIN, true);
        editor.putString(TAG_IS_CLASS_TACHER, teacherlist.get(0).getIsClassTeacher());
        editor.putString("shortname", teacherlist.get(0).getSchoolShortName());
        editor.commit();
    }

    /**
     * Each of these single-field updates commits right away, leaving all other keys as they were.
     */
    public void savePhoto(String photoname) {
        editor.putString(TAG_PHOTO, photoname);
        editor.commit();
    }

    public void updateUserName(String username) {
        editor.putString(TAG_USERNAME, username);
        editor.commit();
    }

    public void saveAcadamicYear(String acadamic) {
        editor.putString(TAG_ACADAMIC_YEAR, acadamic);
        editor.commit();
    }

    /**
     * Relies on the constructor's context being an Activity; when the flag is set it does nothing.
     */
    public void checkLogin() {
        if (!this.isLoggedIn()) {
            //Redirect to Login Page
            Navigation.navigationDefault((Activity) _context, LoginActivity.class);
        }
    }

    /**
     * Builds a fresh map from stored values, with "" for any key never written, so callers get
     * empty strings instead of nulls.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        // user type
        user.put(KEY_USER_TYPE, pref.getString(KEY_USER_TYPE, ""));

        // trim strips stored padding, for example " 12 " becomes "12".
        user.put(TAG_SCHOOLNAME, pref.getString(TAG_SCHOOLNAME, "").trim());
        user.put(TAG_PARENT_ID, pref.getString(TAG_PARENT_ID, "").trim());
        user.put(TAG_SECTION_ID, pref.getString(TAG_SECTION_ID, "").trim());
        user.put(TAG_STUDENT_ID, pref.getString(TAG_STUDENT_ID, "").trim());
        user.put(TAG_CLASSID, pref.getString(TAG_CLASSID, "").trim());
        user.put(TAG_TEACHER_ID, pref.getString(TAG_TEACHER_ID, "").trim());
        user.put(TAG_EMPID, pref.getString(TAG_EMPID, "").trim());
        user.put(TAG_USERNAME, pref.getString(TAG_USERNAME, "").trim());
        // Read from TAG_SMSGATEWAY, where createTeacherSession writes it, and returned under "SMSGATEWAY".
        user.put("SMSGATEWAY", pref.getString(TAG_SMSGATEWAY, "").trim());
        user.put(TAG_SECTION_NAME, pref.getString(TAG_SECTION_NAME, "").trim());
        user.put(TAG_PUIDAI, pref.getString(TAG_PUIDAI, "").trim());
        user.put(TAG_FATHER_NAME, pref.getString(TAG_FATHER_NAME, "").trim());
        user.put(TAG_MOTHER_NAME, pref.getString(TAG_MOTHER_NAME, "").trim());
        user.put(TAG_IS_CLASS_TACHER, pref.getString(TAG_IS_CLASS_TACHER, "").trim());
        user.put(TAG_TEACHER_PROFILE_URL, pref.getString(TAG_TEACHER_PROFILE_URL, "").trim());
        // Keys such as phone, date of birth and location have no writer in this class, so they are
        // read as "" unless stored through these same keys elsewhere.
        user.put(TAG_PHONE, pref.getString(TAG_PHONE, "").trim());
        user.put(TAG_DOB, pref.getString(TAG_DOB, "").trim());
        user.put(TAG_DOJ, pref.getString(TAG_DOJ, "").trim());
        user.put(TAG_LOCATION, pref.getString(TAG_LOCATION, "").trim());
        user.put(TAG_AREA, pref.getString(TAG_AREA, "").trim());
        user.put(TAG_EMP_CODE, pref.getString(TAG_EMP_CODE, "").trim());
        user.put(TAG_ATTENDANCE_TYPE, pref.getString(TAG_ATTENDANCE_TYPE, "").trim());
        user.put(TAG_PHOTO, pref.getString(TAG_PHOTO, "").trim());
        user.put(TAG_SCHOOLID, pref.getString(TAG_SCHOOLID, "").trim());
        user.put(TAG_ROLENAME, pref.getString(TAG_ROLENAME, "").trim());
        user.put(TAG_YOUTUBELINK, pref.getString(TAG_YOUTUBELINK, "").trim());
        user.put(TAG_FIRSTSUBJECT, pref.getString(TAG_FIRSTSUBJECT, "").trim());
        user.put(TAG_SECONDSUBJECT, pref.getString(TAG_SECONDSUBJECT, "").trim());
        return user;
    }

    /**
     * Clear session details
     */
    public void logoutUser() {
        // Clearing all data from Shared Preferences
        editor.clear();
        // After the clear, isLoggedIn returns false and userType and getAcadmicYear return null,
        // because every key in "LoginCredentials" is gone; the separate "loginterm" file stays as
        // it was.
        editor.commit();
    }

    public String getAcadmicYear() {
        // Unlike getUserDetails, this returns null rather than "" when no academic year has been
        // saved.
        return pref.getString(TAG_ACADAMIC_YEAR, null);
    }


    // Check for login
    public boolean isLoggedIn() {
        // Defaults to false, so a fresh install or a cleared file counts as logged out.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public String userType() {
        // Returns null when no user type was ever stored, for example right after logoutUser.
        return pref.getString(KEY_USER_TYPE, null);
    }
}
