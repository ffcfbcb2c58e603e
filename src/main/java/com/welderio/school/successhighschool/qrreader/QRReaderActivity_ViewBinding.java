/*
 * ButterKnife binder that assigns each @BindView field of QRReaderActivity from the inflated
 * layout, and later clears those fields again. The constructor looks up every id in the given root
 * view. unbind nulls the same fields so the activity no longer holds its views.
 */
package com.welderio.school.successhighschool.qrreader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QRReaderActivity_ViewBinding implements Unbinder {
  private QRReaderActivity target;

  @UiThread
  public QRReaderActivity_ViewBinding(QRReaderActivity target) {
    // Binding against the window's decor view lets an activity be bound without passing a root, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRReaderActivity_ViewBinding(QRReaderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type, so the layout must contain all twelve ids.
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.buttonqrscanner = Utils.findRequiredViewAsType(source, R.id.buttonqrscanner, "field 'buttonqrscanner'", TextView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.totalstudents = Utils.findRequiredViewAsType(source, R.id.totalstudents, "field 'totalstudents'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // viewheader is a plain View field, so no type is checked for it.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    target.listAttendce = Utils.findRequiredViewAsType(source, R.id.listAttendce, "field 'listAttendce'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRReaderActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtClass = null;
    target.toolbar = null;
    target.imgLogo = null;
    target.buttonqrscanner = null;
    target.imgLogoOuterRing = null;
    target.txtMainSchoolName = null;
    target.txtName = null;
    target.txtType = null;
    target.totalstudents = null;
    target.imgPic = null;
    target.viewheader = null;
    target.listAttendce = null;
  }
}
