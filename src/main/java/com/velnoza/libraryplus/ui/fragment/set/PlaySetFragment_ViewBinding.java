/*
 * Wires PlaySetFragment's three option rows and three mark images to its fields from the inflated
 * root, and clears them again on unbind. The base toolbar binding wraps this work: super runs
 * first when binding and last when unbinding.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment_ViewBinding;

public class PlaySetFragment_ViewBinding extends BaseToobarFragment_ViewBinding {
    /**
     * Non-null only between construction and unbind; a second unbind finds it null and throws.
     */
    private PlaySetFragment target;

    @UiThread
    public PlaySetFragment_ViewBinding(PlaySetFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is of another class, so a layout
        // missing any of these six views fails when the binding is created rather than later in
        // setPlayStatus.
        target.sele301 = Utils.findRequiredViewAsType(source, R.id.sele301, "field 'sele301'", ImageView.class);
        target.playWifiNet = Utils.findRequiredViewAsType(source, R.id.play_wifi_net, "field 'playWifiNet'", LinearLayout.class);
        target.sele302 = Utils.findRequiredViewAsType(source, R.id.sele302, "field 'sele302'", ImageView.class);
        target.onlyWifi = Utils.findRequiredViewAsType(source, R.id.only_wifi, "field 'onlyWifi'", LinearLayout.class);
        target.sele303 = Utils.findRequiredViewAsType(source, R.id.sele303, "field 'sele303'", ImageView.class);
        target.closePlay = Utils.findRequiredViewAsType(source, R.id.close_play, "field 'closePlay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlaySetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the fragment from holding on to its views after
        // unbind.
        target.sele301 = null;
        target.playWifiNet = null;
        target.sele302 = null;
        target.onlyWifi = null;
        target.sele303 = null;
        target.closePlay = null;

        super.unbind();
    }
}
