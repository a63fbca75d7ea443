/*
 * Connects each view field of MineFragment to its view in the inflated layout, and releases those
 * views again. The constructor first lets BaseLoginFragment_ViewBinding bind the base class's
 * views. It then looks up each field by id with Utils.findRequiredViewAsType, which throws if the
 * id is absent or the view has another type, and the quoted field description appears in the error
 * message. unbind reverses this by clearing its own fields first and then calling the base unbind,
 * so teardown runs in the reverse order of setup.
 */
package com.velnoza.libraryplus.ui.fragment.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.login.newlogin.BaseLoginFragment_ViewBinding;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MineFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
    /**
     * Set only between construction and unbind. A null value marks this binding as already
     * released.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each id must exist in the layout that source came from and must match the field's
        // declared type. Renaming an id or changing a widget class in the layout needs the
        // matching change here, in unbind and in the @BindView annotation.
        target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", QMUIRadiusImageView.class);
        // mineCenter is declared as a plain View, so the untyped lookup is enough and no type
        // check is made.
        target.mineCenter = Utils.findRequiredView(source, R.id.mine_center, "field 'mineCenter'");
        target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
        target.mineQualification = Utils.findRequiredViewAsType(source, R.id.mine_qualification, "field 'mineQualification'", ImageView.class);
        target.mineCollege = Utils.findRequiredViewAsType(source, R.id.mine_college, "field 'mineCollege'", TextView.class);
        target.mineInformation = Utils.findRequiredViewAsType(source, R.id.mine_information, "field 'mineInformation'", ImageView.class);
        target.publishNum = Utils.findRequiredViewAsType(source, R.id.publish_num, "field 'publishNum'", TextView.class);
        target.publicLin = Utils.findRequiredViewAsType(source, R.id.public_lin, "field 'publicLin'", LinearLayout.class);
        target.verifyNum = Utils.findRequiredViewAsType(source, R.id.verify_num, "field 'verifyNum'", TextView.class);
        target.verifyLin = Utils.findRequiredViewAsType(source, R.id.verify_lin, "field 'verifyLin'", LinearLayout.class);
        target.collectNum = Utils.findRequiredViewAsType(source, R.id.collect_num, "field 'collectNum'", TextView.class);
        target.collectLin = Utils.findRequiredViewAsType(source, R.id.collect_lin, "field 'collectLin'", LinearLayout.class);
        target.mineNum = Utils.findRequiredViewAsType(source, R.id.mine_num, "field 'mineNum'", LinearLayout.class);
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
        target.verifying = Utils.findRequiredViewAsType(source, R.id.verifying, "field 'verifying'", TextView.class);
        target.noVerifying = Utils.findRequiredViewAsType(source, R.id.no_verifying, "field 'noVerifying'", TextView.class);
        target.publishFinish = Utils.findRequiredViewAsType(source, R.id.publish_finish, "field 'publishFinish'", TextView.class);
        target.nopass = Utils.findRequiredViewAsType(source, R.id.nopass, "field 'nopass'", TextView.class);
        target.mineFocuce = Utils.findRequiredViewAsType(source, R.id.mine_focuce, "field 'mineFocuce'", LinearLayout.class);
        target.mineCollect = Utils.findRequiredViewAsType(source, R.id.mine_collect, "field 'mineCollect'", LinearLayout.class);
        target.mineHistory = Utils.findRequiredViewAsType(source, R.id.mine_history, "field 'mineHistory'", LinearLayout.class);
        target.mine_set = Utils.findRequiredViewAsType(source, R.id.mine_set, "field 'mine_set'", LinearLayout.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.informationHave = Utils.findRequiredViewAsType(source, R.id.information_have, "field 'informationHave'", QMUIRoundButton.class);
        target.mineCollegeName = Utils.findRequiredViewAsType(source, R.id.mine_college_name, "field 'mineCollegeName'", TextView.class);
        target.collegeRank = Utils.findRequiredViewAsType(source, R.id.college_rank, "field 'collegeRank'", LinearLayout.class);
        target.appCerSet = Utils.findRequiredViewAsType(source, R.id.app_cer_set, "field 'appCerSet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind fails at once here instead of touching a fragment that has already been
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call to unbind hits the guard above.
        this.target = null;

        // Nulling every field drops the fragment's references to the old view tree, so those views
        // can be collected while the fragment object itself lives on.
        target.mineHead = null;
        target.mineCenter = null;
        target.mineName = null;
        target.mineQualification = null;
        target.mineCollege = null;
        target.mineInformation = null;
        target.publishNum = null;
        target.publicLin = null;
        target.verifyNum = null;
        target.verifyLin = null;
        target.collectNum = null;
        target.collectLin = null;
        target.mineNum = null;
        target.all = null;
        target.verifying = null;
        target.noVerifying = null;
        target.publishFinish = null;
        target.nopass = null;
        target.mineFocuce = null;
        target.mineCollect = null;
        target.mineHistory = null;
        target.mine_set = null;
        target.topbar = null;
        target.informationHave = null;
        target.mineCollegeName = null;
        target.collegeRank = null;
        target.appCerSet = null;

        // The base binding is released last, mirroring the constructor, where it was bound first.
        super.unbind();
    }
}
