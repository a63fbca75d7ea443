/*
 * Binds the banner view into PhotoDesFragment after the base bindings, and clears it again on
 * unbind.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velnoza.libraryplus.R;

public class PhotoDesFragment_ViewBinding extends BaseDesFragment_ViewBinding {
  private PhotoDesFragment target;

  @UiThread
  public PhotoDesFragment_ViewBinding(PhotoDesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout has no BGABanner with id public_banner.
    target.photoBanner = Utils.findRequiredViewAsType(source, R.id.public_banner, "field 'photoBanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    PhotoDesFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoBanner = null;

    super.unbind();
  }
}
