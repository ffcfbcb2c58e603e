/*
 * Connects the view fields of BooksIssueActivity to views under a root view: a date strip with its
 * "today" layout, a month title, a reports list, a sections selector, an image button, a
 * select-data prompt, and the same coloured header used on the other library screens. The
 * one-argument constructor uses the window's decor view, so it only finds views once the
 * activity's layout is set. unbind nulls the same fields and may run only once.
 */
package com.welderio.school.successhighschool.library;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BooksIssueActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which reads it, clears it, and then uses the local copy to null each field.
   */
  private BooksIssueActivity target;

  @UiThread
  public BooksIssueActivity_ViewBinding(BooksIssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BooksIssueActivity_ViewBinding(BooksIssueActivity target, View source) {
    this.target = target;

    // The layout ids differ from the field names here (layoutHMToday, txtHmToday), so renaming an
    // id in the layout has to be matched in this lookup or construction fails.
    target.layoutToday = Utils.findRequiredViewAsType(source, R.id.layoutHMToday, "field 'layoutToday'", LinearLayout.class);
    target.txtToday = Utils.findRequiredViewAsType(source, R.id.txtHmToday, "field 'txtToday'", TextView.class);
    target.listDates = Utils.findRequiredViewAsType(source, R.id.listDates, "field 'listDates'", RecyclerView.class);
    // txtMonthName is bound to the view with id txtDemoTitle, so that view is the one the activity
    // writes the month name into.
    target.txtMonthName = Utils.findRequiredViewAsType(source, R.id.txtDemoTitle, "field 'txtMonthName'", TextView.class);
    target.listReports = Utils.findRequiredViewAsType(source, R.id.listReports, "field 'listReports'", RecyclerView.class);
    target.laySections = Utils.findRequiredViewAsType(source, R.id.layAttSections, "field 'laySections'", LinearLayout.class);
    target.txtSections = Utils.findRequiredViewAsType(source, R.id.txtAttSections, "field 'txtSections'", TextView.class);
    // The view with id homework_fab must be an ImageButton, because findRequiredViewAsType checks
    // the type and fails on a mismatch.
    target.fab = Utils.findRequiredViewAsType(source, R.id.homework_fab, "field 'fab'", ImageButton.class);
    target.txtselectdata = Utils.findRequiredViewAsType(source, R.id.txtselectdata, "field 'txtselectdata'", TextView.class);
    target.layselectdata = Utils.findRequiredViewAsType(source, R.id.layselectdata, "field 'layselectdata'", LinearLayout.class);
    // From here the header lookups use the same ids as BookSubmittedActivity_ViewBinding, so both
    // layouts have to contain these header views.
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // viewheader is only a View, so it is found without a type check.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksIssueActivity target = this.target;
    // Calling unbind twice throws, so whoever holds this Unbinder must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a field added to one list has to
    // be added to the other.
    target.layoutToday = null;
    target.txtToday = null;
    target.listDates = null;
    target.txtMonthName = null;
    target.listReports = null;
    target.laySections = null;
    target.txtSections = null;
    target.fab = null;
    target.txtselectdata = null;
    target.layselectdata = null;
    target.txtClass = null;
    target.toolbar = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtMainSchoolName = null;
    target.txtName = null;
    target.txtType = null;
    target.imgPic = null;
    target.viewheader = null;
  }
}
