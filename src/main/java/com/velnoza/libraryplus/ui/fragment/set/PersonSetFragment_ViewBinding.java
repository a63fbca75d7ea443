/*
 * Attaches the views of the personal-information screen to the fields of a PersonSetFragment and
 * detaches them again. The constructor runs the base binding first, so the toolbar views exist
 * before the personal rows are looked up. The target reference is the shared state: set by the
 * constructor, cleared by unbind.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment_ViewBinding;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binds the personal-information rows on top of the toolbar bindings that the base class sets up.
 */
public class PersonSetFragment_ViewBinding extends BaseToobarFragment_ViewBinding {
    /**
     * Non-null only between the constructor and unbind; unbind uses it to tell whether the
     * bindings are still live.
     */
    private PersonSetFragment target;

    @UiThread
    public PersonSetFragment_ViewBinding(PersonSetFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the quoted field name goes into that error, so a layout change shows up on the first
        // bind.
        target.personHead = Utils.findRequiredViewAsType(source, R.id.person_head, "field 'personHead'", QMUIRadiusImageView.class);
        target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
        target.phoneSet = Utils.findRequiredViewAsType(source, R.id.phone_set, "field 'phoneSet'", LinearLayout.class);
        target.personPhone = Utils.findRequiredViewAsType(source, R.id.person_phone, "field 'personPhone'", TextView.class);
        target.weixinSet = Utils.findRequiredViewAsType(source, R.id.weixin_set, "field 'weixinSet'", LinearLayout.class);
        target.personWeixin = Utils.findRequiredViewAsType(source, R.id.person_weixin, "field 'personWeixin'", TextView.class);
        target.addressSet = Utils.findRequiredViewAsType(source, R.id.address_set, "field 'addressSet'", LinearLayout.class);
        target.personAddress = Utils.findRequiredViewAsType(source, R.id.person_address, "field 'personAddress'", TextView.class);
        target.schoolAdd = Utils.findRequiredViewAsType(source, R.id.school_add, "field 'schoolAdd'", QMUIAlphaTextView.class);
        target.schoolsRecy = Utils.findRequiredViewAsType(source, R.id.schools_recy, "field 'schoolsRecy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonSetFragment target = this.target;
        // A second unbind fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personHead = null;
        target.personName = null;
        target.phoneSet = null;
        target.personPhone = null;
        target.weixinSet = null;
        target.personWeixin = null;
        target.addressSet = null;
        target.personAddress = null;
        target.schoolAdd = null;
        target.schoolsRecy = null;

        // The base toolbar fields are cleared last, after this class has released its own.
        super.unbind();
    }
}
