/*
 * Mutable student record for ID cards: each of the seven String fields has a getter that returns
 * it and a setter that only assigns, so nulls and empty strings pass through as given. Unlike the
 * read-only rows Global parses, instances can be built field by field. NAME and School_ID keep
 * their unusual spelling, which a reflective mapper would match exactly as written.
 */
package Objects;

/**
 * A student row of the offline ID-card list.
 */
public class StudentIdCardData {
    private String StudentID, NAME, RollNumber, ClassName, SectionName, Photo, School_ID;

    public String getStudentID() {
        return StudentID;
    }

    public void setStudentID(String studentID) {
        StudentID = studentID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String nAME) {
        NAME = nAME;
    }

    public String getRollNumber() {
        return RollNumber;
    }

    public void setRollNumber(String rollNumber) {
        RollNumber = rollNumber;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getSchool_ID() {
        return School_ID;
    }

    public void setSchool_ID(String school_ID) {
        School_ID = school_ID;
    }
}
