/*
 * Plain mutable holder whose fields stay null until their setter runs; TimeTableActivity's parser
 * sets ClassSubject, Description, EmpID, Section and TimePeriod, and the list adapter reads them
 * back.
 */
package com.welderio.school.successhighschool.timetable;

/**
 * One period of a weekday's timetable, filled from the "grpTimeTable" JSON; a Description of
 * "BREAK" marks a break, and EmpID holds the teacher's name.
 */
public class TimetableBean {

    /**
     * Only five of the nine fields have getters; the other four can be set but not read back
     * through this class.
     */
    private String ClassSubject, Description, EmpID, SchoolID, Section, SectionID, TimePeriod, Student, Weekday;

    public String getClassSubject() {
        return ClassSubject;
    }

    public void setClassSubject(String classSubject) {
        ClassSubject = classSubject;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getEmpID() {
        return EmpID;
    }

    public void setEmpID(String empID) {
        EmpID = empID;
    }

    public void setSchoolID(String schoolID) {
        SchoolID = schoolID;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    /**
     * Holds whatever text was set; TimeTableActivity removes the square brackets before setting
     * it.
     */
    public String getTimePeriod() {
        return TimePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        TimePeriod = timePeriod;
    }

    public void setStudent(String student) {
        Student = student;
    }

    public void setWeekday(String weekday) {
        Weekday = weekday;
    }
}
