package com.welderio.school.successhighschool.Students;

/**
 * One section of a class in the school.
 */
public class SchoolClassesSections {
    private String ClassID;
    private String Section;
    private String SectionID;

    public String getClassID() {
        return ClassID;
    }

    public String getSection() {
        return Section;
    }

    public String getSectionID() {
        return SectionID;
    }
}
