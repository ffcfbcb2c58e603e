/*
 * Connects GalleryActivity's view fields, including the event description, location and grid, to
 * the views of its inflated layout, and later disconnects them. The one-argument constructor uses
 * the window's decor view as the root and delegates to the two-argument form. That form resolves
 * each id with a type check and stores it on the target. unbind nulls the same fields and the held
 * target, and it throws if called a second time.
 */
package com.welderio.school.successhighschool.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GalleryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind runs; after that, the null value marks this binding as spent.
   */
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // Requires the activity's content view to be set already, since every id below is searched for
    // under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at this point, with the quoted field name
    // in the message, instead of leaving the field null.
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.EventDescription, "field 'txtDes'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.EventLocation, "field 'txtLocation'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    // viewHeader is a plain View, so only the id's presence is checked.
    target.viewHeader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // Guards against a double unbind, which would otherwise clear fields on an activity that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDes = null;
    target.txtLocation = null;
    target.gridView = null;
    target.toolbar = null;
    target.imgPic = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtName = null;
    target.txtClass = null;
    target.txtType = null;
    target.txtMainSchoolName = null;
    target.viewHeader = null;
  }
}
