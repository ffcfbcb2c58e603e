package com.welderio.school.successhighschool.Students;

/**
 * One student row: first and last name, section, father, birth and joining dates, photo path.
 */
public class StudentsData {
    private String Name;
    private String Fname;
    private String Section;
    private String Fathername;
    private String Dob;
    private String Doj;
    private String Image;

    public String getName() {
        return Name;
    }

    public String getFname() {
        return Fname;
    }

    public String getSection() {
        return Section;
    }

    public String getFathername() {
        return Fathername;
    }

    public String getDob() {
        return Dob;
    }

    public String getDoj() {
        return Doj;
    }

    public String getImage() {
        return Image;
    }
}
