/*
 * Binds the header and the holiday form views of AddHolidaysActivity, and clears them again on
 * unbind.
 */
package com.welderio.school.successhighschool.holidays;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Follows the ButterKnife Unbinder contract for AddHolidaysActivity: the constructors assign every
 * bound view field of the activity, and unbind sets the same fields back to null.
 */
public class AddHolidaysActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and the first unbind; unbind uses its null value to detect a
   * second call.
   */
  private AddHolidaysActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups below fail.
   */
  @UiThread
  public AddHolidaysActivity_ViewBinding(AddHolidaysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHolidaysActivity_ViewBinding(AddHolidaysActivity target, View source) {
    // Kept so that unbind can later clear the fields of this same activity.
    this.target = target;

    // Each findRequired call throws IllegalStateException, quoting the given field text, when the
    // id is not in source. The AsType form also fails when the view has another class, so any
    // change to these ids or view types needs a matching change here. viewHeader is found as a
    // plain View and gets no type check.
    target.viewHeader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewHeader'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTemplate = Utils.findRequiredViewAsType(source, R.id.txtSNTemplate, "field 'txtTemplate'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // Field names follow the layout ids only loosely: layTemplate comes from R.id.laySNTemplate
    // and editTitle from R.id.editAddHolidayName. Trace a view by its id, not by the field name.
    target.layTemplate = Utils.findRequiredViewAsType(source, R.id.laySNTemplate, "field 'layTemplate'", LinearLayout.class);
    target.layFrom = Utils.findRequiredViewAsType(source, R.id.layFromDate, "field 'layFrom'", LinearLayout.class);
    target.layTo = Utils.findRequiredViewAsType(source, R.id.layToDate, "field 'layTo'", LinearLayout.class);
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.txtAddHolidaysFrom, "field 'txtFrom'", TextView.class);
    target.txtTo = Utils.findRequiredViewAsType(source, R.id.txtAddHolidaysTo, "field 'txtTo'", TextView.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.editAddHolidayMessage, "field 'editMessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnHolidaySend, "field 'btnSend'", Button.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.editAddHolidayName, "field 'editTitle'", EditText.class);
    target.chAddSchoolName = Utils.findRequiredViewAsType(source, R.id.chAddSchool, "field 'chAddSchoolName'", CheckBox.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtMessageCount = Utils.findRequiredViewAsType(source, R.id.txtHolidayMsgCount, "field 'txtMessageCount'", TextView.class);
  }

  /**
   * Subclass bindings that override unbind must call this one, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddHolidaysActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, and the fields below are cleared through the local
    // copy.
    this.target = null;

    // Every field the constructor sets is nulled here, so the activity holds no views after
    // unbind. A field added to the constructor needs a line here too.
    target.viewHeader = null;
    target.toolbar = null;
    target.txtTemplate = null;
    target.imgLogo = null;
    target.txtType = null;
    target.txtMainSchoolName = null;
    target.txtClass = null;
    target.txtName = null;
    target.imgPic = null;
    target.layTemplate = null;
    target.layFrom = null;
    target.layTo = null;
    target.txtFrom = null;
    target.txtTo = null;
    target.editMessage = null;
    target.btnSend = null;
    target.editTitle = null;
    target.chAddSchoolName = null;
    target.imgLogoOuterRing = null;
    target.txtMessageCount = null;
  }
}
