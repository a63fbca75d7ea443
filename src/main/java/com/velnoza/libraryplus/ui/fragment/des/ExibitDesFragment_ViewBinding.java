/*
 * Connects ExibitDesFragment's annotated fields to views in a layout and clears them again. The
 * constructor looks up each of the eight views by id in the given source view and stores it in the
 * matching field. unbind sets every field and the stored target to null, so it can succeed only
 * once per binding.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.widget.LMRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ExibitDesFragment_ViewBinding implements Unbinder {
  private ExibitDesFragment target;

  @UiThread
  public ExibitDesFragment_ViewBinding(ExibitDesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is of another type, so the layout must hold all eight ids.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.descrip = Utils.findRequiredViewAsType(source, R.id.descrip, "field 'descrip'", TextView.class);
    target.lmrecy = Utils.findRequiredViewAsType(source, R.id.lmrecy, "field 'lmrecy'", LMRecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.containLayout = Utils.findRequiredViewAsType(source, R.id.contain_layout, "field 'containLayout'", CoordinatorLayout.class);
    target.containerConstra = Utils.findRequiredViewAsType(source, R.id.container_constra, "field 'containerConstra'", ConstraintLayout.class);
    target.bottom_tip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'bottom_tip'", TextView.class);
    target.timeDes = Utils.findRequiredViewAsType(source, R.id.time_des, "field 'timeDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExibitDesFragment target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is what makes any later unbind fail fast.
    this.target = null;

    target.backImage = null;
    target.descrip = null;
    target.lmrecy = null;
    target.topbar = null;
    target.containLayout = null;
    target.containerConstra = null;
    target.bottom_tip = null;
    target.timeDes = null;
  }
}
