/*
 * Binds UserScritFragment's two agreement rows after the base toolbar views, and clears them
 * before the base bindings are released.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment_ViewBinding;

public class UserScritFragment_ViewBinding extends BaseToobarFragment_ViewBinding {
    private UserScritFragment target;

    @UiThread
    public UserScritFragment_ViewBinding(UserScritFragment target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups throw if the id is absent or the view is not a LinearLayout, so a missing
        // row fails when the binding is created.
        target.userAgree = Utils.findRequiredViewAsType(source, R.id.user_agree, "field 'userAgree'", LinearLayout.class);
        target.scretAgree = Utils.findRequiredViewAsType(source, R.id.scret_agree, "field 'scretAgree'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserScritFragment target = this.target;
        // A second unbind finds target null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAgree = null;
        target.scretAgree = null;

        super.unbind();
    }
}
