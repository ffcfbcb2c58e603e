package Objects;

/**
 * A student of a section (an employee on the employee attendance list, with StudentID the EmpID); selected marks the row as ticked.
 */
public class TeacherSectionStudentData {
    private String StudentID, NAME, RollNumber, Photo, ClassName, SectionName, SectionID, School_ID, Mobile;
    private boolean selected;

    public String getStudentID() {
        return StudentID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getRollNumber() {
        return RollNumber;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getSectionName() {
        return SectionName;
    }

    public String getSectionID() {
        return SectionID;
    }

    public String getSchool_ID() {
        return School_ID;
    }

    public String getMobile() {
        return Mobile;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selectedValue) {
        selected = selectedValue;
    }
}
