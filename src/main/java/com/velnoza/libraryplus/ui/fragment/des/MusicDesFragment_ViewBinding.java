/*
 * Binds the five player and file-list views of MusicDesFragment from the inflated layout into its
 * fields, after the base fragment's own bindings. unbind clears them again.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class MusicDesFragment_ViewBinding extends BaseDesFragment_ViewBinding {
  /**
   * Kept until unbind; null marks bindings that have already been cleared.
   */
  private MusicDesFragment target;

  @UiThread
  public MusicDesFragment_ViewBinding(MusicDesFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required. The quoted field name goes into the error raised when the id is
    // missing or the view has a different type.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.bottomSeekProgress = Utils.findRequiredViewAsType(source, R.id.bottom_seek_progress, "field 'bottomSeekProgress'", SeekBar.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.publicStart = Utils.findRequiredViewAsType(source, R.id.public_start, "field 'publicStart'", QMUIAlphaImageButton.class);
    target.videoLibraryRecycler = Utils.findRequiredViewAsType(source, R.id.video_library_recycler, "field 'videoLibraryRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicDesFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTime = null;
    target.bottomSeekProgress = null;
    target.endTime = null;
    target.publicStart = null;
    target.videoLibraryRecycler = null;

    // The base class clears its own fields after these are nulled.
    super.unbind();
  }
}
