/*
 * Binds the history screen's header container and "delete all" text from the root view, on top of
 * the toolbar-list bindings from the parent class. unbind nulls these fields and the stored
 * target. A second unbind throws IllegalStateException, because the target is already null.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment_ViewBinding;

public class MineHistoryFragment_ViewBinding extends ToobarRecycleFragment_ViewBinding {
  private MineHistoryFragment target;

  @UiThread
  public MineHistoryFragment_ViewBinding(MineHistoryFragment target, View source) {
    super(target, source);
    this.target = target;

    // Both lookups are required, so a layout without either id fails when the binding is created.
    target.focuceContain = Utils.findRequiredViewAsType(source, R.id.focuce_contain, "field 'focuceContain'", FrameLayout.class);
    target.delete_all = Utils.findRequiredViewAsType(source, R.id.delete_all, "field 'delete_all'", TextView.class);
  }

  @Override
  public void unbind() {
    MineHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which makes any later unbind call throw.
    this.target = null;

    target.focuceContain = null;
    target.delete_all = null;

    super.unbind();
  }
}
