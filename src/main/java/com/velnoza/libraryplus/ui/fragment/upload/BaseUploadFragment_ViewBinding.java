/*
 * Copies four views from the inflated layout into BaseUploadFragment's fields, and clears them
 * again on unbind. The constructor looks up each id in source and casts the view to the field's
 * type. Construct it only after the layout exists, and call unbind at most once per instance.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class BaseUploadFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private BaseUploadFragment target;

    @UiThread
    public BaseUploadFragment_ViewBinding(BaseUploadFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted string names the field in that error.
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", QMUIRoundButton.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseUploadFragment target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.next = null;
        target.topbar = null;
    }
}
