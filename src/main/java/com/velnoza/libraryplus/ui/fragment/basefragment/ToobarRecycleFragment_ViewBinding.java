/*
 * Binds a ToobarRecycleFragment's empty view, RecyclerView, refresh layout and top bar into its
 * public fields by id, and clears them on unbind. Each lookup is required and type-checked, so a
 * layout that lacks any of the four ids, or holds a different view class under one of them, fails
 * at binding time.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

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

public class ToobarRecycleFragment_ViewBinding implements Unbinder {
  private ToobarRecycleFragment target;

  @UiThread
  public ToobarRecycleFragment_ViewBinding(ToobarRecycleFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.lmrecy = Utils.findRequiredViewAsType(source, R.id.lmrecy, "field 'lmrecy'", RecyclerView.class);
    target.smartfresh = Utils.findRequiredViewAsType(source, R.id.smartfresh, "field 'smartfresh'", SmartRefreshLayout.class);
    // The top bar is the one view this binding adds over RecycleFragment_ViewBinding.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToobarRecycleFragment target = this.target;
    // Throwing on a null target turns a repeated unbind into an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled so the fragment does not keep the released views alive.
    target.emptyView = null;
    target.lmrecy = null;
    target.smartfresh = null;
    target.topbar = null;
  }
}
