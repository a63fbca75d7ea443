/*
 * Looks up the QMUI top bar by R.id.topbar and stores it in BaseLoginFragment.topbar. unbind
 * clears it and throws if it is called twice.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the top bar of BaseLoginFragment. Subclass bindings call this constructor first and
 * super.unbind() last.
 */
public class BaseLoginFragment_ViewBinding implements Unbinder {
  private BaseLoginFragment target;

  @UiThread
  public BaseLoginFragment_ViewBinding(BaseLoginFragment target, View source) {
    this.target = target;

    // Every layout bound through a subclass binding must contain this id with this type, because
    // each subclass runs this lookup.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
  }
}
