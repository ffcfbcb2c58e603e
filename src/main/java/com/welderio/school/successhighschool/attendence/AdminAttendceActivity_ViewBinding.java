/*
 * Looks up the admin attendance screen's views by id under a root view, storing each in the
 * matching field of the AdminAttendceActivity, and unbind sets all of them back to null. A binding
 * serves one target: the first unbind releases it and a second call throws.
 */
package com.welderio.school.successhighschool.attendence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

public class AdminAttendceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private AdminAttendceActivity target;

  @UiThread
  public AdminAttendceActivity_ViewBinding(AdminAttendceActivity target) {
    // Roots the lookup at the window's decor view, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminAttendceActivity_ViewBinding(AdminAttendceActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field.
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtAttendenceStatus, "field 'txtStatus'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.listAttendence = Utils.findRequiredViewAsType(source, R.id.listAttendce, "field 'listAttendence'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtAttendencNoData, "field 'txtNoData'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnAttendenceSubmit, "field 'btnSubmit'", Button.class);
    // The student and employee radio buttons and the sections row must all exist in the layout, or
    // binding fails.
    target.rbStudent = Utils.findRequiredViewAsType(source, R.id.rbAttendenceStudent, "field 'rbStudent'", RadioButton.class);
    target.rbEmploye = Utils.findRequiredViewAsType(source, R.id.rbAttendenceEmployees, "field 'rbEmploye'", RadioButton.class);
    target.laySections = Utils.findRequiredViewAsType(source, R.id.layAttSections, "field 'laySections'", LinearLayout.class);
    target.txtSections = Utils.findRequiredViewAsType(source, R.id.txtAttSections, "field 'txtSections'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminAttendceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity.
    this.target = null;

    // After this the activity holds no references to these views.
    target.txtStatus = null;
    target.toolbar = null;
    target.txtMainSchoolName = null;
    target.listAttendence = null;
    target.txtNoData = null;
    target.btnSubmit = null;
    target.rbStudent = null;
    target.rbEmploye = null;
    target.laySections = null;
    target.txtSections = null;
    target.txtName = null;
    target.txtClass = null;
  }
}
