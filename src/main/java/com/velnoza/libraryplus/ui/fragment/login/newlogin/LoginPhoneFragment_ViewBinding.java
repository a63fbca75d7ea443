/*
 * Connects LoginPhoneFragment's view fields to the views of its layout by id, after the base class
 * binding has set its own fields, and clears them again in unbind. Each binding can be unbound
 * only once.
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

public class LoginPhoneFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
    private LoginPhoneFragment target;

    @UiThread
    public LoginPhoneFragment_ViewBinding(LoginPhoneFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the message
        // names the field.
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'yzmEdit'", EditText.class);
        target.getEdit = Utils.findRequiredViewAsType(source, R.id.get_edit, "field 'getEdit'", QMUIAlphaTextView.class);
        target.loginQuestion = Utils.findRequiredViewAsType(source, R.id.login_question, "field 'loginQuestion'", QMUIAlphaTextView.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", QMUIRoundButton.class);
        target.lookRead = Utils.findRequiredViewAsType(source, R.id.look_read, "field 'lookRead'", QMUISpanTouchFixTextView.class);
    }

    @Override
    public void unbind() {
        LoginPhoneFragment target = this.target;
        // Nulling target first makes a second unbind call fail instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEdit = null;
        target.yzmEdit = null;
        target.getEdit = null;
        target.loginQuestion = null;
        target.login = null;
        target.lookRead = null;

        // This class's fields are cleared before the base class clears its own.
        super.unbind();
    }
}
