/*
 * Wraps each portal call in a static method that builds a URL from a path in Urls, query text from
 * q and the session ids held by AppController, then hands it to send. send queues a Volley request
 * and parses the reply text as one JSON object. A parse failure or an "Error" key becomes
 * requestError on the caller; otherwise the object goes to a Reply that converts it with the
 * shared Gson and calls requestCompleted under a constant tag. Several replies answer more than
 * once, each part under its own tag and in a set order. UploadImageFile alone leaves Volley: it
 * posts the file from a background task, then chains two queued calls.
 */
package ServiceCalls;

import Objects.EventsObjects;
import Objects.ExamCatagories;
import Objects.GalleryObject;
import Objects.HomeWork;
import Objects.MultipleStudentsObject;
import Objects.SchoolHolidaysObjects;
import Objects.StudentAndParentObject;
import Objects.TeacherAssignments;
import Objects.TeacherProjectObject;
import Objects.TeacherSectionStudentData;
import Objects.TeacherSections;
import Objects.TeacherSubject;
import Utils.Alert;
import Utils.AndroidMultiPartEntity;
import Utils.ApiInterface;
import Utils.Urls;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.admissions.AdmissionToObject;
import com.welderio.school.successhighschool.admissions.CitiesListObject;
import com.welderio.school.successhighschool.admissions.CountryList;
import com.welderio.school.successhighschool.admissions.DistrictTypeObject;
import com.welderio.school.successhighschool.admissions.EnquiryStudentsData;
import com.welderio.school.successhighschool.admissions.ParentTypeObject;
import com.welderio.school.successhighschool.admissions.StateTypeObject;
import com.welderio.school.successhighschool.admissions.YearList;
import com.welderio.school.successhighschool.events.YoutubeVideos;
import com.welderio.school.successhighschool.login.ParentRes;
import com.welderio.school.successhighschool.notifications.GroupData;
import com.welderio.school.successhighschool.notifications.NotificationBean;
import com.welderio.school.successhighschool.notifications.PredefinedTemplateBean;
import com.welderio.school.successhighschool.notifications.SmsPackagebean;
import com.welderio.school.successhighschool.notifications.TemplatesBean;
import com.welderio.school.successhighschool.payments.FeeStudentdetailsMasterdataObject;
import com.welderio.school.successhighschool.payments.ListpaymentdetailsObject;
import com.welderio.school.successhighschool.reports.ExamsListRes;
import com.welderio.school.successhighschool.reports.MarksObject;
import com.welderio.school.successhighschool.reports.ReportBean;
import com.welderio.school.successhighschool.reports.SkillBean;
import com.welderio.school.successhighschool.reports.StudntMrks;
import com.welderio.school.successhighschool.reports.Subjectbean;
import com.welderio.school.successhighschool.Students.SchoolClassesSections;
import com.welderio.school.successhighschool.Students.StudentsData;
import com.welderio.school.successhighschool.superadmin.SuperAdminSchoolsobject;
import com.welderio.school.successhighschool.timetable.SchoolTeacherList;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The school portal's calls. Each sends its request with Volley to Urls.rootUrl and answers the
 * caller, whose Context must be a Utils.ApiInterface, through requestCompleted(result, tag), or
 * through requestError when the request fails or the portal answers {"Error": reason}.
 */
public class Global {
    /**
     * One Gson for all parsing. With its default settings each JSON key fills the model field of
     * exactly the same name, so model fields must keep the portal's spelling.
     */
    private static final Gson gson = new Gson();

    /**
     * Runs only after send has parsed the reply and found no "Error" key. Volley delivers it on
     * the main thread, so it may touch views, as getSectionWistStudentsInfo does.
     */
    private interface Reply {
        void done(ApiInterface api, JsonObject json);
    }

    /**
     * Every session id (school, state, employee, student, parent, user type) and the request queue
     * come from this one instance.
     */
    private static AppController app() {
        return AppController.getInstance();
    }

