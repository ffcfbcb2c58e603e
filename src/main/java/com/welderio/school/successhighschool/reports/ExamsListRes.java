/*
 * Models the JSON reply that lists exams, sections and exam subjects, for Gson to fill through the
 * key names in @SerializedName. Each top-level list maps one JSON array to one of the three inner
 * classes, and each of those carries only string IDs and names. @Expose matters only when the Gson
 * instance is built to skip fields without it; in that case every field here is still read. A key
 * missing from the reply leaves its list at null rather than empty, so callers must check for null
 * before they loop.
 */
package com.welderio.school.successhighschool.reports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamsListRes {
    /**
     * Filled from the "examMasters" array; it stays null when the reply has no such key.
     */
    @SerializedName("examMasters")
    @Expose
    private List<ExamMasters> examMasters = null;

    /**
     * Filled from the "sections" array; null when that key is absent.
     */
    @SerializedName("sections")
    @Expose
    private List<Sections> sections = null;

    /**
     * Filled from the "examSubjects" array; null when that key is absent.
     */
    @SerializedName("examSubjects")
    @Expose
    private List<ExamSubjects> examSubjects = null;

    public List<Sections> getSections() {
        return sections;
    }

    public void setSections(List<Sections> sections) {
        this.sections = sections;
    }

    public List<ExamSubjects> getExamSubjects() {
        return examSubjects;
    }

    public void setExamSubjects(List<ExamSubjects> examSubjects) {
        this.examSubjects = examSubjects;
    }


    public List<ExamMasters> getExamMasters() {
        return examMasters;
    }

    public void setExamMasters(List<ExamMasters> examMasters) {
        this.examMasters = examMasters;
    }

    /**
     * One exam entry: the display name and the ID that other screens send back to identify the
     * exam.
     */
    public class ExamMasters {

        @SerializedName("ExamMasterName")
        @Expose
        private String ExamMasterName;
        @SerializedName("ExamMasterID")
        @Expose
        private String ExamMasterID;

        public String getExamMasterID() {
            return ExamMasterID;
        }

        public void setExamMasterID(String ExamMasterID) {
            this.ExamMasterID = ExamMasterID;
        }

        public String getExamMasterName() {
            return ExamMasterName;
        }

        public void setExamMasterName(String ExamMasterName) {
            this.ExamMasterName = ExamMasterName;
        }

    }

    /**
     * One section row; ClassID and SectionID come back as strings, exactly as the JSON gives them,
     * and are not parsed into numbers.
     */
    public class Sections {

        @SerializedName("ClassID")
        @Expose
        private String ClassID;

        @SerializedName("Section")
        @Expose
        private String Section;

        @SerializedName("SectionID")
        @Expose
        private String SectionID;

        public String getSection() {
            return Section;
        }

        public void setSection(String section) {
            Section = section;
        }

        public String getSectionID() {
            return SectionID;
        }

        public void setSectionID(String sectionID) {
            SectionID = sectionID;
        }

        public String getClassID() {
            return ClassID;
        }

        public void setClassID(String classID) {
            ClassID = classID;
        }
    }

    /**
     * One subject attached to an exam, with its own ID and the class it belongs to.
     */
    public class ExamSubjects {

        @SerializedName("SubjectName")
        @Expose
        private String SubjectName;

        public String getSubjectName() {
            return SubjectName;
        }

        public void setSubjectName(String subjectName) {
            SubjectName = subjectName;
        }

        @SerializedName("ExamSubjectID")
        @Expose
        private String ExamSubjectID;

        public String getExamSubjectID() {
            return ExamSubjectID;
        }

        public void setExamSubjectID(String ExamSubjectID) {
            this.ExamSubjectID = ExamSubjectID;
        }

        /**
         * Reads the same "ClassID" key as Sections does, so a subject and a section can be matched
         * on equal strings.
         */
        @SerializedName("ClassID")
        @Expose
        private String ClassID;

        public String getClassID() {
            return ClassID;
        }

        public void setClassID(String ClassID) {
            this.ClassID = ClassID;
        }
    }
}
