package com.welderio.school.successhighschool.admissions;

/**
 * Element type of the enquiry form's unused admissionlist field; it holds nothing.
 */
public class GetAdmissionStudentDetails {
}
