/*
 * Connects ImgeDesFragment's four annotated fields to the pager, counter text, back button and
 * description views found by id in the source view, and nulls them again in unbind. Each lookup
 * throws IllegalStateException if the id is missing or the view has another type.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.shinichi.library.view.HackyViewPager;

import com.velnoza.libraryplus.R;

public class ImgeDesFragment_ViewBinding implements Unbinder {
  private ImgeDesFragment target;

  @UiThread
  public ImgeDesFragment_ViewBinding(ImgeDesFragment target, View source) {
    this.target = target;

    target.vpMainPreImage = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpMainPreImage'", HackyViewPager.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.pictrue, "field 'textView'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgeDesFragment target = this.target;
    // Because the stored target is cleared just below, a second unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMainPreImage = null;
    target.textView = null;
    target.back = null;
    target.des = null;
  }
}
