/*
 * Binds a RecycleFragment's empty view, RecyclerView and refresh layout into its public fields by
 * id, and nulls them on unbind. Each lookup is required and checked against the expected class, so
 * a view that is missing or of a different type fails at binding time.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecycleFragment_ViewBinding implements Unbinder {
  private RecycleFragment target;

  @UiThread
  public RecycleFragment_ViewBinding(RecycleFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.lmrecy = Utils.findRequiredViewAsType(source, R.id.lmrecy, "field 'lmrecy'", RecyclerView.class);
    target.smartfresh = Utils.findRequiredViewAsType(source, R.id.smartfresh, "field 'smartfresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are gone.
    target.emptyView = null;
    target.lmrecy = null;
    target.smartfresh = null;
  }
}
