/*
 * Connects BaseVerifyFragment's view fields to the views of an inflated layout, and releases them
 * again. The constructor looks up each id in source and assigns the result, cast to the field's
 * type, to the matching field on target. Utils.findRequiredViewAsType throws when an id is absent
 * or its view has the wrong type, so a layout without one of these ids fails at bind time rather
 * than at first use. unbind sets every bound field back to null and drops the target reference,
 * and it may be called only once.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velnoza.libraryplus.R;
import com.dueeeke.videoplayer.player.VideoView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class BaseVerifyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings are already cleared.
   */
  private BaseVerifyFragment target;

  /**
   * Must run on the UI thread after the layout is inflated into source. The lookups are
   * independent, so if one throws, the fields assigned before it stay set.
   */
  @UiThread
  public BaseVerifyFragment_ViewBinding(BaseVerifyFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the lookup fails, which
    // tells you which view the layout lacks.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.refuse1 = Utils.findRequiredViewAsType(source, R.id.refuse1, "field 'refuse1'", QMUIAlphaImageButton.class);
    target.by1 = Utils.findRequiredViewAsType(source, R.id.by1, "field 'by1'", QMUIAlphaImageButton.class);
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    target.publicDes = Utils.findRequiredViewAsType(source, R.id.public_des, "field 'publicDes'", TextView.class);
    // The view must be a BGABanner or a subclass of it, because initPresenter sets a banner
    // adapter, delegate and page listener on this field.
    target.publicBanner = Utils.findRequiredViewAsType(source, R.id.public_banner, "field 'publicBanner'", BGABanner.class);
    target.photoContain = Utils.findRequiredViewAsType(source, R.id.photo_contain, "field 'photoContain'", ConstraintLayout.class);
    target.publicBackgroud = Utils.findRequiredViewAsType(source, R.id.public_backgroud, "field 'publicBackgroud'", ImageView.class);
    target.publicStart = Utils.findRequiredViewAsType(source, R.id.public_start, "field 'publicStart'", QMUIAlphaImageButton.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.uploadNum = Utils.findRequiredViewAsType(source, R.id.upload_num, "field 'uploadNum'", TextView.class);
    target.personRank = Utils.findRequiredViewAsType(source, R.id.person_rank, "field 'personRank'", TextView.class);
    target.bottomSeekProgress = Utils.findRequiredViewAsType(source, R.id.bottom_seek_progress, "field 'bottomSeekProgress'", ProgressBar.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.musicContain = Utils.findRequiredViewAsType(source, R.id.music_contain, "field 'musicContain'", QMUIRoundLinearLayout.class);
    // The layout must declare the player's own VideoView class, because initPresenter attaches a
    // video controller to this field.
    target.videoplay = Utils.findRequiredViewAsType(source, R.id.videoplay, "field 'videoplay'", VideoView.class);
    target.videoContain = Utils.findRequiredViewAsType(source, R.id.video_contain, "field 'videoContain'", ConstraintLayout.class);
    target.publicSingleDes = Utils.findRequiredViewAsType(source, R.id.public_single_des, "field 'publicSingleDes'", TextView.class);
    target.publicSingleClip = Utils.findRequiredViewAsType(source, R.id.public_single_clip, "field 'publicSingleClip'", QMUIRoundButton.class);
    // The list must be a RecyclerView, because initPresenter gives it an adapter and a vertical
    // LinearLayoutManager.
    target.clipRecycle = Utils.findRequiredViewAsType(source, R.id.clip_recycle, "field 'clipRecycle'", RecyclerView.class);
    target.verifying = Utils.findRequiredViewAsType(source, R.id.verifying, "field 'verifying'", LinearLayout.class);
    target.whatVerify = Utils.findRequiredViewAsType(source, R.id.what_verify, "field 'whatVerify'", QMUIRoundButton.class);
    target.publishSucced = Utils.findRequiredViewAsType(source, R.id.publish_succed, "field 'publishSucced'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.verifyContain = Utils.findRequiredViewAsType(source, R.id.verify_contain, "field 'verifyContain'", ConstraintLayout.class);
    target.topConstran = Utils.findRequiredViewAsType(source, R.id.top_constran, "field 'topConstran'", ConstraintLayout.class);
    target.topLinear = Utils.findRequiredViewAsType(source, R.id.top_linear, "field 'topLinear'", LinearLayout.class);
  }

  /**
   * Releases the fragment's references to its views. A second call throws IllegalStateException
   * because target is null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseVerifyFragment target = this.target;
    // This check is what stops a double unbind from silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here is what makes any later call fail the check above.
    this.target = null;

    // Nulling every field lets the fragment outlive its view hierarchy without holding the old
    // views. Code that reads these fields afterwards gets null.
    target.emptyView = null;
    target.userHead = null;
    target.times = null;
    target.refuse1 = null;
    target.by1 = null;
    target.publicTitle = null;
    target.publicDes = null;
    target.publicBanner = null;
    target.photoContain = null;
    target.publicBackgroud = null;
    target.publicStart = null;
    target.startTime = null;
    target.uploadNum = null;
    target.personRank = null;
    target.bottomSeekProgress = null;
    target.endTime = null;
    target.musicContain = null;
    target.videoplay = null;
    target.videoContain = null;
    target.publicSingleDes = null;
    target.publicSingleClip = null;
    target.clipRecycle = null;
    target.verifying = null;
    target.whatVerify = null;
    target.publishSucced = null;
    target.remarks = null;
    target.topbar = null;
    target.verifyContain = null;
    target.topConstran = null;
    target.topLinear = null;
  }
}
