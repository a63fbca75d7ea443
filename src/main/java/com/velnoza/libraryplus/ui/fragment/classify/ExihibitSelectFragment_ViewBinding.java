/*
 * Binds ExihibitSelectFragment's next button on top of the bindings that its base class sets up.
 * unbind clears this field first and then hands off to the base class.
 */
package com.velnoza.libraryplus.ui.fragment.classify;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.ToobarRecycleFragment_ViewBinding;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ExihibitSelectFragment_ViewBinding extends ToobarRecycleFragment_ViewBinding {
    private ExihibitSelectFragment target;

    @UiThread
    public ExihibitSelectFragment_ViewBinding(ExihibitSelectFragment target, View source) {
        // The base class binds its shared views before this class binds the next button.
        super(target, source);
        this.target = target;

        target.qmuiRoundButton = Utils.findRequiredViewAsType(source, R.id.next, "field 'qmuiRoundButton'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        ExihibitSelectFragment target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qmuiRoundButton = null;

        // The base bindings are released last, after this class's own field has been cleared.
        super.unbind();
    }
}
