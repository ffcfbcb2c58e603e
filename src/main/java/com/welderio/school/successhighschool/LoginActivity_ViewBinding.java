/*
 * Copies the eight login-screen views from the layout into LoginActivity's package-visible fields
 * and nulls them on unbind. It must be constructed after the content view is set, since the
 * one-argument form searches the window's decor view. findRequiredViewAsType fails at once if an
 * id is missing or has another type. unbind may run only once and leaves the activity without view
 * references.
 */
package com.welderio.school.successhighschool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'inputName'", EditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", EditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sigin, "field 'btnSignIn'", Button.class);
    target.imgParent = Utils.findRequiredViewAsType(source, R.id.imgLoginParent, "field 'imgParent'", ImageView.class);
    target.imgTeacher = Utils.findRequiredViewAsType(source, R.id.imgLoginTeacher, "field 'imgTeacher'", ImageView.class);
    target.imgAdmin = Utils.findRequiredViewAsType(source, R.id.imgLoginAdmin, "field 'imgAdmin'", ImageView.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txtForgotPassword, "field 'txtForgotPassword'", TextView.class);
    target.tv_stateSelection = Utils.findRequiredViewAsType(source, R.id.tv_stateSelection, "field 'tv_stateSelection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released even while the activity object lives on.
    target.inputName = null;
    target.inputPassword = null;
    target.btnSignIn = null;
    target.imgParent = null;
    target.imgTeacher = null;
    target.imgAdmin = null;
    target.txtForgotPassword = null;
    target.tv_stateSelection = null;
  }
}
