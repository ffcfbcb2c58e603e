/*
 * Carries one enquiry or student record as strings: names, identifiers, the applied class, a
 * mobile number, status, section and personal details. Values go in and out through getters and
 * setters. Most fields are also public and can be assigned directly. AppliedClassName,
 * SchoolAdmissionID, Corr_Mobile, Status and SectionID are private and reachable only through
 * their accessors. No value is checked or converted, so DOB and the number fields keep whatever
 * text they are given.
 */
package com.welderio.school.successhighschool.admissions;

public class EnquiryStudentsData {
    /**
     * Public and also exposed through getSUIDAI and setSUIDAI, so it may be written either way.
     */
    public String SUIDAI;
    private String AppliedClassName,SchoolAdmissionID,Corr_Mobile,Status,SectionID;
    public String schoolID;
    public String AppliedClass_LU_ID;
    public String Firstname;
    public String RollNumber;
    public String AdmissionNumber;
    public String DOB;
    public String Gender;

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getSUIDAI() {
        return SUIDAI;
    }

    public void setSUIDAI(String SUIDAI) {
        this.SUIDAI = SUIDAI;
    }

    public String getRollNumber() {
        return RollNumber;
    }

    public void setRollNumber(String rollNumber) {
        RollNumber = rollNumber;
    }

    public String getAdmissionNumber() {
        return AdmissionNumber;
    }

    public void setAdmissionNumber(String admissionNumber) {
        AdmissionNumber = admissionNumber;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }


    public String getAppliedClass_LU_ID() {
        return AppliedClass_LU_ID;
    }

    public void setAppliedClass_LU_ID(String appliedClass_LU_ID) {
        AppliedClass_LU_ID = appliedClass_LU_ID;
    }

    public String getCorr_Mobile() {
        return Corr_Mobile;
    }

    public void setCorr_Mobile(String corr_Mobile) {
        Corr_Mobile = corr_Mobile;
    }

    public String getSchoolAdmissionID() {
        return SchoolAdmissionID;
    }

    public void setSchoolAdmissionID(String schoolAdmissionID) {
        SchoolAdmissionID = schoolAdmissionID;
    }


    public String getAppliedClassName() {
        return AppliedClassName;
    }

    /**
     * The getter is spelled getschoolID, with a lowercase s, while its setter is setSchoolID, so
     * call sites must use this exact spelling.
     */
    public String getschoolID() {
        return schoolID;
    }

    public String getStatus() {
        return Status;
    }

    public void setAppliedClassName(String appliedClassName) {
        AppliedClassName = appliedClassName;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
