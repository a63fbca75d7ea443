/*
 * Remembers the last volume and turns a volume of 0 into muting. The volume is applied at once if
 * a player is set, and otherwise when setMediaPlayer runs. The starting value of -1 means no
 * volume has been given yet, so setMediaPlayer leaves the mute state alone.
 */
package com.velnoza.videocontral;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Shared base of the two player controllers. The screens pass the system music volume in through
 * setVolume, and a volume of 0 mutes the player.
 */
public class StandardVideoController extends BaseVideoController {

    private int volume = -1;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setVolume(int volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setMute(volume == 0);
        }
    }

    /**
     * A volume given before the controller was attached is applied on attach.
     */
    @Override
    public void setMediaPlayer(VideoView mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        if (volume >= 0) {
            mediaPlayer.setMute(volume == 0);
        }
    }
}
