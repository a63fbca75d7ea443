/*
 * Looks up the QMUI top bar by R.id.topbar under the given root and stores it in
 * BaseToobarFragment.topbar. unbind clears it and throws on a second call.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the top bar of BaseToobarFragment. Subclass bindings call this constructor first and
 * super.unbind() last.
 */
public class BaseToobarFragment_ViewBinding implements Unbinder {
  private BaseToobarFragment target;

  @UiThread
  public BaseToobarFragment_ViewBinding(BaseToobarFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToobarFragment target = this.target;
    // This reference is kept apart from any subclass binding's own target, so this check still
    // passes after the subclass has cleared its reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
  }
}
