/*
 * Connects a BaseTopFrament to its inflated layout by looking up the view pager, tab strip, top
 * bar and device_height view by id and writing them into the fragment's fields, then clears those
 * fields on unbind. Every lookup is required, so a layout missing one of these ids fails at bind
 * time, with the quoted field name in the error.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BaseTopFrament_ViewBinding implements Unbinder {
  private BaseTopFrament target;

  @UiThread
  public BaseTopFrament_ViewBinding(BaseTopFrament target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // deviceHeight is package-private, and this class can assign it only because it sits in the
    // same package.
    target.deviceHeight = Utils.findRequiredView(source, R.id.device_height, "field 'deviceHeight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTopFrament target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabLayout = null;
    target.topbar = null;
    target.deviceHeight = null;
  }
}
