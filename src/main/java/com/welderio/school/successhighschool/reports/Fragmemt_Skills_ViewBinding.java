/*
 * Connects Fragmemt_Skills' annotated fields and click methods to its layout, in the form
 * ButterKnife.bind(this) uses at runtime. The constructor looks up each required view by ID, casts
 * it, stores it in the activity, and wraps the two layout clicks in debouncing listeners that call
 * chooseSections and selectExam. unbind reverses this by nulling the activity's view fields and
 * detaching the listeners. It can run only once, because a second call finds target already null
 * and throws.
 */
package com.welderio.school.successhighschool.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

public class Fragmemt_Skills_ViewBinding implements Unbinder {
  private Fragmemt_Skills target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131362263;

  private View view2131362262;

  @UiThread
  public Fragmemt_Skills_ViewBinding(Fragmemt_Skills target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Fragmemt_Skills_ViewBinding(final Fragmemt_Skills target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from the layout, which stops binding with a
    // message that names the field.
    target.listReports = Utils.findRequiredViewAsType(source, R.id.listReports, "field 'listReports'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layRepSections, "field 'laySections' and method 'chooseSections'");
    target.laySections = Utils.castView(view, R.id.layRepSections, "field 'laySections'", LinearLayout.class);
    view2131362263 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSections();
      }
    });
    view = Utils.findRequiredView(source, R.id.layRepExam, "field 'layExams' and method 'selectExam'");
    target.layExams = Utils.castView(view, R.id.layRepExam, "field 'layExams'", LinearLayout.class);
    view2131362262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExam();
      }
    });
    target.txtSections = Utils.findRequiredViewAsType(source, R.id.txtRepSection, "field 'txtSections'", TextView.class);
    target.txtExam = Utils.findRequiredViewAsType(source, R.id.txtRepExam, "field 'txtExam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragmemt_Skills target = this.target;
    // Guards against a second unbind, since the fields and listeners have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listReports = null;
    target.laySections = null;
    target.layExams = null;
    target.txtSections = null;
    target.txtExam = null;

    view2131362263.setOnClickListener(null);
    view2131362263 = null;
    view2131362262.setOnClickListener(null);
    view2131362262 = null;
  }
}
