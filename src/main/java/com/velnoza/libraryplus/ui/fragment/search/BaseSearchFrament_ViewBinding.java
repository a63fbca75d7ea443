/*
 * Connects each view field of BaseSearchFrament to its view in the inflated layout and clears
 * those fields again. The constructor looks up every field by its resource id. unbind nulls them
 * all and can run only once per binding.
 */
package com.velnoza.libraryplus.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.flowlayout.BGAFlowLayout;

import com.velnoza.libraryplus.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BaseSearchFrament_ViewBinding implements Unbinder {
    private BaseSearchFrament target;
    @UiThread
    public BaseSearchFrament_ViewBinding(BaseSearchFrament target, View source) {
        this.target = target;
        // The quoted text names the field in the error raised when the lookup fails.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.searchEidt = Utils.findRequiredViewAsType(source, R.id.search_eidt, "field 'searchEidt'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", QMUIAlphaImageButton.class);
        target.searchLint = Utils.findRequiredViewAsType(source, R.id.search_lint, "field 'searchLint'", LinearLayout.class);
        target.search_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'search_history'", LinearLayout.class);
        target.bgaflowlayout = Utils.findRequiredViewAsType(source, R.id.bgaflowlayout, "field 'bgaflowlayout'", BGAFlowLayout.class);
        // Looked up as a plain View, with no type check, because the field is declared as View.
        target.deviceHeight = Utils.findRequiredView(source, R.id.device_height, "field 'deviceHeight'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchFrament target = this.target;
        // A second unbind finds `target` already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing `target` first marks the binding as used before the fields are reset.
        this.target = null;
        target.topbar = null;
        target.searchEidt = null;
        target.search = null;
        target.clear = null;
        target.searchLint = null;
        target.search_history = null;
        target.bgaflowlayout = null;
        target.deviceHeight = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
