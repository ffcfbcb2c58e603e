/*
 * Connects an EventsActivity's view fields to the views of its inflated layout, and later
 * disconnects them. The one-argument constructor takes the window's decor view as the search root
 * and passes it to the two-argument form. That form looks up each id, checks the view's type and
 * stores it in the matching field of the target. unbind reverses the work by nulling every field
 * and the held target, so each binding can be unbound only once.
 */
package com.welderio.school.successhighschool.events;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EventsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; it is null afterwards, which is how unbind detects a
   * second call.
   */
  private EventsActivity target;

  @UiThread
  public EventsActivity_ViewBinding(EventsActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable from it;
    // setContentView must already have run, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsActivity_ViewBinding(EventsActivity target, View source) {
    this.target = target;

    // Every lookup here is required: if the id is missing or the view is not of the given class,
    // the library throws, and its message names the quoted field. A renamed layout id therefore
    // fails at bind time instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layyoutube = Utils.findRequiredViewAsType(source, R.id.layyoutube, "field 'layyoutube'", LinearLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgHeaderPic, "field 'imgPic'", CircleImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogo, "field 'imgLogo'", CircleImageView.class);
    target.imgLogoOuterRing = Utils.findRequiredViewAsType(source, R.id.imgHeaderLogoOuter, "field 'imgLogoOuterRing'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtHeaderClass, "field 'txtClass'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtHeaderType, "field 'txtType'", TextView.class);
    target.txtMainSchoolName = Utils.findRequiredViewAsType(source, R.id.txtMainSchoolName, "field 'txtMainSchoolName'", TextView.class);
    // viewHeader is typed as a plain View, so this lookup checks only that the id exists, not its
    // class.
    target.viewHeader = Utils.findRequiredView(source, R.id.viewheader, "field 'viewHeader'");
    target.fab = Utils.findRequiredViewAsType(source, R.id.fabEvents, "field 'fab'", ImageButton.class);
    target.fabyoutube = Utils.findRequiredViewAsType(source, R.id.fabyoutube, "field 'fabyoutube'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsActivity target = this.target;
    // A second unbind throws instead of silently nulling fields on an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the activity is no longer
    // held by this object.
    this.target = null;

    target.toolbar = null;
    target.layyoutube = null;
    target.imgPic = null;
    target.imgLogo = null;
    target.imgLogoOuterRing = null;
    target.txtName = null;
    target.txtClass = null;
    target.txtType = null;
    target.txtMainSchoolName = null;
    target.viewHeader = null;
    target.fab = null;
    target.fabyoutube = null;
  }
}
