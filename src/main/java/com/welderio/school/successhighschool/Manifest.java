/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.welderio.school.successhighschool;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.welderio.school.successhighschool.permission.C2D_MESSAGE";
  }
}
