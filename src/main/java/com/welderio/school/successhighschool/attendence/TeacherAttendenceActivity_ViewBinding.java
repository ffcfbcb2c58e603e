/*
 * Connects TeacherAttendenceActivity's annotated fields to views in its layout through
 * ButterKnife. The constructor looks up each required view by id under a root view and stores it
 * in the matching activity field. unbind later sets those same fields back to null.
 */
package com.welderio.school.successhighschool.attendence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

public class TeacherAttendenceActivity_ViewBinding implements Unbinder {
  private TeacherAttendenceActivity target;

  @UiThread
  public TeacherAttendenceActivity_ViewBinding(TeacherAttendenceActivity target) {
    // With no explicit root, the window's decor view is used, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAttendenceActivity_ViewBinding(TeacherAttendenceActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the quoted field when the id is missing or the
    // view has another type.
    target.laySections = Utils.findRequiredViewAsType(source, R.id.layAttSections, "field 'laySections'", LinearLayout.class);
    target.txtSections = Utils.findRequiredViewAsType(source, R.id.txtAttSections, "field 'txtSections'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtAttendencNoData, "field 'txtNoData'", TextView.class);
    target.listAttendence = Utils.findRequiredViewAsType(source, R.id.studentdata_recyclerView, "field 'listAttendence'", RecyclerView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtAttendenceStatus, "field 'txtStatus'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnAttendenceSubmit, "field 'btnSubmit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAttendenceActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laySections = null;
    target.txtSections = null;
    target.txtNoData = null;
    target.listAttendence = null;
    target.txtStatus = null;
    target.btnSubmit = null;
    target.toolbar = null;
    target.txtName = null;
    target.txtClass = null;
    target.txtMainSchoolName = null;
  }
}
