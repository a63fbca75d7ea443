/*
 * Connects BingdPhoneFragment's @BindView fields to views under a given root. The constructor
 * first lets the base binding fill the shared fields, then finds each of the five views by id with
 * a required type, and it fails when a view is missing or of the wrong type. unbind nulls those
 * fields and clears target before calling the base unbind.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class BingdPhoneFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private BingdPhoneFragment target;

  @UiThread
  public BingdPhoneFragment_ViewBinding(BingdPhoneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'yzmEdit'", EditText.class);
    target.getEdit = Utils.findRequiredViewAsType(source, R.id.get_edit, "field 'getEdit'", QMUIAlphaTextView.class);
    target.loginQuestion = Utils.findRequiredViewAsType(source, R.id.login_question, "field 'loginQuestion'", QMUIAlphaTextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    BingdPhoneFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.yzmEdit = null;
    target.getEdit = null;
    target.loginQuestion = null;
    target.login = null;

    super.unbind();
  }
}
