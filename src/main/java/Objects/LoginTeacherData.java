/*
 * Read-only teacher record: with no setters and only the default constructor, its ten private
 * fields can be set only reflectively, as Gson does by matching each JSON key to the field of the
 * same name.
 */
package Objects;

/**
 * A teacher row of a login reply (see SessionManager.createTeacherSession).
 */
public class LoginTeacherData {
    private String Name, EmailID, EmpID, Photo, SchoolName, SchoolID, SMSGATEWAY, AttendanceType, IsClassTeacher, SchoolShortName;

    public String getName() {
        return Name;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getEmpID() {
        return EmpID;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public String getSMSGATEWAY() {
        return SMSGATEWAY;
    }

    public String getAttendanceType() {
        return AttendanceType;
    }

    /**
     * IsClassTeacher comes back as a String, so callers compare its text rather than a boolean.
     */
    public String getIsClassTeacher() {
        return IsClassTeacher;
    }

    public String getSchoolShortName() {
        return SchoolShortName;
    }
}
