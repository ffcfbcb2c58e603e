/*
 * Gson fills the five top-level fields through @SerializedName, and fills the nested classes'
 * fields by matching their exact, capitalized field names, since those fields carry no annotation.
 * Any key missing from the reply leaves its field null. A caller must therefore check the list
 * that fits the user type before reading it. After parsing, the object is only read: it has
 * getters and no setters.
 */
package com.welderio.school.successhighschool.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The login reply, filled by Gson. A parent login carries getParentDataList (one row per child), a
 * teacher login getTeacherDataList, an admin login EmployeeDetails, AcademicYear and Role ("29" is
 * the super admin).
 */
public class ParentRes {
    /**
     * Stays null, not an empty list, when the key is absent from the reply. The explicit null
     * initializer only restates Java's default.
     */
    @SerializedName("getParentDataList")
    @Expose
    private List<GetParentDataList> getParentDataList = null;

    @SerializedName("getTeacherDataList")
    @Expose
    private List<GetTeacherDataList> getTeacherDataList = null;

    /**
     * The key "EmployeeDetails" differs from the field name by case, and Gson matches names
     * case-sensitively, so this annotation is needed for the match.
     */
    @SerializedName("EmployeeDetails")
    @Expose
    private List<EmployeeDetails> employeeDetails = null;

    /**
     * The reply must hold a JSON array under this key. A single object here makes Gson throw a
     * JsonSyntaxException.
     */
    @SerializedName("AcademicYear")
    @Expose
    private List<AcademicYear> academicYear = null;

    /**
     * Held as a string, so role codes are compared as text. A numeric JSON value is still
     * accepted, because Gson's string adapter reads numbers as text.
     */
    @SerializedName("Role")
    @Expose
    private String role;

    /**
     * Returns the parsed list itself, not a copy, so any change made through it alters this
     * response object.
     */
    public List<GetParentDataList> getGetParentDataList() {
        return getParentDataList;
    }

    public List<GetTeacherDataList> getGetTeacherDataList() {
        return getTeacherDataList;
    }

    public List<EmployeeDetails> getEmployeeDetails() {
        return employeeDetails;
    }

    public List<AcademicYear> getAcademicYear() {
        return academicYear;
    }

    public String getRole() {
        return role;
    }

    public static class GetParentDataList {
        private String ParentID, FatherFirstname, FatherLastname, MotherFirstname, MotherLastname, FirstName, LastName, StudentID, SchoolShortName, School_ID, Sectionid, ClassID, PUIDAI, Photo, VideoLink, SectionName;

        public String getParentID() {
            return ParentID;
        }

        public String getFatherFirstname() {
            return FatherFirstname;
        }

        public String getFatherLastname() {
            return FatherLastname;
        }

        public String getMotherFirstname() {
            return MotherFirstname;
        }

        public String getMotherLastname() {
            return MotherLastname;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public String getStudentID() {
            return StudentID;
        }

        public String getSchoolShortName() {
            return SchoolShortName;
        }

        public String getSchool_ID() {
            return School_ID;
        }

        public String getSectionid() {
            return Sectionid;
        }

        public String getClassID() {
            return ClassID;
        }

        public String getPUIDAI() {
            return PUIDAI;
        }

        public String getPhoto() {
            return Photo;
        }

        public String getVideoLink() {
            return VideoLink;
        }

        public String getSectionName() {
            return SectionName;
        }
    }

    /**
     * IsClassTeacher is a string, so it is compared as text, not read as a boolean. A JSON true or
     * false arrives as "true" or "false".
     */
    public static class GetTeacherDataList {
        private String Name, EmailID, EmpID, Photo, VideoLink, SchoolName, SchoolID, AttendanceType, IsClassTeacher, FirstSubject, SecondSubject, SchoolShortName;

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

        public String getVideoLink() {
            return VideoLink;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public String getSchoolID() {
            return SchoolID;
        }

        public String getAttendanceType() {
            return AttendanceType;
        }

        public String getIsClassTeacher() {
            return IsClassTeacher;
        }

        public String getFirstSubject() {
            return FirstSubject;
        }

        public String getSecondSubject() {
            return SecondSubject;
        }

        public String getSchoolShortName() {
            return SchoolShortName;
        }
    }

    /**
     * Unlike GetTeacherDataList, the email and id keys here are Email_ID and EmployeeID, and
     * RoleName is added. Gson matches case and underscores exactly.
     */
    public static class EmployeeDetails {
        private String Name, Email_ID, EmployeeID, Photo, SchoolName, SchoolID, AttendanceType, IsClassTeacher, RoleName, VideoLink, SchoolShortName;

        public String getName() {
            return Name;
        }

        public String getEmail_ID() {
            return Email_ID;
        }

        public String getEmployeeID() {
            return EmployeeID;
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

        public String getAttendanceType() {
            return AttendanceType;
        }

        public String getIsClassTeacher() {
            return IsClassTeacher;
        }

        public String getRoleName() {
            return RoleName;
        }

        public String getVideoLink() {
            return VideoLink;
        }

        public String getSchoolShortName() {
            return SchoolShortName;
        }
    }

    /**
     * Gson fills CURRENTACADAMICYEAR only from a reply key spelled exactly the same, so renaming
     * the field stops it being parsed.
     */
    public static class AcademicYear {
        private String CurrentAcademicYearID, CURRENTACADAMICYEAR;

        public String getCurrentAcademicYearID() {
            return CurrentAcademicYearID;
        }

        public String getCURRENTACADAMICYEAR() {
            return CURRENTACADAMICYEAR;
        }
    }
}
