/*
 * Connects TeacherGivenHomeworkActivity's fields to the add/edit homework layout: the constructor
 * finds each view by id and assigns it, and unbind sets the same fields to null, once. Utils in
 * this file names the imported ButterKnife class. Java resolves a simple name to a type before a
 * package, so the app's Utils package is reached only through full imports such as
 * Utils.FixedHeightGridView.
 */
package com.welderio.school.successhighschool.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import Utils.FixedHeightGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the add/edit homework screen's views by id and clears them on unbind.
 */
public class TeacherGivenHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared by unbind; its null value is how a repeated
   * unbind is detected.
   */
  private TeacherGivenHomeworkActivity target;

  @UiThread
  public TeacherGivenHomeworkActivity_ViewBinding(TeacherGivenHomeworkActivity target) {
    // setContentView must already have run, because the decor view is searched for every required
    // id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherGivenHomeworkActivity_ViewBinding(TeacherGivenHomeworkActivity target, View source) {
    this.target = target;

    // A missing id throws IllegalStateException with the quoted field text, and a view of a
    // different class from the one passed also fails. The layout and this binding must therefore
    // change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lessonText = Utils.findRequiredViewAsType(source, R.id.teacher_lesson, "field 'lessonText'", EditText.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    // imgCap and imgDemo are plain ImageViews. imgPic, imgLogo and imgLogoOuterRing must be
    // CircleImageView, so the header layout has to supply that type.
    target.imgCap = Utils.findRequiredViewAsType(source, R.id.imgHomeCap, "field 'imgCap'", ImageView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txtGIVENSubjects, "field 'txtSubject'", TextView.class);
    target.txtSections = Utils.findRequiredViewAsType(source, R.id.txtGIVENSections, "field 'txtSections'", TextView.class);
    target.txtAssignmentType = Utils.findRequiredViewAsType(source, R.id.txtGIVENAssignmentType, "field 'txtAssignmentType'", TextView.class);
    target.saveAssignment = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'saveAssignment'", Button.class);
    target.layoutSubject = Utils.findRequiredViewAsType(source, R.id.layoutTGHMSubject, "field 'layoutSubject'", LinearLayout.class);
    target.layoutSections = Utils.findRequiredViewAsType(source, R.id.layoutTGHMSections, "field 'layoutSections'", LinearLayout.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layoutTGHMType, "field 'layoutType'", LinearLayout.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    // viewHeader is found without a class, so it accepts any view type.
    target.viewHeader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewHeader'");
    // The layout must hold a FixedHeightGridView here; a plain GridView with this id fails the
    // type check.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridHomeWork, "field 'gridView'", FixedHeightGridView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.imgDemo = Utils.findRequiredViewAsType(source, R.id.imDemo, "field 'imgDemo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherGivenHomeworkActivity target = this.target;
    // Unbinding twice throws, so callers must unbind each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null here, so the views can be freed while
    // the activity lives on.
    target.toolbar = null;
    target.lessonText = null;
    target.txtType = null;
    target.txtName = null;
    target.txtClass = null;
    target.imgPic = null;
    target.imgCap = null;
    target.txtSubject = null;
    target.txtSections = null;
    target.txtAssignmentType = null;
    target.saveAssignment = null;
    target.layoutSubject = null;
    target.layoutSections = null;
    target.layoutType = null;
    target.txtMainSchoolName = null;
    target.imgLogo = null;
    target.viewHeader = null;
    target.gridView = null;
    target.imgLogoOuterRing = null;
    target.imgDemo = null;
  }
}
