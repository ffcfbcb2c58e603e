package com.welderio.school.successhighschool.qrreader;

/**
 * Element type of QRReaderActivity's unused employees list; it holds nothing.
 */
public class Employee {
}
