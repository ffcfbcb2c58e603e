package com.welderio.school.successhighschool.reports;

/**
 * Earlier marks list adapter, named only by an unused field of Fragment_Marks; MarksAdapterNew
 * does the work.
 */
public class MarksAdapter {
}
