package com.welderio.school.successhighschool.notifications;

/**
 * One predefined SMS text: its title and the text it adds.
 */
public class PredefinedTemplateBean {
    private String Title;
    private String TemplateDescription;

    public String getTitle() {
        return Title;
    }

    public String getTemplateDescription() {
        return TemplateDescription;
    }
}
