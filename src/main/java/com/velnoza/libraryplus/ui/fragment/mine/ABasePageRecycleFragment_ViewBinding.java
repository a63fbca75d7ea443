/*
 * Connects the seven views of ABasePageRecycleFragment to its fields by id when constructed, and
 * clears them again on unbind.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ABasePageRecycleFragment_ViewBinding implements Unbinder {
  private ABasePageRecycleFragment target;

  @UiThread
  public ABasePageRecycleFragment_ViewBinding(ABasePageRecycleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, naming
    // the field in the message, so the layout must contain all seven views.
    target.personImage = Utils.findRequiredViewAsType(source, R.id.person_image, "field 'personImage'", ImageView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", QMUIAppBarLayout.class);
    target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", QMUICollapsingTopBarLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.lmrecy = Utils.findRequiredViewAsType(source, R.id.lmrecy, "field 'lmrecy'", RecyclerView.class);
    target.smartfresh = Utils.findRequiredViewAsType(source, R.id.smartfresh, "field 'smartfresh'", SmartRefreshLayout.class);
  }

  /**
   * Subclasses that override this must call super.unbind() so that these base fields are cleared
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields, so a second call finds null and throws instead of
    // clearing twice; nulling the fields drops the fragment's references to the old views.
    ABasePageRecycleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personImage = null;
    target.topbar = null;
    target.appbarlayout = null;
    target.collapsingTopbarLayout = null;
    target.emptyView = null;
    target.lmrecy = null;
    target.smartfresh = null;
  }
}
