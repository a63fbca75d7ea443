/*
 * Connects ExibitUploadFragment's view fields to the views in an inflated layout and clears them
 * again on unbind. Each field is found by its resource id and checked against the expected view
 * type.
 */
package com.velnoza.libraryplus.ui.fragment.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ExibitUploadFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind. Null means the bindings have already been cleared.
     */
    private ExibitUploadFragment target;

    @UiThread
    public ExibitUploadFragment_ViewBinding(ExibitUploadFragment target, View source) {
        this.target = target;

        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.descrip = Utils.findRequiredViewAsType(source, R.id.descrip, "field 'descrip'", TextView.class);
        target.timeDes = Utils.findRequiredViewAsType(source, R.id.time_des, "field 'timeDes'", TextView.class);
        target.jion = Utils.findRequiredViewAsType(source, R.id.jion, "field 'jion'", QMUIRoundButton.class);
        target.containLayout = Utils.findRequiredViewAsType(source, R.id.contain_layout, "field 'containLayout'", ConstraintLayout.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExibitUploadFragment target = this.target;
        // A second call to unbind fails here, because the first call has already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the views once they are
        // destroyed.
        target.backImage = null;
        target.descrip = null;
        target.timeDes = null;
        target.jion = null;
        target.containLayout = null;
        target.topbar = null;
    }
}
