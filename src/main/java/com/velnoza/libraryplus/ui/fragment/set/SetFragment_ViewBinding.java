/*
 * Fills SetFragment's eight menu-row fields from the inflated root by id and type, and sets them
 * to null in unbind. The base toolbar binding is set up first by the super constructor and
 * released last by super.unbind, so the subclass fields are bound only within the base binding's
 * lifetime.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment_ViewBinding;

public class SetFragment_ViewBinding extends BaseToobarFragment_ViewBinding {
    /**
     * Cleared on unbind; null here means the bindings were already released, and a second unbind
     * throws.
     */
    private SetFragment target;

    @UiThread
    public SetFragment_ViewBinding(SetFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if its id is missing from source or is not a LinearLayout,
        // so a layout lacking any of the eight rows fails when the binding is created.
        target.videoPlaySet = Utils.findRequiredViewAsType(source, R.id.video_play_set, "field 'videoPlaySet'", LinearLayout.class);
        target.mineInformationSet = Utils.findRequiredViewAsType(source, R.id.mine_information_set, "field 'mineInformationSet'", LinearLayout.class);
        target.kefuCenter = Utils.findRequiredViewAsType(source, R.id.kefu_center, "field 'kefuCenter'", LinearLayout.class);
        target.mineQuestion = Utils.findRequiredViewAsType(source, R.id.mine_question, "field 'mineQuestion'", LinearLayout.class);
        target.userAndScrit = Utils.findRequiredViewAsType(source, R.id.user_and_scrit, "field 'userAndScrit'", LinearLayout.class);
        target.mineAbout = Utils.findRequiredViewAsType(source, R.id.mine_about, "field 'mineAbout'", LinearLayout.class);
        target.checkUpdate = Utils.findRequiredViewAsType(source, R.id.check_update, "field 'checkUpdate'", LinearLayout.class);
        target.loginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOut'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets to null each field the constructor filled, in the same order, so the fragment keeps
        // no reference to a row view after unbind.
        target.videoPlaySet = null;
        target.mineInformationSet = null;
        target.kefuCenter = null;
        target.mineQuestion = null;
        target.userAndScrit = null;
        target.mineAbout = null;
        target.checkUpdate = null;
        target.loginOut = null;

        super.unbind();
    }
}
