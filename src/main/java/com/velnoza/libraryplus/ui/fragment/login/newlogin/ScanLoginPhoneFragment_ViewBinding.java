/*
 * Butter Knife binding: after the base class binds its own views, it looks up each of the six
 * ScanLoginPhoneFragment views by id, assigns them to the fields, and sets them back to null on
 * unbind. findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong
 * type.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class ScanLoginPhoneFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private ScanLoginPhoneFragment target;

  @UiThread
  public ScanLoginPhoneFragment_ViewBinding(ScanLoginPhoneFragment target, View source) {
    // The base class binds its fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'yzmEdit'", EditText.class);
    target.getEdit = Utils.findRequiredViewAsType(source, R.id.get_edit, "field 'getEdit'", QMUIAlphaTextView.class);
    target.loginQuestion = Utils.findRequiredViewAsType(source, R.id.login_question, "field 'loginQuestion'", QMUIAlphaTextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", QMUIRoundButton.class);
    target.lookRead = Utils.findRequiredViewAsType(source, R.id.look_read, "field 'lookRead'", QMUISpanTouchFixTextView.class);
  }

  @Override
  public void unbind() {
    ScanLoginPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.phoneEdit = null;
    target.yzmEdit = null;
    target.getEdit = null;
    target.loginQuestion = null;
    target.login = null;
    target.lookRead = null;

    // The base bindings are released last, the reverse of the order in the constructor.
    super.unbind();
  }
}
