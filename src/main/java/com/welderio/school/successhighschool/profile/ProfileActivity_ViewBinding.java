/*
 * The constructor copies nineteen views of the profile layout into ProfileActivity's fields. Each
 * view is found by id under the given root and cast-checked, and the one-argument form uses the
 * window's decor view as that root. unbind later nulls all nineteen fields and the target, and a
 * second unbind throws. Unlike the other screens' bindings, no header logo ring, type label or
 * header view is bound here, so binding needs none of those ids.
 */
package com.welderio.school.successhighschool.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

/**
 * Binds the profile screen's views by id and clears them on unbind.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Call this only after setContentView, because the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    // Any missing id or mismatched type throws an IllegalStateException here. Fields bound before
    // that point stay set.
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    // imgPic is bound to R.id.imgHeaderLogo, the id other screens bind as imgLogo. The ImageView
    // type check accepts any ImageView subclass.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgPic'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editProfileEmail, "field 'editEmail'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editProfileName, "field 'editName'", EditText.class);
    target.editProfilelName = Utils.findRequiredViewAsType(source, R.id.editProfilelName, "field 'editProfilelName'", EditText.class);
    target.editDob = Utils.findRequiredViewAsType(source, R.id.editProfileDob, "field 'editDob'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editProfileAddress, "field 'editAddress'", EditText.class);
    target.editAddress2 = Utils.findRequiredViewAsType(source, R.id.editProfileAddress2, "field 'editAddress2'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editProfilePhone, "field 'editPhone'", EditText.class);
    target.editProfileadhar = Utils.findRequiredViewAsType(source, R.id.editProfileadhar, "field 'editProfileadhar'", EditText.class);
    target.layoutProfileadhar = Utils.findRequiredViewAsType(source, R.id.layoutProfileadhar, "field 'layoutProfileadhar'", LinearLayout.class);
    target.layoutProfilelName = Utils.findRequiredViewAsType(source, R.id.layoutProfilelName, "field 'layoutProfilelName'", LinearLayout.class);
    target.txtUploadProfilePic = Utils.findRequiredViewAsType(source, R.id.txtUploadProfilePic, "field 'txtUploadProfilePic'", TextView.class);
    // fab is R.id.fabEditProfile and must be an ImageButton or a subclass.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fabEditProfile, "field 'fab'", ImageButton.class);
    target.layoutProfileChangePsw = Utils.findRequiredViewAsType(source, R.id.layoutProfileChangePsw, "field 'layoutProfileChangePsw'", LinearLayout.class);
    target.layMain = Utils.findRequiredViewAsType(source, R.id.layMain, "field 'layMain'", LinearLayout.class);
    // txtSchoolName is bound to R.id.txtMainSchoolName, so the field name does not match its id.
    target.txtSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtSchoolName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same nineteen fields in the order they were bound, so the activity holds no view
    // references afterwards.
    target.txtName = null;
    target.txtClass = null;
    target.imgPic = null;
    target.toolbar = null;
    target.editEmail = null;
    target.editName = null;
    target.editProfilelName = null;
    target.editDob = null;
    target.editAddress = null;
    target.editAddress2 = null;
    target.editPhone = null;
    target.editProfileadhar = null;
    target.layoutProfileadhar = null;
    target.layoutProfilelName = null;
    target.txtUploadProfilePic = null;
    target.fab = null;
    target.layoutProfileChangePsw = null;
    target.layMain = null;
    target.txtSchoolName = null;
  }
}
