/*
 * Connects each bound view field of BaseDesFragment to its view in the inflated layout, and later
 * clears those fields. The constructor looks up each id in source and casts the view to the
 * field's type, failing when a view is missing or has another type. unbind nulls the same eighteen
 * fields and may run only once per binding.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class BaseDesFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value marks the binding as already cleared.
     */
    private BaseDesFragment target;

    @UiThread
    public BaseDesFragment_ViewBinding(BaseDesFragment target, View source) {
        this.target = target;

        // The quoted field description is only used in the error message when the id is missing or
        // the view has the wrong type.
        target.publicListHead = Utils.findRequiredViewAsType(source, R.id.public_list_head, "field 'publicListHead'", QMUIRadiusImageView.class);
        target.officialAuthorization = Utils.findRequiredViewAsType(source, R.id.official_authorization, "field 'officialAuthorization'", TextView.class);
        target.publicName = Utils.findRequiredViewAsType(source, R.id.public_name, "field 'publicName'", TextView.class);
        target.publicCollege = Utils.findRequiredViewAsType(source, R.id.public_college, "field 'publicCollege'", TextView.class);
        target.publicFocusing = Utils.findRequiredViewAsType(source, R.id.public_focusing, "field 'publicFocusing'", QMUIRoundButton.class);
        target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
        target.publicDes = Utils.findRequiredViewAsType(source, R.id.public_des, "field 'publicDes'", TextView.class);
        target.publicSport = Utils.findRequiredViewAsType(source, R.id.public_sport, "field 'publicSport'", QMUIRoundButton.class);
        target.publicSingleDes = Utils.findRequiredViewAsType(source, R.id.public_single_des, "field 'publicSingleDes'", TextView.class);
        target.publicSingleClip = Utils.findRequiredViewAsType(source, R.id.public_single_clip, "field 'publicSingleClip'", QMUIRoundButton.class);
        target.publicLibraryClip = Utils.findRequiredViewAsType(source, R.id.public_library_clip, "field 'publicLibraryClip'", TextView.class);
        target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", QMUIAlphaTextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", QMUIAlphaTextView.class);
        target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", QMUIAlphaTextView.class);
        target.good = Utils.findRequiredViewAsType(source, R.id.good, "field 'good'", QMUIAlphaTextView.class);
        target.clipRecycle = Utils.findRequiredViewAsType(source, R.id.clip_recycle, "field 'clipRecycle'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDesFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding never keeps the
        // fragment reachable afterwards.
        this.target = null;

        // After this, the fragment no longer holds the old view tree, and any code that touches
        // these fields gets null until they are bound again.
        target.publicListHead = null;
        target.officialAuthorization = null;
        target.publicName = null;
        target.publicCollege = null;
        target.publicFocusing = null;
        target.publicTitle = null;
        target.publicDes = null;
        target.publicSport = null;
        target.publicSingleDes = null;
        target.publicSingleClip = null;
        target.publicLibraryClip = null;
        target.report = null;
        target.share = null;
        target.collect = null;
        target.good = null;
        target.clipRecycle = null;
        target.topbar = null;
        target.emptyView = null;
    }
}
