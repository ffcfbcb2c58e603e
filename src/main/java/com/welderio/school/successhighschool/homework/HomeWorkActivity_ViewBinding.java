/*
 * Follows the ButterKnife Unbinder contract for HomeWorkActivity. The constructor looks up each
 * view by id in source and writes it into the activity's matching field; unbind later sets those
 * same fields to null. The activity's layout must be in place before construction, and each
 * instance may be unbound only once.
 */
package com.welderio.school.successhighschool.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the homework day screen's views by id and clears them on unbind.
 */
public class HomeWorkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as already released.
   */
  private HomeWorkActivity target;

  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when its id is not in
    // source. The AsType form also throws when the view has a different class, so the first
    // missing or wrongly typed view stops the binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.homeWork_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.homework_fab, "field 'fab'", ImageButton.class);
    // viewHeader is found as a plain View, so a view of any type with this id satisfies it.
    target.viewHeader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewHeader'");
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    // The field name does not follow the id: txtMonthName comes from R.id.txtDemoTitle, so
    // renaming either side means editing this line.
    target.txtMonthName = Utils.findRequiredViewAsType(source, R.id.txtDemoTitle, "field 'txtMonthName'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgArrowLeft, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgArrowRight, "field 'imgRight'", ImageView.class);
    target.layoutToday = Utils.findRequiredViewAsType(source, R.id.layoutHMToday, "field 'layoutToday'", LinearLayout.class);
    target.txtToday = Utils.findRequiredViewAsType(source, R.id.txtHmToday, "field 'txtToday'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.layoutSections = Utils.findRequiredViewAsType(source, R.id.layoutHMSections, "field 'layoutSections'", LinearLayout.class);
    target.txtSections = Utils.findRequiredViewAsType(source, R.id.txtHMSections, "field 'txtSections'", TextView.class);
    // listDates and recyclerView are both RecyclerViews bound from different ids (listDates and
    // homeWork_recycler_view). Swapping the ids would hand each field the other list.
    target.listDates = Utils.findRequiredViewAsType(source, R.id.listDates, "field 'listDates'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The cleared fields match the ones set above one for one. A view added to the constructor
    // needs its null line here as well.
    target.recyclerView = null;
    target.toolbar = null;
    target.txtMainSchoolName = null;
    target.txtClass = null;
    target.txtType = null;
    target.fab = null;
    target.viewHeader = null;
    target.imgPic = null;
    target.txtName = null;
    target.imgLogoOuterRing = null;
    target.imgLogo = null;
    target.txtMonthName = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.layoutToday = null;
    target.txtToday = null;
    target.txtNoData = null;
    target.layoutSections = null;
    target.txtSections = null;
    target.listDates = null;
  }
}
