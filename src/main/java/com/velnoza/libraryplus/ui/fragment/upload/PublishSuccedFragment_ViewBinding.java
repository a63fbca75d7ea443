/*
 * Binds PublishSuccedFragment's four view fields by id when constructed and sets them back to null
 * on unbind. The target reference also serves as the already-cleared flag.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PublishSuccedFragment_ViewBinding implements Unbinder {
    private PublishSuccedFragment target;

    @UiThread
    public PublishSuccedFragment_ViewBinding(PublishSuccedFragment target, View source) {
        this.target = target;

        // Lookups throw if an id is missing from source or its view is not the named class; the
        // quoted string names the field in that error.
        target.releaseTime = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'releaseTime'", TextView.class);
        target.backFirst = Utils.findRequiredViewAsType(source, R.id.back_first, "field 'backFirst'", QMUIRoundButton.class);
        target.minePublish = Utils.findRequiredViewAsType(source, R.id.mine_publish, "field 'minePublish'", QMUIRoundButton.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishSuccedFragment target = this.target;
        // A repeated unbind throws instead of clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.releaseTime = null;
        target.backFirst = null;
        target.minePublish = null;
        target.topbar = null;
    }
}
