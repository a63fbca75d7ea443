/*
 * Binds the title, input, list and scroll view of an upload video fragment after the super
 * constructor has set the base upload bindings. Each lookup throws when its id is missing from
 * source or the view has another type. unbind throws if called twice, clears these four fields,
 * then lets the base clear its own.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;

public class UploadVideoFragment_ViewBinding extends BaseUploadFragment_ViewBinding {
  private UploadVideoFragment target;

  @UiThread
  public UploadVideoFragment_ViewBinding(UploadVideoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.adapterUploadTitle = Utils.findRequiredViewAsType(source, R.id.adapter_upload_title, "field 'adapterUploadTitle'", TextView.class);
    target.uploadInput = Utils.findRequiredViewAsType(source, R.id.upload_input, "field 'uploadInput'", EditText.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.scrooview, "field 'sr'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UploadVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.adapterUploadTitle = null;
    target.uploadInput = null;
    target.recyclerView3 = null;
    target.sr = null;

    super.unbind();
  }
}
