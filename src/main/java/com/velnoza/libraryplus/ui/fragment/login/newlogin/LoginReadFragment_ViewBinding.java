/*
 * Adds LoginReadFragment's own seven views to the top-bar binding of BaseLoginFragment. The
 * superclass constructor runs first and binds topbar. This constructor then binds the library
 * label, both text fields, and the help, login, phone-login and WeChat views under the same root.
 * unbind clears these seven and then calls super.unbind(), which clears topbar.
 */
package com.velnoza.libraryplus.ui.fragment.login.newlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Butter Knife binding. Each required view must exist in the layout with the declared type, or
 * lookup throws.
 */
public class LoginReadFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
    private LoginReadFragment target;

    @UiThread
    public LoginReadFragment_ViewBinding(LoginReadFragment target, View source) {
        super(target, source);

        // Kept in its own field, apart from the superclass's target, so each level checks and
        // clears its own reference.
        this.target = target;

        target.collegeChoose = Utils.findRequiredViewAsType(source, R.id.college_choose, "field 'collegeChoose'", TextView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'yzmEdit'", EditText.class);
        target.loginQuestion = Utils.findRequiredViewAsType(source, R.id.login_question, "field 'loginQuestion'", QMUIAlphaTextView.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", QMUIRoundButton.class);
        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", QMUIAlphaTextView.class);
        target.loginWeixin = Utils.findRequiredViewAsType(source, R.id.login_weixin, "field 'loginWeixin'", QMUIAlphaTextView.class);
    }

    @Override
    public void unbind() {
        LoginReadFragment target = this.target;
        // On a second call this throws before super.unbind() runs, so the superclass check is
        // never reached twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collegeChoose = null;
        target.phoneEdit = null;
        target.yzmEdit = null;
        target.loginQuestion = null;
        target.login = null;
        target.loginPhone = null;
        target.loginWeixin = null;

        super.unbind();
    }
}
