/*
 * Connects each @BindView field of BookSubmittedActivity to its view under a root view and sets
 * them all back to null on unbind. The single-argument constructor searches the window's decor
 * view, so it is only useful after setContentView. A missing view or one of the wrong type makes
 * construction fail, and the quoted field description names the field in that error.
 */
package com.welderio.school.successhighschool.library;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookSubmittedActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fields to clear; it is set to null on the first unbind.
   */
  private BookSubmittedActivity target;

  @UiThread
  public BookSubmittedActivity_ViewBinding(BookSubmittedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSubmittedActivity_ViewBinding(BookSubmittedActivity target, View source) {
    this.target = target;

    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // The field is declared as a plain View, so no type check or cast is done.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSubmittedActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
