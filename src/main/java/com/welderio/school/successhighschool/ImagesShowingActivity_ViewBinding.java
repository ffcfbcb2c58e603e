/*
 * Binds an ImagesShowingActivity's pager and dot-tab views from its layout into the activity's
 * fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, the two-argument one does the lookups, and unbind may run only once.
 */
package com.welderio.school.successhighschool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImagesShowingActivity_ViewBinding implements Unbinder {
  private ImagesShowingActivity target;

  @UiThread
  public ImagesShowingActivity_ViewBinding(ImagesShowingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesShowingActivity_ViewBinding(ImagesShowingActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesShowingActivity target = this.target;
    // A second unbind call throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
