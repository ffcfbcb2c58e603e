package com.welderio.school.successhighschool.admissions;

/**
 * Page count source of the admissions list; the list shows every enquiry, so it holds no items.
 */
public class PaginatorAdmissionlist {
    public static int TOTAL_NUM_ITEMS;
}
