package com.welderio.school.successhighschool.superadmin;

import com.google.gson.annotations.SerializedName;

/**
 * One branch of the super admin's school: the name shown in the branch sheet and its id value.
 */
public class SuperAdminSchoolsobject {
    @SerializedName("category")
    private String category;
    @SerializedName("value")
    private String value;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
