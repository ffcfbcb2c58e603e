package com.welderio.school.successhighschool.notifications;

/**
 * Element type of the send screen's unused groupBeanList field; it holds nothing.
 */
public class GroupBean {
}
