/*
 * Binds and releases the six views that SplashActivity marks with @BindView. The constructor that
 * takes only the activity looks the views up under the window's decor view. Each lookup must find
 * a view of the stated type, and unbind sets the same fields back to null.
 */
package com.velnoza.libraryplus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.widget.NumberAnimTextView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when a required view is missing or of
    // the wrong type.
    target.collegeName = Utils.findRequiredViewAsType(source, R.id.college_name, "field 'collegeName'", TextView.class);
    target.collegePersonNum = Utils.findRequiredViewAsType(source, R.id.college_person_num, "field 'collegePersonNum'", TextView.class);
    target.collegeNum = Utils.findRequiredViewAsType(source, R.id.college_num, "field 'collegeNum'", NumberAnimTextView.class);
    target.imageSingle = Utils.findRequiredViewAsType(source, R.id.image_single, "field 'imageSingle'", ImageView.class);
    target.windowns = Utils.findRequiredViewAsType(source, R.id.windowns, "field 'windowns'", QMUIWindowInsetLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this binding unusable afterwards, whatever happens
    // next.
    this.target = null;

    target.collegeName = null;
    target.collegePersonNum = null;
    target.collegeNum = null;
    target.imageSingle = null;
    target.windowns = null;
    target.logo = null;
  }
}
