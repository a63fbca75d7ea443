/*
 * Binds ClassifyFragment's five view fields and releases them. The constructor looks up each view
 * by id in source and stores it in the target's field, failing with the field name in the message
 * if the view is missing or of the wrong type. unbind sets every field back to null.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.widget.LMRecyclerView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.firstClassify = Utils.findRequiredViewAsType(source, R.id.first_classify, "field 'firstClassify'", RecyclerView.class);
    target.secondClassify = Utils.findRequiredViewAsType(source, R.id.second_classify, "field 'secondClassify'", LMRecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", QMUIRoundButton.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstClassify = null;
    target.secondClassify = null;
    target.topbar = null;
    target.search = null;
    target.emptyView = null;
  }
}
