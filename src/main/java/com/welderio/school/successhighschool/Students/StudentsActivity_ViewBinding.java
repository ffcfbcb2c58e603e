/*
 * Connects StudentsActivity's view fields to the views in its layout, and clears them again. The
 * one-argument constructor searches the window's decor view, so it only works after
 * setContentView. The two-argument constructor looks up each id under source and fails through
 * Utils when a view is missing or has the wrong type. unbind nulls the target reference and every
 * field, and a second call throws IllegalStateException.
 */
package com.welderio.school.successhighschool.Students;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private StudentsActivity target;

  @UiThread
  public StudentsActivity_ViewBinding(StudentsActivity target) {
    // The decor view covers the whole content set by setContentView, which is why onCreate binds
    // after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentsActivity_ViewBinding(StudentsActivity target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which binding broke.
    target.txtclass = Utils.findRequiredViewAsType(source, R.id.txtclass, "field 'txtclass'", TextView.class);
    target.layclass = Utils.findRequiredViewAsType(source, R.id.layclass, "field 'layclass'", LinearLayout.class);
    target.txtsubject = Utils.findRequiredViewAsType(source, R.id.txtsubject, "field 'txtsubject'", TextView.class);
    target.laysubject = Utils.findRequiredViewAsType(source, R.id.laysubject, "field 'laysubject'", LinearLayout.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // viewheader is declared as a plain View, so no type check or cast is needed.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    target.rv_studentList = Utils.findRequiredViewAsType(source, R.id.rv_studentList, "field 'rv_studentList'", RecyclerView.class);
    target.schoolHolidaysrelativeLayout = Utils.findRequiredViewAsType(source, R.id.schoolHolidays, "field 'schoolHolidaysrelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above
    // instead of touching the activity.
    this.target = null;

    target.txtclass = null;
    target.layclass = null;
    target.txtsubject = null;
    target.laysubject = null;
    target.txtClass = null;
    target.toolbar = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtMainSchoolName = null;
    target.txtName = null;
    target.txtType = null;
    target.imgPic = null;
    target.viewheader = null;
    target.rv_studentList = null;
    target.schoolHolidaysrelativeLayout = null;
  }
}