    /** "k1=v1&k2=v2..." with the values URL-encoded; a null value is sent empty. */
    private static String q(String... pairs) {
        // Reads the arguments as alternating key and value; an odd count throws at pairs[i + 1].
        // Keys go unencoded. Example: q("SchoolID", "12", "Name", "a b") gives
        // "SchoolID=12&Name=a%20b", with no leading separator, so callers add "&" when joining two
        // query parts.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(Uri.encode(pairs[i + 1] == null ? "" : pairs[i + 1]));
        }
        return builder.toString();
    }

    /**
     * The common path of all Volley calls: Volley calls exactly one of the two listeners, so a
     * single request ends either in requestError or in reply.
     */
    private static void send(final Context context, int method, final String url, final Reply reply) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Global", url + " -> " + response);
                JsonObject json;
                try {
                    // parseString throws on malformed text, and getAsJsonObject throws when the
                    // reply is an array or a bare value; both end here as a ParseError. This cast,
                    // unlike the one in the error listener, is unchecked, so the context must
                    // implement ApiInterface.
                    json = JsonParser.parseString(response).getAsJsonObject();
                } catch (RuntimeException e) {
                    ((ApiInterface) context).requestError(new ParseError(e));
                    return;
                }
                // An "Error" key outranks anything else in the reply: the user sees its text as a
                // short message, the caller gets it in a VolleyError, and reply does not run.
                if (json.has("Error")) {
                    Alert.shortMessage(context, json.get("Error").getAsString());
                    ((ApiInterface) context).requestError(new VolleyError(json.get("Error").getAsString()));
                } else if (reply != null) {
                    // A null reply marks a fire-and-forget call, such as saveDeviceID or the
                    // profile update in UploadImageFile. Success then reaches no one, while
                    // failures still do.
                    reply.done((ApiInterface) context, json);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are dropped, not reported, when the context is not an
                // ApiInterface.
                if (context instanceof ApiInterface) {
                    ((ApiInterface) context).requestError(error);
                }
            }
        });
        // 30-second timeout and no retries, so a request that times out is reported once as an
        // error and is not sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app-wide queue runs requests in the background and calls the listeners back on the
        // main thread.
        app().getRequestQueue().add(request);
    }

    /**
     * The path and its query are appended to rootUrl with no "?" or "&" added here, so each Urls
     * path must carry its own separator.
     */
    private static void get(Context context, String path, Reply reply) {
        send(context, Request.Method.GET, Urls.rootUrl + path, reply);
    }

    /**
     * Like get, a POST puts every value in the address; no request body is set.
     */
    private static void post(Context context, String path, Reply reply) {
        send(context, Request.Method.POST, Urls.rootUrl + path, reply);
    }

    /**
     * Builds the runtime type ArrayList<type> so that Gson creates elements of the right class
     * instead of maps. A missing key makes Gson return null, not an empty list, and callers pass
     * that null on.
     */
    private static <T> ArrayList<T> list(JsonObject json, String key, Class<T> type) {
        return gson.fromJson(json.get(key), TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /** The reply that answers tag with the portal's "message" text. */
    private static Reply answerMessage(final String tag) {
        return new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // Every success reply routed here must carry a "message" string; without it the
                // callback throws instead of answering.
                api.requestCompleted(json.get("message").getAsString(), tag);
            }
        };
    }

    /** The reply that answers tag with the list under key. */
    private static <T> Reply answerList(final String key, final Class<T> type, final String tag) {
        return new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // The list may be empty, or null when the key is absent (see list).
                api.requestCompleted(list(json, key, type), tag);
            }
        };
    }

    /**
     * Only the school id, for calls that do not depend on who is logged in.
     */
    private static String school() {
        return q("SchoolID", app().getSchoolID());
    }

    /**
     * Sends all five session ids whatever the user type; ids the session lacks go as empty values
     * through q.
     */
    private static String user() {
        return q("SchoolID", app().getSchoolID(), "EmpID", app().getEmpId(), "UserType", app().getUserType(),
                "StudentID", app().getStudentId(), "ParentID", app().getParentId());
    }

    /** loginType "1" Parent, "2" Teacher, "3" Admin: tags "Parentlogin", "Teacherlogin", "Adminlogin". */
    public static void GetLoginData(Context context, String user, String password, String loginType) {
        // Any value other than "1" or "2" falls to "Adminlogin"; a null loginType throws here
        // before anything is sent.
        final String tag = (loginType.equals("1") ? "Parent" : loginType.equals("2") ? "Teacher" : "Admin") + "login";
        get(context, Urls.LOGIN + q("UserName", user, "Password", password, "LoginType", loginType, "StateID", app().getStateId()), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // Every login type parses the whole reply into one ParentRes.
                api.requestCompleted(gson.fromJson(json, ParentRes.class), tag);
            }
        });
    }

    /** Registers the push id for the logged-in user; nothing is answered. */
    public static void saveDeviceID(Context context, String regId) {
        // No reply is given: success is silent, but a network error or an "Error" reply still
        // reaches requestError, and an "Error" reply also shows its message.
        post(context, Urls.SAVE_DEVICE_ID + user() + "&" + q("DeviceID", regId), null);
    }

    public static void gettingStudentsList(Context context) {
        get(context, Urls.STUDENTS_LIST + user(), answerList("StudentsList", MultipleStudentsObject.class, "studentslist"));
    }

    /** The branches with "All" (value "9999") first; the reply is also kept in "SuperAdminBranches"/"Data". */
    public static void getSuperAdminBranches(final Context context) {
        get(context, Urls.SUPERADMIN_BRANCHES + user(), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // The raw reply is committed synchronously before the list is built, so the cache
                // is written even if building the list later fails.
                context.getSharedPreferences("SuperAdminBranches", Context.MODE_PRIVATE).edit().putString("Data", json.toString()).commit();
                ArrayList<SuperAdminSchoolsobject> branches = new ArrayList<>();
                // A synthetic first entry whose value "9999" is the same id getSuperAdminData
                // passes to mean all branches.
                SuperAdminSchoolsobject all = new SuperAdminSchoolsobject();
                all.setCategory("All");
                all.setValue("9999");
                branches.add(all);
                // The branches sit one level down, under "Response", not at the top of the reply.
                branches.addAll(list(json.getAsJsonObject("Response"), "SuperAdminSchools", SuperAdminSchoolsobject.class));
                api.requestCompleted(branches, "SuperAdminSchools");
            }
        });
    }

    /** Figures of all branches, kept in preferences "getSuperAdminDataall" under "Data". */
    public static void getSuperAdminData(Context context) {
        // Takes the same path as choosing the "All" entry that getSuperAdminBranches puts first.
        GetSuperAdminreportsBasedSchool(context, "9999");
    }

    /** Figures of one branch ("9999" or null: all), kept in preferences "getSuperAdminDataall" under "Data". */
    public static void GetSuperAdminreportsBasedSchool(final Context context, String branch) {
        get(context, Urls.SUPERADMIN_DATA + user() + "&" + q("BranchID", branch), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // The caller receives no requestCompleted. The figures reach it only through this
                // preference, while failures still arrive through requestError.
                context.getSharedPreferences("getSuperAdminDataall", Context.MODE_PRIVATE).edit().putString("Data", json.toString()).commit();
            }
        });
    }

    /**
     * Width of the current display configuration in pixels, not dp.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * jsonArray is encoded whole and placed directly after the path with no key name. The reply's
     * "EmpDetails" object becomes one TeacherProjectObject, not a list.
     */
    public static void getEmpDetails(Context context, String jsonArray) {
        get(context, Urls.EMP_DETAILS + Uri.encode(jsonArray), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                api.requestCompleted(gson.fromJson(json.get("EmpDetails"), TeacherProjectObject.class), "teacherprofile");
            }
        });
    }

    public static void GetParentProfile(Context context) {
        get(context, Urls.PARENT_PROFILE + user(), answerList("Profile", StudentAndParentObject.class, "profile"));
    }

    /**
     * Uploads the photo (multipart, like IdCardsActivity), sets it as the Student's or Teacher's
     * photo (flag "2" or "1") through Urls.ImagePost, then saves profile (when given) with the new
     * photo. Answers "imageupload" with the portal's reply.
     */
    public static void UploadImageFile(final Context context, final String path, final String id, final String kind, final String flag, final JSONObject profile) {
        // Step one runs on a background thread with a blocking Apache client, off Volley's queue.
        // Step two starts only in onPostExecute, back on the main thread, once the stored file
        // name is known.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    HttpPost httppost = new HttpPost(Urls.rootUrl + Urls.UPLOAD_IMAGE);
                    AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {
                        @Override
                        public void transferred(long num) {
                        }
                    });
                    // The multipart parts are the file at path, kind as "type", the folder as
                    // "<stateId>/<schoolId>" (state "4" and school "12" give "4/12") and the photo
                    // id. The progress listener ignores progress.
                    entity.addPart("PostedFile", new FileBody(new File(path)));
                    entity.addPart("type", new StringBody(kind));
                    entity.addPart("school", new StringBody(app().getStateId() + "/" + app().getSchoolID()));
                    entity.addPart("PhotoID", new StringBody(id));
                    httppost.setEntity(entity);
                    // The reply body with its quotes stripped is taken as the stored name: a body
                    // "\"p.jpg\"" becomes p.jpg.
                    return EntityUtils.toString(new DefaultHttpClient().execute(httppost).getEntity()).replace("\"", "");
                } catch (Exception e) {
                    Log.e("Global", "" + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(final String name) {
                if (name == null) {
                    ((ApiInterface) context).requestError(new VolleyError("Image upload failed"));
                    return;
                }
                // The encoded id comes right after the path, followed by the stored name and flag.
                post(context, Urls.ImagePost + Uri.encode(id) + "&" + q("imagename", name, "flag", flag), new Reply() {
                    @Override
                    public void done(ApiInterface api, JsonObject json) {
                        // The portal's photo path for the record; it is required, or the callback
                        // throws.
                        String photo = json.get("Photo").getAsString();
                        // Without a profile only the photo is registered: neither the session nor
                        // the profile record changes.
                        if (profile != null) {
                            // The session photo changes before the profile update is sent, so the
                            // session already holds the new photo even if that update fails.
                            app().getSessionManager().savePhoto(photo);
                            try {
                                // Writes into the caller's own JSONObject, which keeps the new
                                // photo afterwards.
                                profile.put("Photo", photo);
                            } catch (JSONException e) {
                                Log.e("Global", "" + e);
                            }
                            // The profile goes as a one-element JSON array with mode=2 and no
                            // reply. Because "imageupload" is answered just below without waiting,
                            // a failure of this update arrives through requestError after the
                            // success.
                            post(context, Urls.PROFILE_UPDATE + Uri.encode(new JSONArray().put(profile).toString()) + "&mode=2", null);
                        }
                        Alert.shortMessage(context, json.get("message").getAsString());
                        api.requestCompleted(json.get("message").getAsString(), "imageupload");
                    }
                });
            }
        }.execute();
    }

    public static void changePassword(Context context, String jsonArray) {
        post(context, Urls.CHANGE_PASSWORD + Uri.encode(jsonArray), answerMessage("changepassword"));
    }

    /** parentType "2" Parent, "1" staff; the portal sends a new password to the user's mobile. */
    public static void forgotPassword(Context context, String userName, String parentType) {
        post(context, Urls.FORGOT_PASSWORD + q("UserName", userName, "ParentType", parentType), answerMessage("forgotpassword"));
    }

    public static void getgroupdatalocal(Context context) {
        get(context, Urls.GROUPS + school(), answerList("Groups", GroupData.class, "allgroupdata"));
    }

    public static void templateList(Context context) {
        get(context, Urls.TEMPLATES + school(), answerList("Templates", TemplatesBean.class, "templatelist"));
    }

    public static void preDefineTemplateList(Context context) {
        get(context, Urls.PREDEFINED_TEMPLATES + school(), answerList("PreDefinedTemplates", PredefinedTemplateBean.class, "predefinelist"));
    }

    public static void getsmspackageinfo(Context context) {
        get(context, Urls.SMS_PACKAGE + school(), answerList("SmsPackage", SmsPackagebean.class, "smspackageinfo"));
    }

    /** Answers "message" with the portal's message text. */
    public static void sendSms(Context context, String jsonArray) {
        post(context, Urls.SEND_SMS + Uri.encode(jsonArray), answerMessage("message"));
    }

    /** The callers' own escapes (the homework's "&" as "%26") go as they are. */
    public static void sendbulkSms(Context context, String jsonObject) {
        // Uri.encode with "%" allowed leaves percent signs as they are. A pre-escaped "Tea %26
        // snacks" therefore goes out as "Tea%20%26%20snacks" rather than having its "%" turned
        // into "%25".
        post(context, Urls.SEND_BULK_SMS + Uri.encode(jsonObject, "%"), answerMessage("message"));
    }

    public static void getNotificationsList(Context context, String jsonArray, String studentId, String empId) {
        get(context, Urls.NOTIFICATIONS + Uri.encode(jsonArray) + "&" + q("StudentID", studentId, "EmpID", empId), answerList("Notifications", NotificationBean.class, "notificationslist"));
    }

    /** url is the whole address (Urls.weldeRio_HOMEWORK); an empty url asks nothing. */
    public static void gettingHomeWorkData(Context context, String url) {
        // An empty url returns at once with no callback of either kind. The url is used whole,
        // without rootUrl, and a null url throws.
        if (!url.isEmpty()) {
            send(context, Request.Method.GET, url, new Reply() {
                @Override
                public void done(ApiInterface api, JsonObject json) {
                    ArrayList<HomeWork> homeWorks = list(json, "HomeWork", HomeWork.class);
                    // The list goes out in both cases; only the tag tells an empty result apart.
                    api.requestCompleted(homeWorks, homeWorks.isEmpty() ? "homeworknodata" : "homework");
                }
            });
        }
    }

    /** The user's sections ("sectionsList"), subjects ("teachersubject") and homework types ("teacherassignment"). */
    public static void getAssignmentList(Context context) {
        get(context, Urls.ASSIGNMENTS + user(), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // Three answers in a set order (sections, subjects, then homework types), each a
                // separate requestCompleted call.
                api.requestCompleted(list(json, "Sections", TeacherSections.class), "sectionsList");
                // Set by hand: TeacherSubject and its Subjectbean both hold SubjectID and SubjectName,
                // which Gson refuses.
                ArrayList<TeacherSubject> subjects = new ArrayList<>();
                // Each subject row must have SubjectID, SubjectName and ClassID as non-null
                // values; otherwise getAsString throws and the remaining answers are not sent.
                for (JsonElement element : json.getAsJsonArray("Subjects")) {
                    JsonObject row = element.getAsJsonObject();
                    TeacherSubject subject = new TeacherSubject();
                    subject.setSubjectID(row.get("SubjectID").getAsString());
                    subject.setSubjectName(row.get("SubjectName").getAsString());
                    subject.setClassID(row.get("ClassID").getAsString());
                    subjects.add(subject);
                }
                api.requestCompleted(subjects, "teachersubject");
                api.requestCompleted(list(json, "AssignmentTypes", TeacherAssignments.class), "teacherassignment");
            }
        });
    }

    /** The section's students ("attendence", selected = present today), then how many are present ("attendencecount"). */
    public static void getSectionWistStudentsList(Context context, String sectionId) {
        get(context, Urls.SECTION_STUDENTS + q("SectionID", sectionId), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // The list is answered before the PresentCount integer.
                api.requestCompleted(list(json, "Students", TeacherSectionStudentData.class), "attendence");
                api.requestCompleted(json.get("PresentCount").getAsInt(), "attendencecount");
            }
        });
    }

    /**
     * Sends the same request as getAssignmentList but answers only its sections, under
     * "sectionsinfo".
     */
    public static void getSectionData(Context context) {
        get(context, Urls.ASSIGNMENTS + user(), answerList("Sections", TeacherSections.class, "sectionsinfo"));
    }

    /** The section's students for offline use; the sheet is closed when they arrive. */
    public static void getSectionWistStudentsInfo(Context context, String sectionId, final Dialog sheet) {
        get(context, Urls.SECTION_STUDENTS + q("SectionID", sectionId), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // Only a successful reply closes the sheet, and it is closed before the list is
                // answered. On a request error or an "Error" reply the sheet stays open.
                sheet.dismiss();
                api.requestCompleted(list(json, "Students", TeacherSectionStudentData.class), "SectionWistStudentsInfo");
            }
        });
    }

    /** The child's absent days ("studentattendence") and the days its section's attendance was taken ("attendencedays"). */
    public static void getStudentAttendence(Context context) {
        get(context, Urls.STUDENT_ATTENDENCE + user(), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // The absent days come as strings, then the "Days" count as an integer.
                api.requestCompleted(list(json, "AbsentDays", String.class), "studentattendence");
                api.requestCompleted(json.get("Days").getAsInt(), "attendencedays");
            }
        });
    }

    /** The school's employees as rows (StudentID is the EmpID, selected = present today). */
    public static void getEmployesList(Context context) {
        get(context, Urls.EMPLOYEES + school(), answerList("Employees", TeacherSectionStudentData.class, "employee"));
    }

    public static void getSchoolClassSections(Context context) {
        get(context, Urls.CLASS_SECTIONS + school(), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // Classes are parsed as TeacherSections, which carries ClassID and ClassName;
                // sections go as SchoolClassesSections.
                api.requestCompleted(list(json, "Classes", TeacherSections.class), "Classeslist");
                api.requestCompleted(list(json, "Sections", SchoolClassesSections.class), "SectionList");
            }
        });
    }

    /** A class's students, of every section: sectionId (an earlier section pick) is not sent. */
    public static void getStudnetInfoALLBasedSchool(Context context, String sectionId, String classId) {
        get(context, Urls.STUDENTS_INFO + school() + "&" + q("ClassID", classId), answerList("Students", StudentsData.class, "StudentsDataAllClasswise"));
    }

    /**
     * Like the class-wide call, but narrowed by SectionID and answered under "StudentsData".
     */
    public static void getStudnetInfo(Context context, String sectionId, String classId) {
        get(context, Urls.STUDENTS_INFO + school() + "&" + q("ClassID", classId, "SectionID", sectionId), answerList("Students", StudentsData.class, "StudentsData"));
    }

    public static void getExamList(Context context) {
        get(context, Urls.EXAMS + school(), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // The whole reply goes through ExamsListRes, and only its exam masters are
                // answered.
                api.requestCompleted(gson.fromJson(json, ExamsListRes.class).getExamMasters(), "exam");
            }
        });
    }

    /** The exams ("allexamdata") and the subjects of each exam ("allsubjectdata") of a class, of all classes for "". */
    public static void getALLexamdata(Context context, String classId) {
        get(context, Urls.EXAM_DATA + school() + "&" + q("ClassID", classId), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // Exams are answered first, then subjects, as two separate answers.
                api.requestCompleted(list(json, "Exams", MarksObject.class), "allexamdata");
                api.requestCompleted(list(json, "Subjects", Subjectbean.class), "allsubjectdata");
            }
        });
    }

    public static void getStudentexamdataList(Context context, String sectionId, String examId, String subjectId) {
        get(context, Urls.STUDENT_MARKS + q("SectionID", sectionId, "ExamMasterID", examId, "ExamSubjectID", subjectId), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                ArrayList<StudntMrks> marks = list(json, "StudentMarks", StudntMrks.class);
                // An empty list goes out under "nodata" instead of "getstudentmarks".
                api.requestCompleted(marks, marks.isEmpty() ? "nodata" : "getstudentmarks");
            }
        });
    }

    /** The child's saved marks per exam and subject. */
    public static void getStudentReport(Context context) {
        get(context, Urls.STUDENT_REPORT + user(), answerList("Report", ReportBean.class, "studentreport"));
    }

    /** The exams by category: the child's class for a parent, the school's for others. */
    public static void getExamCategories(Context context) {
        get(context, Urls.EXAM_CATEGORIES + user(), answerList("ExamCategories", ExamCatagories.class, "examcategories"));
    }

    public static void getStudentSkills(Context context, String studentId, String examId) {
        get(context, Urls.STUDENT_SKILLS + q("StudentID", studentId, "ExamMasterID", examId), answerList("Skills", SkillBean.class, "skills"));
    }

    public static void saveSkills(Context context, String jsonArray) {
        post(context, Urls.SAVE_SKILLS + Uri.encode(jsonArray), answerMessage("skillsres"));
    }

    /**
     * Sends the same request as getclassesList; the two differ only in tag. These tags are also
     * used for sections by getSectionData and getAssignmentList, so a screen that handles both
     * receives classes and sections under one tag.
     */
    public static void getclassesData(Context context) {
        get(context, Urls.CLASSES + school(), answerList("Classes", TeacherSections.class, "sectionsinfo"));
    }

    public static void getclassesList(Context context) {
        get(context, Urls.CLASSES + school(), answerList("Classes", TeacherSections.class, "sectionsList"));
    }

    /**
     * The three enquiry calls below share this request and differ only in the tag their list comes
     * back under.
     */
    private static void enquiries(Context context, String classId, final String tag) {
        get(context, Urls.ENQUIRIES + school() + "&" + q("ClassID", classId), answerList("Enquiries", EnquiryStudentsData.class, tag));
    }

    public static void getAdmissionEnquiryinfo(Context context, String classId) {
        enquiries(context, classId, "admissionlistinfo");
    }

    public static void getAdmissionEnquirydata(Context context, String classId) {
        enquiries(context, classId, "admissionlist");
    }

    /** All enquiries for classId "". */
    public static void getAdmissionEnquirydatatotal(Context context, String classId) {
        enquiries(context, classId, "admissionlisttotal");
    }

    /** The admission form's lists; offline adds "offline" to each tag ("classinfooffline" for the classes). */
    private static void admissionLists(Context context, final boolean offline) {
        get(context, Urls.ADMISSION_LISTS + school(), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // Seven answers in this set order; the suffix keeps an offline load from being
                // taken for the form's own lists.
                String suffix = offline ? "offline" : "";
                api.requestCompleted(list(json, "Countries", CountryList.class), "countrylist" + suffix);
                api.requestCompleted(list(json, "States", StateTypeObject.class), "Stateslist" + suffix);
                api.requestCompleted(list(json, "Years", YearList.class), "YearList" + suffix);
                api.requestCompleted(list(json, "Districts", DistrictTypeObject.class), "DistrictList" + suffix);
                api.requestCompleted(list(json, "ParentTypes", ParentTypeObject.class), "ParentType" + suffix);
                api.requestCompleted(list(json, "Classes", AdmissionToObject.class), offline ? "classinfooffline" : "class");
                api.requestCompleted(list(json, "Cities", CitiesListObject.class), "cities" + suffix);
            }
        });
    }

    public static void getAdmissionStudentDetails(Context context) {
        admissionLists(context, false);
    }

    public static void getAdmissionStudentDetailsInfo(Context context) {
        admissionLists(context, true);
    }

    public static void getFeeStudentDetails(Context context) {
        get(context, Urls.FEE_DETAILS + user(), answerList("FeeMasterData", FeeStudentdetailsMasterdataObject.class, "listFeeMasterdata"));
    }

    public static void getListPaymentdetails(Context context) {
        get(context, Urls.PAYMENT_DETAILS + user(), answerList("PaymentDetails", ListpaymentdetailsObject.class, "listPaymentDetails"));
    }

    public static void getEventsList(Context context) {
        get(context, Urls.EVENTS + school(), answerList("Events", EventsObjects.class, "eventslist"));
    }

    public static void getYoutubeVideos(Context context) {
        get(context, Urls.VIDEOS + school(), answerList("Videos", YoutubeVideos.class, "videoslist"));
    }

    /** Adds (EventID "0") or changes an event. */
    public static void postEvent(Context context, String jsonArray) {
        post(context, Urls.SAVE_EVENT + Uri.encode(jsonArray), answerMessage("eventres"));
    }

    public static void getGalleryList(Context context, String eventId) {
        get(context, Urls.GALLERY + q("EventID", eventId), answerList("Gallery", GalleryObject.class, "gallery"));
    }

    /** The week of a section (mode "class") or a teacher (mode "faculty") as raw JSON {"grpTimeTable": [...]}, or "" when there is none. */
    public static void getAdminTimeTableData(Context context, String id, String mode) {
        get(context, Urls.TIMETABLE + school() + "&" + q("ID", id, "Mode", mode), new Reply() {
            @Override
            public void done(ApiInterface api, JsonObject json) {
                // A missing "grpTimeTable" key throws. Otherwise the reply is not parsed here, and
                // the caller gets a String either way.
                api.requestCompleted(json.getAsJsonArray("grpTimeTable").size() == 0 ? "" : json.toString(), "timetable");
            }
        });
    }

    public static void getSchoolteacherList(Context context) {
        get(context, Urls.TEACHERS + school(), answerList("Teachers", SchoolTeacherList.class, "SchoolTeacherList"));
    }

    public static void getHolidaysList(Context context) {
        get(context, Urls.HOLIDAYS + school(), answerList("Holidays", SchoolHolidaysObjects.class, "holidayslist"));
    }

    /** Adds a holiday (HolidayID "0"). */
    public static void postHoliday(Context context, String jsonArray) {
        post(context, Urls.SAVE_HOLIDAY + Uri.encode(jsonArray), answerMessage("holidayres"));
    }

    public static void postEditHoliday(Context context, String jsonArray) {
        // Sends jsonArray unchanged through postHoliday, so edits share its endpoint and the
        // "holidayres" tag.
        postHoliday(context, jsonArray);
    }
}
