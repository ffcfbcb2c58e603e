package Objects;

/**
 * An exam category.
 */
public class ExamCatagories {
    private String ExamCategoryName;

    public String getExamCategoryName() {
        return ExamCategoryName;
    }
}
