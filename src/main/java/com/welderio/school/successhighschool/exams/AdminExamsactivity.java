package com.welderio.school.successhighschool.exams;

/**
 * Admin's exams screen: the school's exams by category, as Examsactivity shows them.
 */
public class AdminExamsactivity extends Examsactivity {
}
