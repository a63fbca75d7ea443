/*
 * Adds the questions text view to the base verify status bindings after the super constructor has
 * bound the shared views; unbind clears it, then calls the base unbind as @CallSuper requires, and
 * a second call throws IllegalStateException.
 */
package com.velnoza.libraryplus.ui.fragment.verify;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;

public class VerifyStatusFragment_ViewBinding extends ABaseVerifyStatusFragment_ViewBinding {
  private VerifyStatusFragment target;

  @UiThread
  public VerifyStatusFragment_ViewBinding(VerifyStatusFragment target, View source) {
    super(target, source);

    this.target = target;

    target.questions = Utils.findRequiredViewAsType(source, R.id.questions, "field 'questions'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questions = null;

    super.unbind();
  }
}
