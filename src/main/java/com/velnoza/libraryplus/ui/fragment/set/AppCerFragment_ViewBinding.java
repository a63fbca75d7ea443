/*
 * Binds the certificate image view to the fragment and clears it on unbind, with no parent binding
 * to chain to.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;

public class AppCerFragment_ViewBinding implements Unbinder {
  private AppCerFragment target;

  @UiThread
  public AppCerFragment_ViewBinding(AppCerFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no ImageView with this id.
    target.appCerImage = Utils.findRequiredViewAsType(source, R.id.app_cer_image, "field 'appCerImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCerFragment target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appCerImage = null;
  }
}
