/*
 * Binds the header, the class/teacher pickers, the mode radios, the day strip and the period list
 * of AdminTimeTableActivity, and clears them again on unbind.
 */
package com.welderio.school.successhighschool.timetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity only between binding and unbind. Each assignment below fills a view field of
 * AdminTimeTableActivity that is visible to this package, so renaming one of those fields needs
 * the matching assignment and null-out here as well.
 */
public class AdminTimeTableActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and unbind checks this to refuse a second call.
   */
  private AdminTimeTableActivity target;

  @UiThread
  public AdminTimeTableActivity_ViewBinding(AdminTimeTableActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // the ids below are absent and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminTimeTableActivity_ViewBinding(AdminTimeTableActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws IllegalStateException when the id is missing
    // from source or the view has another type, and the quoted text names the field in that
    // message.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as a plain View, so any view type under this id is accepted.
    target.viewHeader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewHeader'");
    target.laySections = Utils.findRequiredViewAsType(source, R.id.layAttSections, "field 'laySections'", LinearLayout.class);
    target.txtSections = Utils.findRequiredViewAsType(source, R.id.txtAttSections, "field 'txtSections'", TextView.class);
    target.layfaculty = Utils.findRequiredViewAsType(source, R.id.layfaculty, "field 'layfaculty'", LinearLayout.class);
    target.txtfaculty = Utils.findRequiredViewAsType(source, R.id.txtfaculty, "field 'txtfaculty'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", RelativeLayout.class);
    target.listTimeTable = Utils.findRequiredViewAsType(source, R.id.listTimeTable, "field 'listTimeTable'", RecyclerView.class);
    // The two radios are bound separately; nothing here groups them or decides which one is
    // checked.
    target.rbEmploye = Utils.findRequiredViewAsType(source, R.id.rbAttendenceEmployees, "field 'rbEmploye'", RadioButton.class);
    target.rbStudent = Utils.findRequiredViewAsType(source, R.id.rbAttendenceStudent, "field 'rbStudent'", RadioButton.class);
    target.listDates = Utils.findRequiredViewAsType(source, R.id.listDates, "field 'listDates'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminTimeTableActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding drops its activity reference and a repeat call
    // hits the check above.
    this.target = null;

    // Drops the activity's references to the bound views, so code reading these fields after
    // unbind gets null.
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtType = null;
    target.imgPic = null;
    target.txtName = null;
    target.txtClass = null;
    target.txtMainSchoolName = null;
    target.toolbar = null;
    target.viewHeader = null;
    target.laySections = null;
    target.txtSections = null;
    target.layfaculty = null;
    target.txtfaculty = null;
    target.layoutNoData = null;
    target.listTimeTable = null;
    target.rbEmploye = null;
    target.rbStudent = null;
    target.listDates = null;
  }
}
