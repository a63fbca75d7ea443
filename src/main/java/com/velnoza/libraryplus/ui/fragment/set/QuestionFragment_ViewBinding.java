/*
 * Binds QuestionFragment's single lookMore row after the base toolbar views, and clears it in
 * unbind before the base bindings are released.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment_ViewBinding;

public class QuestionFragment_ViewBinding extends BaseToobarFragment_ViewBinding {
    private QuestionFragment target;

    @UiThread
    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws when the binding is created if the layout lacks look_more or that view is not a
        // LinearLayout.
        target.lookMore = Utils.findRequiredViewAsType(source, R.id.look_more, "field 'lookMore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuestionFragment target = this.target;
        // A repeated unbind throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lookMore = null;

        super.unbind();
    }
}
