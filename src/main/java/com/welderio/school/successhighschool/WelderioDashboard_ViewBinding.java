/*
 * Looks up the dashboard's views by id under a root view and stores each one in the matching field
 * of the WelderioDashboard, then, on unbind, sets every one of those fields back to null. One
 * binding object serves one target: the first unbind releases it, and any later call throws.
 */
package com.welderio.school.successhighschool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WelderioDashboard_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WelderioDashboard target;

  @UiThread
  public WelderioDashboard_ViewBinding(WelderioDashboard target) {
    // Uses the window's decor view as root, so it must run after the layout is set, and it finds
    // ids anywhere in that layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelderioDashboard_ViewBinding(WelderioDashboard target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that message.
    target.imgTeacher = Utils.findRequiredViewAsType(source, R.id.imgHeadTeacherPic, "field 'imgTeacher'", CircleImageView.class);
    target.txtTeacherName = Utils.findRequiredViewAsType(source, R.id.txtTeacherName, "field 'txtTeacherName'", TextView.class);
    target.txtTeacherSection = Utils.findRequiredViewAsType(source, R.id.txtTeacherSection, "field 'txtTeacherSection'", TextView.class);
    target.txtTeacherPhone = Utils.findRequiredViewAsType(source, R.id.txtTeacherPhone, "field 'txtTeacherPhone'", TextView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.listDashboard = Utils.findRequiredViewAsType(source, R.id.listDashboard, "field 'listDashboard'", GridView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.studentImage = Utils.findRequiredViewAsType(source, R.id.imgStudnent, "field 'studentImage'", CircleImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txtStudentName, "field 'txtStudentName'", TextView.class);
    target.txtStudentSchool = Utils.findRequiredViewAsType(source, R.id.txtStudentSchoolName, "field 'txtStudentSchool'", TextView.class);
    target.listStudents = Utils.findRequiredViewAsType(source, R.id.listStudentsList, "field 'listStudents'", RecyclerView.class);
    // The teacher and student header groups are both required, so the layout must contain both
    // even when one is hidden.
    target.layoutTeacher = Utils.findRequiredViewAsType(source, R.id.layoutHeadTeacher, "field 'layoutTeacher'", RelativeLayout.class);
    target.layoutStudnet = Utils.findRequiredViewAsType(source, R.id.layoutHeadStudent, "field 'layoutStudnet'", LinearLayout.class);
    target.laybranch = Utils.findRequiredViewAsType(source, R.id.laybranch, "field 'laybranch'", LinearLayout.class);
    target.txtbranch = Utils.findRequiredViewAsType(source, R.id.txtbranch, "field 'txtbranch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelderioDashboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object stops holding the activity.
    this.target = null;

    target.imgTeacher = null;
    target.txtTeacherName = null;
    target.txtTeacherSection = null;
    target.txtTeacherPhone = null;
    target.txtMainSchoolName = null;
    target.listDashboard = null;
    target.toolbar = null;
    target.studentImage = null;
    target.txtStudentName = null;
    target.txtStudentSchool = null;
    target.listStudents = null;
    target.layoutTeacher = null;
    target.layoutStudnet = null;
    target.laybranch = null;
    target.txtbranch = null;
  }
}
