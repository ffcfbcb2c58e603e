/*
 * Binds the header, section picker, sync and offline views and the list of IdCardsActivity, and
 * clears them again on unbind.
 */
package com.welderio.school.successhighschool.idcards;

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

/**
 * Each instance serves one IdCardsActivity. The constructor writes the activity's view fields, and
 * unbind sets them back to null, so the activity's code must not read these fields before binding
 * or after unbinding.
 */
public class IdCardsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings are already
   * cleared.
   */
  private IdCardsActivity target;

  /**
   * Looks the views up under the activity window's decor view, so the content view must already be
   * set, or the required lookups below fail.
   */
  @UiThread
  public IdCardsActivity_ViewBinding(IdCardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another type, makes ButterKnife throw an
   * IllegalStateException whose message includes the given "field '…'" text, and the fields after
   * it stay unset. Some ids differ from the field names: listIdCards is R.id.listIdcards, laySec
   * is R.id.layIdCardSec and imgLogoOuterRing is R.id.imgHeaderLogoOuter.
   */
  @UiThread
  public IdCardsActivity_ViewBinding(IdCardsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    // Bound as a plain View, so no cast check applies and a view of any type with this id is
    // accepted.
    target.viewHeader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewHeader'");
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.listIdCards = Utils.findRequiredViewAsType(source, R.id.listIdcards, "field 'listIdCards'", RecyclerView.class);
    target.eventsRelativeView = Utils.findRequiredViewAsType(source, R.id.eventsRelativeView, "field 'eventsRelativeView'", RelativeLayout.class);
    target.laySec = Utils.findRequiredViewAsType(source, R.id.layIdCardSec, "field 'laySec'", LinearLayout.class);
    target.txtSec = Utils.findRequiredViewAsType(source, R.id.txtIdcardSec, "field 'txtSec'", TextView.class);
    target.txtSync = Utils.findRequiredViewAsType(source, R.id.txtSync, "field 'txtSync'", TextView.class);
    target.txtoffline = Utils.findRequiredViewAsType(source, R.id.txtoffline, "field 'txtoffline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardsActivity target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the activity object from holding its old view tree after
    // unbinding.
    target.toolbar = null;
    target.imgLogoOuterRing = null;
    target.imgLogo = null;
    target.imgPic = null;
    target.txtName = null;
    target.txtClass = null;
    target.txtType = null;
    target.viewHeader = null;
    target.txtMainSchoolName = null;
    target.listIdCards = null;
    target.eventsRelativeView = null;
    target.laySec = null;
    target.txtSec = null;
    target.txtSync = null;
    target.txtoffline = null;
  }
}
