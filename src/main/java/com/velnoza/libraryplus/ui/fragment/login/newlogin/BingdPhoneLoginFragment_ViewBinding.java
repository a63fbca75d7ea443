/*
 * Binds the five @BindView fields of BingdPhoneLoginFragment to views under a root view and clears
 * them again. The constructor runs the parent binding first and then looks up each id. unbind
 * nulls these fields before deferring to the parent, and works only once per binding.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class BingdPhoneLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
    private BingdPhoneLoginFragment target;

    @UiThread
    public BingdPhoneLoginFragment_ViewBinding(BingdPhoneLoginFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view has another type; the
        // quoted field name goes into that failure message.
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'yzmEdit'", EditText.class);
        target.getEdit = Utils.findRequiredViewAsType(source, R.id.get_edit, "field 'getEdit'", QMUIAlphaTextView.class);
        target.loginQuestion = Utils.findRequiredViewAsType(source, R.id.login_question, "field 'loginQuestion'", QMUIAlphaTextView.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        BingdPhoneLoginFragment target = this.target;
        // A second call throws, since the first call already cleared target.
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
