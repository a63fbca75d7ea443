/*
 * Binds deleteAll and focuceContain for InformationDesFragment on top of the views bound by
 * ToobarRecycleFragment_ViewBinding, and clears them on unbind.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment_ViewBinding;

public class InformationDesFragment_ViewBinding extends ToobarRecycleFragment_ViewBinding {
  private InformationDesFragment target;

  @UiThread
  public InformationDesFragment_ViewBinding(InformationDesFragment target, View source) {
    // super runs first so the inherited views are bound before these two lookups, and either
    // missing id throws.
    super(target, source);

    this.target = target;

    target.deleteAll = Utils.findRequiredViewAsType(source, R.id.delete_all, "field 'deleteAll'", TextView.class);
    target.focuceContain = Utils.findRequiredViewAsType(source, R.id.focuce_contain, "field 'focuceContain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Clears its own two fields before passing on to super.unbind(); a second call throws because
    // target is already null.
    InformationDesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteAll = null;
    target.focuceContain = null;

    super.unbind();
  }
}
