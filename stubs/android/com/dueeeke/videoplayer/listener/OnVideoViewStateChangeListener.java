// Stand-in for dkplayer's OnVideoViewStateChangeListener (com.dueeeke.videoplayer.listener): told of
// VideoView's play states (VideoView.STATE_*) and player states (normal or full screen).
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {

    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
