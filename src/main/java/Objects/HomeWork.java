/*
 * Holds one homework row that Global.gettingHomeWorkData fills through Gson. Gson matches each
 * JSON key to the field of exactly the same name, so renaming a field, spelling included, stops
 * its key from being read; fields the reply lacks stay null.
 */
package Objects;

import java.util.ArrayList;

/**
 * One homework entry; CreatedDate is dd/MM/yyyy, Attachments are server file paths.
 */
public class HomeWork {
    private String AssignmentID, Assignment, SubjectID, SubjectName, LUValue, SectionId, SectionName, ClassID, AssignmetType, CreatedDate;
    /**
     * Boxed, so a reply without this key leaves null, and unboxing the result of getAvaillable
     * then throws.
     */
    private Boolean Availlable;
    /**
     * Null rather than an empty list when the reply has no such key.
     */
    private ArrayList<String> Attachments;

    public String getAssignmentID() {
        return AssignmentID;
    }

    public String getAssignment() {
        return Assignment;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public String getLUValue() {
        return LUValue;
    }

    public String getSectionId() {
        return SectionId;
    }

    public String getSectionName() {
        return SectionName;
    }

    public String getClassID() {
        return ClassID;
    }

    public String getAssignmetType() {
        return AssignmetType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public Boolean getAvaillable() {
        return Availlable;
    }

    public ArrayList<String> getAttachments() {
        return Attachments;
    }
}
