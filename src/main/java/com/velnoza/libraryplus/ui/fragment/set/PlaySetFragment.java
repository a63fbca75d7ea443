/*
 * Shows a three-way video playback setting and keeps it in step with the value stored through
 * AppConfigUtil. initDate reads the stored code once to mark the current row. Each of the three
 * rows then writes its own code and redraws the marks right away, so the stored value and the
 * visible check agree without rereading. setPlayStatus shows exactly one of the three mark images
 * for a known code.
 */
package com.velnoza.libraryplus.ui.fragment.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velnoza.libraryplus.R;
import com.velnoza.libraryplus.config.AppConfigUtil;
import com.velnoza.libraryplus.ui.fragment.basefragment.BaseToobarFragment;

public class PlaySetFragment extends BaseToobarFragment {

    @BindView(R.id.sele301)
    ImageView sele301;
    @BindView(R.id.play_wifi_net)
    LinearLayout playWifiNet;
    @BindView(R.id.sele302)
    ImageView sele302;
    @BindView(R.id.only_wifi)
    LinearLayout onlyWifi;
    @BindView(R.id.sele303)
    ImageView sele303;
    @BindView(R.id.close_play)
    LinearLayout closePlay;

    @Override
    public String setTitle() {
        return getStringRes(R.string.video_play);
    }

    @Override
    public void initDate() {
        // The stored code is shown before any click, and a stored value outside 0 to 2 leaves
        // every mark as the layout set it.
        setPlayStatus(AppConfigUtil.getPlayOnly(getBaseActivity()));
        playWifiNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row named playWifiNet stores 1, not 0, because the codes follow the key
                // above setPlayStatus, not the order of the rows.
                AppConfigUtil.setPlayOnly(getBaseActivity(), 1);
                setPlayStatus(1);
            }
        });
        onlyWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfigUtil.setPlayOnly(getBaseActivity(), 0);
                setPlayStatus(0);
            }
        });
        closePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 goes to both storage and display in the same click, so the screen never
                // waits on a reread of AppConfigUtil.
                AppConfigUtil.setPlayOnly(getBaseActivity(), 2);
                setPlayStatus(2);
            }
        });
    }

    // 0: Wi-Fi only, 1: Wi-Fi and mobile network, 2: playback off
    public void setPlayStatus(int status) {
        // Maps the code to one visible mark: 0 shows sele302, 1 shows sele301, and 2 shows
        // sele303. Any other value matches no case and leaves the marks as they were.
        switch (status) {
            case 0:
                sele301.setVisibility(View.GONE);
                sele302.setVisibility(View.VISIBLE);
                sele303.setVisibility(View.GONE);
                break;
            case 1:
                sele301.setVisibility(View.VISIBLE);
                sele302.setVisibility(View.GONE);
                sele303.setVisibility(View.GONE);
                break;
            case 2:
                sele301.setVisibility(View.GONE);
                sele302.setVisibility(View.GONE);
                sele303.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_set_play;
    }

    @Override
    public boolean isShowBack() {
        return true;
    }
}
