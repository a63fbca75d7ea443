// Stand-in for dkplayer's VideoView (com.dueeeke.videoplayer.player): no renderer of its own; plays the
// URL with android.media.MediaPlayer on a SurfaceView, hosts a controller over the picture and reports
// the play states (2 prepared, 3 playing, 5 completed, ...) to the controller and the listeners.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {

    /**
     * The library's VideoView also has buffering states, which this stub never reports because it
     * sets no MediaPlayer info listener.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    /**
     * This stub has no tiny-window state, unlike the library, which also has PLAYER_TINY_SCREEN
     * for a small floating player.
     */
    public static final int PLAYER_FULL_SCREEN = 11;

    private SurfaceView surfaceView;
    private boolean surfaceReady;
    private MediaPlayer player;
    private BaseVideoController controller;
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private String url;
    private int playState = STATE_IDLE;
    private boolean pauseOnPrepared;
    private boolean mute;
    private int videoWidth;
    private int videoHeight;

    private boolean fullScreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (player != null) player.setDisplay(null);
            }
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Prepares the URL and plays it once prepared; a paused or finished video plays on. */
    public void start() {
        // Audio focus is never requested or given up here, whereas the library's VideoView by
        // default requests it when playback starts.
        if (player == null) {
            if (url == null) return;
            openPlayer();
        } else if (playState == STATE_PREPARING) {
            pauseOnPrepared = false;
        } else if (playState == STATE_PREPARED || playState == STATE_PAUSED || playState == STATE_PLAYBACK_COMPLETED) {
            player.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            player.pause();
            setPlayState(STATE_PAUSED);
        } else if (playState == STATE_PREPARING) {
            pauseOnPrepared = true;
        }
    }

    /** Plays on after pause(); does nothing in any other state. */
    public void resume() {
        if (playState == STATE_PAUSED) {
            player.start();
            setPlayState(STATE_PLAYING);
        } else if (playState == STATE_PREPARING) {
            pauseOnPrepared = false;
        }
    }

    /** Frees the player; the next start() prepares the URL again. */
    public void release() {
        if (fullScreen) stopFullScreen();
        if (player != null) {
            player.release();
            player = null;
        }
        pauseOnPrepared = false;
        videoWidth = 0;
        videoHeight = 0;
        if (playState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return player != null && playState == STATE_PLAYING && player.isPlaying();
    }

    public long getCurrentPosition() {
        return inPlaybackState() ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return inPlaybackState() ? player.getDuration() : 0;
    }

    public void seekTo(long position) {
        if (inPlaybackState()) player.seekTo((int) position);
    }

    /** [0] = width, [1] = height of the video, 0 until it is prepared. */
    public int[] getVideoSize() {
        return new int[]{videoWidth, videoHeight};
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) removeView(controller);
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(playState);
            controller.setPlayerState(fullScreen ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        }
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.add(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Moves this view out of its parent onto the whole activity window and hides the status bar. */
    public void startFullScreen() {
        Activity activity = findActivity(getContext());
        if (fullScreen || activity == null || !(getParent() instanceof ViewGroup)) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        // The library moves only its inner player container onto the window and leaves the
        // VideoView in its parent, but here the VideoView itself leaves its parent, so
        // stopFullScreen must restore it at the saved index with the saved layout params.
        normalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        fullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    /** Puts this view back where startFullScreen took it from. */
    public void stopFullScreen() {
        if (!fullScreen) return;
        Activity activity = findActivity(getContext());
        if (activity != null) activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        normalParams = null;
        fullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    /** Leaves full screen on back; true when it did. */
    public boolean onBackPressed() {
        if (!fullScreen) return false;
        stopFullScreen();
        return true;
    }

    private void openPlayer() {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (player != mp) return;
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                fitSurface();
                setPlayState(STATE_PREPARED);
                if (player != mp) return; // released by a listener
                if (pauseOnPrepared) {
                    pauseOnPrepared = false;
                    setPlayState(STATE_PAUSED);
                } else {
                    mp.start();
                    setPlayState(STATE_PLAYING);
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                fitSurface();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setPlayState(STATE_PLAYBACK_COMPLETED);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setPlayState(STATE_ERROR);
                return true;
            }
        });
        if (mute) player.setVolume(0f, 0f);
        if (surfaceReady) player.setDisplay(surfaceView.getHolder());
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARING);
        player.prepareAsync();
    }

    private boolean inPlaybackState() {
        return player != null && (playState == STATE_PREPARED || playState == STATE_PLAYING
                || playState == STATE_PAUSED || playState == STATE_PLAYBACK_COMPLETED);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitSurface();
    }

    /** Sizes the surface to the video's aspect ratio inside this view. */
    private void fitSurface() {
        int w = getWidth();
        int h = getHeight();
        if (videoWidth == 0 || videoHeight == 0 || w == 0 || h == 0) return;
        LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
        if ((long) videoWidth * h > (long) w * videoHeight) {
            lp.width = w;
            lp.height = (int) ((long) w * videoHeight / videoWidth);
        } else {
            lp.height = h;
            lp.width = (int) ((long) h * videoWidth / videoHeight);
        }
        surfaceView.setLayoutParams(lp);
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) l.onPlayStateChanged(state);
    }

    private void setPlayerState(int state) {
        if (controller != null) controller.setPlayerState(state);
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(state);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
