/*
 * Binds the view fields of PaymentsActivity to the views of its layout and clears them again. The
 * one-argument constructor searches from the window's decor view, and the two-argument one assigns
 * each field by id, failing if a view is missing or of the wrong type. unbind may run only once;
 * it forgets the activity and nulls every field so the views are no longer referenced through it.
 */
package com.welderio.school.successhighschool.payments;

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

public class PaymentsActivity_ViewBinding implements Unbinder {
  private PaymentsActivity target;

  @UiThread
  public PaymentsActivity_ViewBinding(PaymentsActivity target) {
    // Uses the decor view as the search root so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentsActivity_ViewBinding(PaymentsActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a missing id or wrong view type points
    // straight to the field concerned.
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.listfeestudentdetails = Utils.findRequiredViewAsType(source, R.id.listfeestudentdetails, "field 'listfeestudentdetails'", RecyclerView.class);
    target.listpaymentstudentdetails = Utils.findRequiredViewAsType(source, R.id.listpaymentstudentdetails, "field 'listpaymentstudentdetails'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txttotalfeecharges = Utils.findRequiredViewAsType(source, R.id.txttotalfeecharges, "field 'txttotalfeecharges'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.txttotaldiscount = Utils.findRequiredViewAsType(source, R.id.txttotaldiscount, "field 'txttotaldiscount'", TextView.class);
    target.txttotaldues = Utils.findRequiredViewAsType(source, R.id.txttotaldues, "field 'txttotaldues'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // viewheader is declared as a plain View, so this lookup needs no type cast.
    target.viewheader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewheader'");
    target.paynowbutton = Utils.findRequiredViewAsType(source, R.id.paynowbutton, "field 'paynowbutton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentsActivity target = this.target;
    // A second call finds target already null and throws, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what lets the check above catch any later call.
    this.target = null;

    target.txtClass = null;
    target.listfeestudentdetails = null;
    target.listpaymentstudentdetails = null;
    target.toolbar = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtMainSchoolName = null;
    target.txtName = null;
    target.txttotalfeecharges = null;
    target.txtType = null;
    target.txttotaldiscount = null;
    target.txttotaldues = null;
    target.imgPic = null;
    target.viewheader = null;
    target.paynowbutton = null;
  }
}
