/*
 * The constructor fills twenty-seven view fields of SendNotificationActivity from the given root.
 * Every lookup is required and type-checked, and the one-argument form takes the window's decor
 * view as the root. unbind nulls the same fields and its own target reference, and it throws if
 * called again. The activity must bind after its content view exists and must unbind only once.
 */
package com.welderio.school.successhighschool.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the send-SMS screen's views by id and clears them on unbind.
 */
public class SendNotificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null state is what makes a repeated unbind throw.
   */
  private SendNotificationActivity target;

  @UiThread
  public SendNotificationActivity_ViewBinding(SendNotificationActivity target) {
    // The decor view holds the content view only after setContentView, so bind after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNotificationActivity_ViewBinding(SendNotificationActivity target, View source) {
    // A missing or wrongly typed view stops binding at that lookup with an IllegalStateException.
    // Later fields then stay null.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    // A plain View lookup with no cast check: any view type with this id is accepted.
    target.viewHeader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewHeader'");
    // The group, template and sub-template pickers each pair a LinearLayout with its TextView, so
    // both ids of a pair must exist in the layout.
    target.layGroup = Utils.findRequiredViewAsType(source, R.id.laySNGroup, "field 'layGroup'", LinearLayout.class);
    target.txtGroup = Utils.findRequiredViewAsType(source, R.id.txtSNGroup, "field 'txtGroup'", TextView.class);
    target.layTemplate = Utils.findRequiredViewAsType(source, R.id.laySNTemplate, "field 'layTemplate'", LinearLayout.class);
    target.txtTemplate = Utils.findRequiredViewAsType(source, R.id.txtSNTemplate, "field 'txtTemplate'", TextView.class);
    target.laySubTemplate = Utils.findRequiredViewAsType(source, R.id.laySNSubTemplate, "field 'laySubTemplate'", LinearLayout.class);
    target.txtSubTemplate = Utils.findRequiredViewAsType(source, R.id.txtSNSubTemplate, "field 'txtSubTemplate'", TextView.class);
    // Both radio buttons are required, so the layout must keep both the text and the audio option.
    target.rbtext = Utils.findRequiredViewAsType(source, R.id.rbtext, "field 'rbtext'", RadioButton.class);
    target.rbaudio = Utils.findRequiredViewAsType(source, R.id.rbaudio, "field 'rbaudio'", RadioButton.class);
    // editMessage is bound to R.id.teacher_lesson, an id that does not follow the field name.
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.teacher_lesson, "field 'editMessage'", EditText.class);
    target.txtsmsCount = Utils.findRequiredViewAsType(source, R.id.txtsmsCount, "field 'txtsmsCount'", TextView.class);
    target.txtMessageCount = Utils.findRequiredViewAsType(source, R.id.txtMessageCount, "field 'txtMessageCount'", TextView.class);
    target.lay1 = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'lay1'", LinearLayout.class);
    target.lay2 = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'lay2'", LinearLayout.class);
    // checkBox is R.id.chAddSchool and must be a CheckBox or a subclass, or the typed lookup
    // throws.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.chAddSchool, "field 'checkBox'", CheckBox.class);
    target.button_recharge = Utils.findRequiredViewAsType(source, R.id.button_recharge, "field 'button_recharge'", Button.class);
    // btnSubmit is R.id.button_save. The audio buttons below are R.id.buttonplay and
    // R.id.buttonrecord, so search the layout by these ids.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'btnSubmit'", Button.class);
    target.buttonPlayLastRecordAudio = Utils.findRequiredViewAsType(source, R.id.buttonplay, "field 'buttonPlayLastRecordAudio'", Button.class);
    target.buttonStart = Utils.findRequiredViewAsType(source, R.id.buttonrecord, "field 'buttonStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendNotificationActivity target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-seven fields, so the activity keeps no view references after unbinding.
    target.toolbar = null;
    target.imgPic = null;
    target.txtClass = null;
    target.txtName = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtType = null;
    target.txtMainSchoolName = null;
    target.viewHeader = null;
    target.layGroup = null;
    target.txtGroup = null;
    target.layTemplate = null;
    target.txtTemplate = null;
    target.laySubTemplate = null;
    target.txtSubTemplate = null;
    target.rbtext = null;
    target.rbaudio = null;
    target.editMessage = null;
    target.txtsmsCount = null;
    target.txtMessageCount = null;
    target.lay1 = null;
    target.lay2 = null;
    target.checkBox = null;
    target.button_recharge = null;
    target.btnSubmit = null;
    target.buttonPlayLastRecordAudio = null;
    target.buttonStart = null;
  }
}
