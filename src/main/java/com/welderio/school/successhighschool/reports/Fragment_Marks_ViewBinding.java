/*
 * Connects Fragment_Marks's view fields to the views of its layout by id, and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as the root, so it
 * only works after the content view has been set. findRequiredViewAsType throws if an id is
 * missing or the view has another type, and its message names the field. unbind clears the stored
 * target before the fields, so a second call throws instead of running twice.
 */
package com.welderio.school.successhighschool.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

public class Fragment_Marks_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It also serves as the already-unbound flag.
   */
  private Fragment_Marks target;

  @UiThread
  public Fragment_Marks_ViewBinding(Fragment_Marks target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Fragment_Marks_ViewBinding(Fragment_Marks target, View source) {
    this.target = target;

    target.txtsections = Utils.findRequiredViewAsType(source, R.id.txtsections, "field 'txtsections'", TextView.class);
    target.txtexam = Utils.findRequiredViewAsType(source, R.id.txtexam, "field 'txtexam'", TextView.class);
    target.txtsubject = Utils.findRequiredViewAsType(source, R.id.txtsubject, "field 'txtsubject'", TextView.class);
    target.txtmaxmarks = Utils.findRequiredViewAsType(source, R.id.txtmaxmarks, "field 'txtmaxmarks'", TextView.class);
    target.laysections = Utils.findRequiredViewAsType(source, R.id.laysections, "field 'laysections'", LinearLayout.class);
    // This field is bound to id schoolHolidays, not to an id of the same name.
    target.schoolHolidaysrelativeLayout = Utils.findRequiredViewAsType(source, R.id.schoolHolidays, "field 'schoolHolidaysrelativeLayout'", RelativeLayout.class);
    target.layexam = Utils.findRequiredViewAsType(source, R.id.layexam, "field 'layexam'", LinearLayout.class);
    target.laysubject = Utils.findRequiredViewAsType(source, R.id.laysubject, "field 'laysubject'", LinearLayout.class);
    target.Liststudents = Utils.findRequiredViewAsType(source, R.id.Liststudents, "field 'Liststudents'", RecyclerView.class);
    target.btnsvae = Utils.findRequiredViewAsType(source, R.id.btnsvae, "field 'btnsvae'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Marks target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity once unbind returns.
    this.target = null;

    target.txtsections = null;
    target.txtexam = null;
    target.txtsubject = null;
    target.txtmaxmarks = null;
    target.laysections = null;
    target.schoolHolidaysrelativeLayout = null;
    target.layexam = null;
    target.laysubject = null;
    target.Liststudents = null;
    target.btnsvae = null;
  }
}
