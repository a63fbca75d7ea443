/*
 * Connects each view field of a verify status fragment to its view in the given root by id, and
 * clears them again in unbind. Each lookup throws IllegalStateException when the id is missing
 * from source or the view is not of the requested type, so the layout must contain all thirteen
 * views. Subclass bindings call this constructor first and this unbind last.
 */
package com.velnoza.libraryplus.ui.fragment.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class ABaseVerifyStatusFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ABaseVerifyStatusFragment target;

  @UiThread
  public ABaseVerifyStatusFragment_ViewBinding(ABaseVerifyStatusFragment target, View source) {
    this.target = target;

    target.verifyImage = Utils.findRequiredViewAsType(source, R.id.verify_image, "field 'verifyImage'", QMUIRadiusImageView.class);
    target.verifyImageNum = Utils.findRequiredViewAsType(source, R.id.verify_image_num, "field 'verifyImageNum'", QMUIRoundButton.class);
    target.verifyStatus = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'verifyStatus'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.collegeImage = Utils.findRequiredViewAsType(source, R.id.college_image, "field 'collegeImage'", QMUIRoundFrameLayout.class);
    target.statusCons = Utils.findRequiredViewAsType(source, R.id.status_cons, "field 'statusCons'", ConstraintLayout.class);
    target.nopassReson = Utils.findRequiredViewAsType(source, R.id.nopass_reson, "field 'nopassReson'", QMUISpanTouchFixTextView.class);
    target.nopassResonLin = Utils.findRequiredViewAsType(source, R.id.nopass_reson_lin, "field 'nopassResonLin'", LinearLayout.class);
    target.questionLin = Utils.findRequiredViewAsType(source, R.id.question_lin, "field 'questionLin'", LinearLayout.class);
    target.resonTitile = Utils.findRequiredViewAsType(source, R.id.reson_titile, "field 'resonTitile'", TextView.class);
    target.videoNum = Utils.findRequiredViewAsType(source, R.id.video_num, "field 'videoNum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ABaseVerifyStatusFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling each field releases the fragment's references to these views.
    target.verifyImage = null;
    target.verifyImageNum = null;
    target.verifyStatus = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.topbar = null;
    target.collegeImage = null;
    target.statusCons = null;
    target.nopassReson = null;
    target.nopassResonLin = null;
    target.questionLin = null;
    target.resonTitile = null;
    target.videoNum = null;
  }
}
