package com.welderio.school.successhighschool.notifications;

/**
 * One SMS template title.
 */
public class TemplatesBean {
    private String Title;

    public String getTitle() {
        return Title;
    }
}
