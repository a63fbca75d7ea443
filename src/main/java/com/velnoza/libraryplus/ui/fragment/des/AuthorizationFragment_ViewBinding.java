/*
 * Binds the next button of AuthorizationFragment from its view tree after the base binding sets
 * the shared views, and clears it on unbind before the base fields.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AuthorizationFragment_ViewBinding extends BaseAuthorizationFragment_ViewBinding {
    private AuthorizationFragment target;

    @UiThread
    public AuthorizationFragment_ViewBinding(AuthorizationFragment target, View source) {
        super(target, source);

        this.target = target;

        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        AuthorizationFragment target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.next = null;

        super.unbind();
    }
}
