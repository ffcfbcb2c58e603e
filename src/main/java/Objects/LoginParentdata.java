/*
 * Holds one child and its parents as sixteen String fields, each with a getter that returns it and
 * a setter that only assigns. Nothing is checked, converted or derived: null and empty strings
 * pass through as given. No field is kept in step with another, so a caller that changes StudentID
 * must also set the section, class and school fields itself to keep the record about one child.
 */
package Objects;

/**
 * One child's record as the parent session stores it (see SessionManager.createParentSession).
 */
public class LoginParentdata {
    /**
     * The names follow the record's keys, not Java style. A reflective mapper such as Gson matches
     * keys to these exact names, so renaming a field would stop its key from filling it while the
     * accessors kept working.
     */
    private String ParentID, FatherFirstname, FatherLastname, MotherFirstname, MotherLastname, StudentID, SUIDAI, PUIDAI, StudentFirstName, StudentLastName, SchoolShortName, SchoolID, SectionID, SectionName, ClassID, Photo;

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getFatherFirstname() {
        return FatherFirstname;
    }

    public void setFatherFirstname(String fatherFirstname) {
        FatherFirstname = fatherFirstname;
    }

    public String getFatherLastname() {
        return FatherLastname;
    }

    public void setFatherLastname(String fatherLastname) {
        FatherLastname = fatherLastname;
    }

    public String getMotherFirstname() {
        return MotherFirstname;
    }

    public void setMotherFirstname(String motherFirstname) {
        MotherFirstname = motherFirstname;
    }

    public String getMotherLastname() {
        return MotherLastname;
    }

    public void setMotherLastname(String motherLastname) {
        MotherLastname = motherLastname;
    }

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getSUIDAI() {
        return SUIDAI;
    }

    public void setSUIDAI(String sUIDAI) {
        SUIDAI = sUIDAI;
    }

    public String getPUIDAI() {
        return PUIDAI;
    }

    public void setPUIDAI(String pUIDAI) {
        PUIDAI = pUIDAI;
    }

    public String getStudentFirstName() {
        return StudentFirstName;
    }

    public void setStudentFirstName(String studentFirstName) {
        StudentFirstName = studentFirstName;
    }

    public String getStudentLastName() {
        return StudentLastName;
    }

    public void setStudentLastName(String studentLastName) {
        StudentLastName = studentLastName;
    }

    public String getSchoolShortName() {
        return SchoolShortName;
    }

    public void setSchoolShortName(String schoolShortName) {
        SchoolShortName = schoolShortName;
    }

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    /**
     * Photo is only text; this class neither loads nor checks the image it names.
     */
    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
