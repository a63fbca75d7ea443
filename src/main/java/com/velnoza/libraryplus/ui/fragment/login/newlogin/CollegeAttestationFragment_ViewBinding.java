/*
 * Connects the attestation fragment's seven view fields to their views by id after the parent
 * binding has run, and clears those fields again on unbind before handing over to the parent's
 * unbind.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CollegeAttestationFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private CollegeAttestationFragment target;

  @UiThread
  public CollegeAttestationFragment_ViewBinding(CollegeAttestationFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and type-checked; the quoted field name is used in the error when a
    // view is missing or of another type.
    target.getEdit = Utils.findRequiredViewAsType(source, R.id.get_edit, "field 'getEdit'", QMUIRoundButton.class);
    target.readIdEdit = Utils.findRequiredViewAsType(source, R.id.readId_edit, "field 'readIdEdit'", EditText.class);
    target.readIdEditPd = Utils.findRequiredViewAsType(source, R.id.readId_edit_pd, "field 'readIdEditPd'", EditText.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", QMUIRoundButton.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.loginQuestion = Utils.findRequiredViewAsType(source, R.id.login_question, "field 'loginQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    CollegeAttestationFragment target = this.target;
    // A second unbind throws, because target is nulled on the first; the fields are cleared before
    // the parent binding is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getEdit = null;
    target.readIdEdit = null;
    target.readIdEditPd = null;
    target.finish = null;
    target.skip = null;
    target.topbar = null;
    target.loginQuestion = null;

    super.unbind();
  }
}
