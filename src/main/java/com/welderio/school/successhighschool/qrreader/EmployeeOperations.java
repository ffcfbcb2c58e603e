package com.welderio.school.successhighschool.qrreader;

/**
 * Type of QRReaderActivity's unused employeeOps field; it does nothing.
 */
public class EmployeeOperations {
}
