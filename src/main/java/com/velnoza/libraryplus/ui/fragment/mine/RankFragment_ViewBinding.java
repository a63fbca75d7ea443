/*
 * ButterKnife binding for the ranking screen. It binds the two header text views after the base
 * binding and clears them before the base unbind. A missing or mistyped view makes the constructor
 * throw.
 */
package com.velnoza.libraryplus.ui.fragment.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;

public class RankFragment_ViewBinding extends ABasePageRecycleFragment_ViewBinding {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rankUpload = Utils.findRequiredViewAsType(source, R.id.rank_upload, "field 'rankUpload'", TextView.class);
    target.collegeName = Utils.findRequiredViewAsType(source, R.id.college_name, "field 'collegeName'", TextView.class);
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankUpload = null;
    target.collegeName = null;

    super.unbind();
  }
}
