/*
 * Gson fills both fields from the "ExamCategories" list of Global.getExamCategories by exact field
 * name; a missing key leaves its field null.
 */
package Objects;

import com.welderio.school.successhighschool.reports.MarksObject;

import java.util.ArrayList;

/**
 * An exam category with its exams.
 */
public class ExamCatagories {
    private String ExamCategoryName;
    private ArrayList<MarksObject> Exams;

    public String getExamCategoryName() {
        return ExamCategoryName;
    }

    public ArrayList<MarksObject> getExams() {
        return Exams;
    }
}
