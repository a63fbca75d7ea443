/*
 * Binds recyclerView3 of an upload picture item fragment on top of the base upload bindings, which
 * the super constructor sets first; unbind clears this field before handing over to the base
 * unbind, and a second unbind throws IllegalStateException.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;

public class UploadPictureItemFragment_ViewBinding extends BaseUploadFragment_ViewBinding {
  private UploadPictureItemFragment target;

  @UiThread
  public UploadPictureItemFragment_ViewBinding(UploadPictureItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UploadPictureItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView3 = null;

    super.unbind();
  }
}
