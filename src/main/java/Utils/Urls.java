/*
 * Collects the server roots and request paths of the school portal as static strings, plus two
 * pieces of run-wide state. A request URL is rootUrl followed by one of the paths and then the
 * query text; every path but one ends in ? or =, so values are appended straight after it. The
 * three roots are read once, when the class loads, so the system properties must be set before the
 * class is first used.
 */
package Utils;

import java.util.ArrayList;

/**
 * Addresses of the school portal. The server and image roots and the store page are settings
 * (system properties school.rootUrl, school.imageUrl, school.storeUrl); the paths below are
 * appended to rootUrl.
 */
public class Urls {
    /**
     * The default ends in a slash and no path starts with one, so plain concatenation joins them;
     * an override must keep that trailing slash.
     */
    public static String rootUrl = System.getProperty("school.rootUrl", "https://www.school-portal.example/");
    /** Server photo paths ("~/Photos/x.jpg" turned into "/Photos/x.jpg") are appended to this. */
    public static String ImageUrl = System.getProperty("school.imageUrl", "https://www.school-portal.example");
    /**
     * Read once like the other roots; since the field is public and not final, reassigning it
     * changes it for every later reader.
     */
    public static String storeUrl = System.getProperty("school.storeUrl", "https://play.google.com/store/apps/details?id=com.welderio.school.successhighschool");

    /** Set once attendance has been saved in this run. */
    public static boolean ATTENDANCE_STATUS = false;
    /** Student ids of the parent's children, the push registration tags. */
    public static ArrayList<String> studentsIDs = new ArrayList<>();

    // Saves: the JSON array follows the path.
    public static String weldeRio_TEACHER_SAVE_STUDENTATTENDENCE = "postmobile/postSaveStudentAttendence?model=";
    /**
     * Like the line above, the JSON goes right after model=, so characters a query cannot hold,
     * such as braces and quotes, must be encoded by whoever builds the URL.
     */
    public static String SAVE_EMPLOYEE_DATA = "postmobile/postSaveEmployeeAttendence?model=";
    public static String PROFILE_UPDATE = "postmobile/postUpdateProfile?model=";
    public static String SAVE_EMP_DETAILS = "postmobile/postSaveEmpDetails?model=";
    public static String POSTAVESTUDENTDETAILS = "postmobile/postSaveStudentDetails?model=";
    public static String weldeRio_TEACHER_SAVE_ASSIGNMENT = "postmobile/postSaveAssignment?model=";
    /**
     * Takes a student id right after the equals sign rather than a JSON model.
     */
    public static String ImagePost = "postmobile/postStudentImage?StudentID=";
    /**
     * A get path kept with the saves; it ends in ?, so query parameters follow it directly.
     */
    public static String weldeRio_HOMEWORK = "getmobile/getHomeWork?";

    // Paths called by ServiceCalls.Global.
    public static String LOGIN = "getmobile/getLogin?";
    /**
     * A post path that ends in ?, so its values go as query parameters rather than after model=.
     */
    public static String SAVE_DEVICE_ID = "postmobile/postSaveDeviceID?";
    public static String STUDENTS_LIST = "getmobile/getStudentsList?";
    public static String SUPERADMIN_BRANCHES = "getmobile/getSuperAdminBranches?";
    public static String SUPERADMIN_DATA = "getmobile/getSuperAdminData?";
    /**
     * Though it is a get path, it ends in model= like the saves, so a model value follows it.
     */
    public static String EMP_DETAILS = "getmobile/getEmpDetails?model=";
    public static String PARENT_PROFILE = "getmobile/getParentProfile?";
    /**
     * The only path with no trailing ? or =, and the only one whose first segment is not getmobile
     * or postmobile.
     */
    public static String UPLOAD_IMAGE = "Home/ProfileImageUploadFromMobile";
    public static String GROUPS = "getmobile/getGroups?";
    public static String TEMPLATES = "getmobile/getTemplates?";
    public static String PREDEFINED_TEMPLATES = "getmobile/getPreDefinedTemplates?";
    public static String SMS_PACKAGE = "getmobile/getSmsPackageInfo?";
    public static String SEND_SMS = "postmobile/postSendSms?model=";
    public static String SEND_BULK_SMS = "postmobile/postSendBulkSms?model=";
    /**
     * Another get path that takes a model value, like EMP_DETAILS.
     */
    public static String NOTIFICATIONS = "getmobile/getNotifications?model=";
    public static String ASSIGNMENTS = "getmobile/getTeacherAssignments?";
    public static String SECTION_STUDENTS = "getmobile/getSectionStudents?";
    public static String EMPLOYEES = "getmobile/getEmployees?";
    public static String STUDENT_ATTENDENCE = "getmobile/getStudentAttendence?";
    public static String CLASS_SECTIONS = "getmobile/getSchoolClassSections?";
    public static String STUDENTS_INFO = "getmobile/getStudentsInfo?";
    public static String EXAMS = "getmobile/getExams?";
    public static String EXAM_DATA = "getmobile/getExamData?";
    public static String STUDENT_MARKS = "getmobile/getStudentMarks?";
    public static String STUDENT_REPORT = "getmobile/getStudentReport?";
    public static String EXAM_CATEGORIES = "getmobile/getExamCategories?";
    public static String STUDENT_SKILLS = "getmobile/getStudentSkills?";
    public static String SAVE_SKILLS = "postmobile/postSaveStudentSkills?model=";
    public static String CLASSES = "getmobile/getClasses?";
    public static String ENQUIRIES = "getmobile/getAdmissionEnquiries?";
    public static String ADMISSION_LISTS = "getmobile/getAdmissionLists?";
    public static String FEE_DETAILS = "getmobile/getFeeStudentDetails?";
    public static String PAYMENT_DETAILS = "getmobile/getPaymentDetails?";
    public static String GALLERY = "getmobile/getGallery?";
    public static String TIMETABLE = "getmobile/getTimeTable?";
    public static String TEACHERS = "getmobile/getSchoolTeachers?";
    public static String SAVE_HOLIDAY = "postmobile/postSaveHoliday?model=";
    public static String HOLIDAYS = "getmobile/getHolidays?";
    public static String EVENTS = "getmobile/getEvents?";
    public static String VIDEOS = "getmobile/getVideos?";
    public static String SAVE_EVENT = "postmobile/postSaveEvent?model=";
    /**
     * The forgot path takes plain query parameters, while the change path below takes a model
     * value.
     */
    public static String FORGOT_PASSWORD = "postmobile/postForgotPassword?";
    public static String CHANGE_PASSWORD = "postmobile/postChangePassword?model=";
}
