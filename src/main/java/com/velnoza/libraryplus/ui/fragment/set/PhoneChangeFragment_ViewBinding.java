/*
 * Binds PhoneChangeFragment's five views into its fields. The constructor looks each one up in the
 * given root by resource id and checks its type, and unbind clears them again. The base toolbar
 * binding is set up first by the super constructor and released last by super.unbind, so these
 * fields live inside the base binding's lifetime.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment_ViewBinding;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PhoneChangeFragment_ViewBinding extends BaseToobarFragment_ViewBinding {
    /**
     * Held so unbind can reach the fragment; null means the bindings were already cleared.
     */
    private PhoneChangeFragment target;

    @UiThread
    public PhoneChangeFragment_ViewBinding(PhoneChangeFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is of
        // another class, and the quoted field name goes into that error message.
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
        target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.yzm_edit, "field 'yzmEdit'", EditText.class);
        target.getEdit = Utils.findRequiredViewAsType(source, R.id.get_edit, "field 'getEdit'", QMUIAlphaTextView.class);
        target.recerveYzm = Utils.findRequiredViewAsType(source, R.id.recerve_yzm, "field 'recerveYzm'", QMUIAlphaTextView.class);
        target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        PhoneChangeFragment target = this.target;
        // A second unbind reaches here with target already null and throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEdit = null;
        target.yzmEdit = null;
        target.getEdit = null;
        target.recerveYzm = null;
        target.finish = null;

        super.unbind();
    }
}
