/*
 * Looks up the empty view, list, refresh layout and top bar by id in the given view and assigns
 * them to the fragment's fields; unbind sets them all back to null. Each lookup is required, so a
 * layout lacking one of these ids fails in the constructor with an exception naming the field.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseAuthorizationFragment_ViewBinding implements Unbinder {
  private BaseAuthorizationFragment target;

  @UiThread
  public BaseAuthorizationFragment_ViewBinding(BaseAuthorizationFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.lmrecy = Utils.findRequiredViewAsType(source, R.id.lmrecy, "field 'lmrecy'", RecyclerView.class);
    target.smartfresh = Utils.findRequiredViewAsType(source, R.id.smartfresh, "field 'smartfresh'", SmartRefreshLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  /**
   * Subclass bindings call this after clearing their own fields, as the CallSuper mark asks. The
   * null check makes a second unbind throw rather than pass silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseAuthorizationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.lmrecy = null;
    target.smartfresh = null;
    target.topbar = null;
  }
}
