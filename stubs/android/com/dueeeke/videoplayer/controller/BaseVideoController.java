// Stand-in for dkplayer's BaseVideoController (com.dueeeke.videoplayer.controller): the layer a VideoView
// shows over its picture; it gets the VideoView to control and is told of its state changes.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

public class BaseVideoController extends FrameLayout {

    /** The VideoView that hosts this controller; null until setVideoController. */
    protected VideoView mediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** One of VideoView.STATE_*. */
    public void setPlayState(int playState) {
    }

    /** VideoView.PLAYER_NORMAL or VideoView.PLAYER_FULL_SCREEN. */
    public void setPlayerState(int playerState) {
    }
}
