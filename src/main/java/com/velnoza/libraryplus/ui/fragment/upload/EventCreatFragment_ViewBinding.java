/*
 * Fills EventCreatFragment's seven view fields from the inflated layout and clears them on unbind.
 * Each lookup goes by id in source and casts to the field's declared type. After unbind the target
 * reference is null, so the instance cannot unbind again.
 */
package com.velnoza.libraryplus.ui.fragment.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EventCreatFragment_ViewBinding implements Unbinder {
    private EventCreatFragment target;

    @UiThread
    public EventCreatFragment_ViewBinding(EventCreatFragment target, View source) {
        this.target = target;

        // Each call throws if its id is absent from source or belongs to another view type, so a
        // layout lacking any of these seven ids fails at construction.
        target.searchEidt = Utils.findRequiredViewAsType(source, R.id.search_eidt, "field 'searchEidt'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.create = Utils.findRequiredViewAsType(source, R.id.create, "field 'create'", TextView.class);
        target.noCreate = Utils.findRequiredViewAsType(source, R.id.no_create, "field 'noCreate'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.lmrecy = Utils.findRequiredViewAsType(source, R.id.lmrecy, "field 'lmrecy'", RecyclerView.class);
        target.smartfresh = Utils.findRequiredViewAsType(source, R.id.smartfresh, "field 'smartfresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventCreatFragment target = this.target;
        // The target is first read into a local, so the fields can still be nulled after the
        // reference is dropped; a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEidt = null;
        target.search = null;
        target.create = null;
        target.noCreate = null;
        target.topbar = null;
        target.lmrecy = null;
        target.smartfresh = null;
    }
}
