/*
 * Looks up fifteen views by id in a view tree and stores them in the matching fields of an
 * Admissionslist activity, then clears those fields on unbind. Construct it on the UI thread once
 * the layout is set, keep the returned Unbinder, and call unbind once when the views are no longer
 * needed.
 */
package com.welderio.school.successhighschool.admissions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Admissionslist_ViewBinding implements Unbinder {
  private Admissionslist target;

  @UiThread
  public Admissionslist_ViewBinding(Admissionslist target) {
    // Uses the window's decor view as the root, so setContentView must already have run or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Admissionslist_ViewBinding(Admissionslist target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the tree or the view is not of the
    // given class, and the quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Several fields differ from their ids (txtSections from txtHMSections, txtName from
    // txtHeaderName, fab from homework_fab), so renaming a layout id means changing it here too.
    target.txtSections = Utils.findRequiredViewAsType(source, R.id.txtHMSections, "field 'txtSections'", TextView.class);
    target.total_students = Utils.findRequiredViewAsType(source, R.id.total_students, "field 'total_students'", TextView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtyear = Utils.findRequiredViewAsType(source, R.id.txtyear, "field 'txtyear'", TextView.class);
    target.schoolHolidaysrelativeLayout = Utils.findRequiredViewAsType(source, R.id.schoolHolidays, "field 'schoolHolidaysrelativeLayout'", RelativeLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.homework_fab, "field 'fab'", ImageButton.class);
    target.listAttendce = Utils.findRequiredViewAsType(source, R.id.listAttendce, "field 'listAttendce'", RecyclerView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.layAttSections = Utils.findRequiredViewAsType(source, R.id.layAttSections, "field 'layAttSections'", LinearLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    target.txtSync = Utils.findRequiredViewAsType(source, R.id.txtSync, "field 'txtSync'", TextView.class);
    target.txtoffline = Utils.findRequiredViewAsType(source, R.id.txtoffline, "field 'txtoffline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Admissionslist target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be freed after the activity is
    // destroyed.
    target.toolbar = null;
    target.txtSections = null;
    target.total_students = null;
    target.txtMainSchoolName = null;
    target.txtName = null;
    target.txtyear = null;
    target.schoolHolidaysrelativeLayout = null;
    target.fab = null;
    target.listAttendce = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.layAttSections = null;
    target.imgPic = null;
    target.txtSync = null;
    target.txtoffline = null;
  }
}
