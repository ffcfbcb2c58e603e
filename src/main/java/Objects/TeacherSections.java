package Objects;

/**
 * A class section the user may pick (ClassName is the shown name).
 */
public class TeacherSections {
    private String SectionID, ClassID, ClassName;

    public String getSectionID() {
        return SectionID;
    }

    public String getClassID() {
        return ClassID;
    }

    public String getClassName() {
        return ClassName;
    }
}
