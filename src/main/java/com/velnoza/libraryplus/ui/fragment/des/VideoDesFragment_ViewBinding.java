/*
 * Binds the four views declared in VideoDesFragment to the inflated layout, after the base class
 * has bound its own views. Each lookup requires the view to exist and have the declared type.
 * unbind clears these fields and then lets the base class clear its own.
 */
package com.velnoza.libraryplus.ui.fragment.des;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnoza.libraryplus.R;
import com.dueeeke.videoplayer.player.VideoView;

public class VideoDesFragment_ViewBinding extends BaseDesFragment_ViewBinding {
    private VideoDesFragment target;

    @UiThread
    public VideoDesFragment_ViewBinding(VideoDesFragment target, View source) {
        // The base class binds the inherited views before these four are looked up.
        super(target, source);

        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoplay, "field 'mVideoView'", VideoView.class);
        target.publicLibraryRecycler = Utils.findRequiredViewAsType(source, R.id.public_library_recycler, "field 'publicLibraryRecycler'", RecyclerView.class);
        target.publicSportLin = Utils.findRequiredViewAsType(source, R.id.public_sport_lin, "field 'publicSportLin'", FrameLayout.class);
        target.videoNum = Utils.findRequiredViewAsType(source, R.id.video_num, "field 'videoNum'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDesFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.publicLibraryRecycler = null;
        target.publicSportLin = null;
        target.videoNum = null;

        super.unbind();
    }
}
