/*
 * Binds ReleaseFragment's view fields by id and type from the inflated layout, throwing through
 * Utils if a view is missing or has another type, and unbind clears those fields again. It
 * implements Unbinder directly, so there is no base binding to call first or last.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.widget.NumberAnimTextView;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ReleaseFragment_ViewBinding implements Unbinder {
    private ReleaseFragment target;

    @UiThread
    public ReleaseFragment_ViewBinding(ReleaseFragment target, View source) {
        this.target = target;

        target.uploadPerson = Utils.findRequiredViewAsType(source, R.id.upload_person, "field 'uploadPerson'", TextView.class);
        target.thisRemeber = Utils.findRequiredViewAsType(source, R.id.this_remeber, "field 'thisRemeber'", TextView.class);
        target.uploadNum = Utils.findRequiredViewAsType(source, R.id.upload_num, "field 'uploadNum'", NumberAnimTextView.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", QMUIAlphaTextView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", QMUIAlphaTextView.class);
        target.music = Utils.findRequiredViewAsType(source, R.id.music, "field 'music'", QMUIAlphaTextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseFragment target = this.target;
        // Guards against a second unbind. Because target is nulled just below, any repeat call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view tree without holding on to the old
        // views.
        target.uploadPerson = null;
        target.thisRemeber = null;
        target.uploadNum = null;
        target.video = null;
        target.photo = null;
        target.music = null;
        target.topbar = null;
    }
}
