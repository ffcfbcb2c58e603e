package Objects;

/**
 * A homework type (Assignment is its name).
 */
public class TeacherAssignments {
    private String AssignmentTypeID, Assignment;

    public String getAssignmentTypeID() {
        return AssignmentTypeID;
    }

    public String getAssignment() {
        return Assignment;
    }
}
