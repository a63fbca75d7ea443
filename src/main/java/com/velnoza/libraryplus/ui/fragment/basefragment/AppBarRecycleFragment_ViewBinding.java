/*
 * Binds each view field of an AppBarRecycleFragment to the view with the matching id inside a root
 * view, and clears those fields again. The constructor looks up every field's view by id and
 * expected type. Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
 * another type, with the quoted field description naming the field in the error. unbind nulls
 * every field so the fragment no longer holds the views, and it may run only once per binding.
 */
package com.velnoza.libraryplus.ui.fragment.basefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppBarRecycleFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, where it is set to null; that null marks the binding as
   * already cleared.
   */
  private AppBarRecycleFragment target;

  @UiThread
  public AppBarRecycleFragment_ViewBinding(AppBarRecycleFragment target, View source) {
    this.target = target;

    // All twelve lookups are required, so a layout lacking any of these ids fails right here in
    // the constructor instead of leaving a null field.
    target.secondClassify = Utils.findRequiredViewAsType(source, R.id.second_classify, "field 'secondClassify'", RecyclerView.class);
    target.thirdClassify = Utils.findRequiredViewAsType(source, R.id.third_classify, "field 'thirdClassify'", RecyclerView.class);
    target.yearClassify = Utils.findRequiredViewAsType(source, R.id.year_classify, "field 'yearClassify'", RecyclerView.class);
    target.typeClassify = Utils.findRequiredViewAsType(source, R.id.type_classify, "field 'typeClassify'", RecyclerView.class);
    target.loveClassify = Utils.findRequiredViewAsType(source, R.id.love_classify, "field 'loveClassify'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", QMUICollapsingTopBarLayout.class);
    target.classifyAll = Utils.findRequiredViewAsType(source, R.id.classify_all, "field 'classifyAll'", TextView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", QMUIAppBarLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.lmrecy = Utils.findRequiredViewAsType(source, R.id.lmrecy, "field 'lmrecy'", RecyclerView.class);
    target.smartfresh = Utils.findRequiredViewAsType(source, R.id.smartfresh, "field 'smartfresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppBarRecycleFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference to the fragment as well.
    this.target = null;

    target.secondClassify = null;
    target.thirdClassify = null;
    target.yearClassify = null;
    target.typeClassify = null;
    target.loveClassify = null;
    target.topbar = null;
    target.collapsingTopbarLayout = null;
    target.classifyAll = null;
    target.appbarlayout = null;
    target.emptyView = null;
    target.lmrecy = null;
    target.smartfresh = null;
  }
}
