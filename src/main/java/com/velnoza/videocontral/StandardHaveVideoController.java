/*
 * Builds a translucent bottom bar in code and keeps it in step with the player. setPlayState swaps
 * the play/pause icon and starts or stops a ticker that calls updateProgress once a second while
 * playing. updateProgress reads the duration and position from mediaPlayer, which the base class
 * holds, and writes them to the seek bar and both time labels. While the user drags the thumb, it
 * leaves the thumb and the played time alone. Releasing the thumb seeks the player to the bar's
 * progress, so the bar's scale must stay in milliseconds. Attaching to a window restarts the
 * ticker if the video is still playing, and detaching removes it.
 */
package com.velnoza.videocontral;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * Controller with a bottom bar over the video: play/pause, the played time, a seek bar counted in
 * milliseconds, the duration and a full-screen toggle. Tapping the video shows or hides the bar.
 */
public class StandardHaveVideoController extends StandardVideoController {

    /**
     * Added to this FrameLayout at the bottom; a tap on the controller flips its visibility
     * between VISIBLE and GONE.
     */
    private final LinearLayout bottomBar;
    private final ImageView playButton;
    private final TextView currentTime;
    private final SeekBar seekBar;
    private final TextView totalTime;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, updateProgress
     * leaves the thumb and the played-time label to the user.
     */
    private boolean dragging;
    /**
     * Last state given to setPlayState. The ticker and onAttachedToWindow reschedule only while it
     * equals STATE_PLAYING, and STATE_PLAYBACK_COMPLETED pins the shown position to the duration.
     */
    private int playState = VideoView.STATE_IDLE;

    /**
     * Moves the seek bar once a second while the video plays.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (playState == VideoView.STATE_PLAYING) {
                // Re-posts itself, so one post keeps it running. A state change away from playing
                // ends the chain after the current tick.
                postDelayed(this, 1000);
            }
        }
    };

    public StandardHaveVideoController(Context context) {
        super(context);
        // Pixels per dp, rounded and never below 1. On a screen of density 2.625, dp is 3 and the
        // 36 dp buttons are 108 pixels square.
        int dp = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x80000000);
        bottomBar.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(36 * dp, 36 * dp));

        currentTime = timeView(context, dp);
        bottomBar.addView(currentTime);

        seekBar = new SeekBar(context);
        // Width 0 with weight 1 lets the seek bar take whatever width the buttons and time labels
        // leave.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        totalTime = timeView(context, dp);
        bottomBar.addView(totalTime);

        ImageView fullScreenButton = new ImageView(context);
        fullScreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        bottomBar.addView(fullScreenButton, new LinearLayout.LayoutParams(36 * dp, 36 * dp));

        addView(bottomBar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons do nothing until setMediaPlayer has given the controller a player.
                if (mediaPlayer == null) return;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        });
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer == null) return;
                if (mediaPlayer.isFullScreen()) {
                    mediaPlayer.stopFullScreen();
                } else {
                    mediaPlayer.startFullScreen();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user update the label here; calls to setProgress from
                // updateProgress set the text themselves.
                if (fromUser) currentTime.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // Seeks once, on release, rather than on every drag step. The progress is already
                // in milliseconds because the bar's max is the duration.
                if (mediaPlayer != null) mediaPlayer.seekTo(bar.getProgress());
            }
        });
        // A tap on the picture shows or hides the bar.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomBar.setVisibility(bottomBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        // Shows 0:00 on both labels before any player has been set.
        updateProgress();
    }

    @Override
    public void setPlayState(int playState) {
        this.playState = playState;
        playButton.setImageResource(playState == VideoView.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Any pending tick is removed first, so repeated PLAYING states never run two tickers at
        // once.
        removeCallbacks(progressTicker);
        if (playState == VideoView.STATE_PLAYING) {
            post(progressTicker);
        } else {
            // Every state other than playing refreshes once, so a pause or a completion shows its
            // final position.
            updateProgress();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playState == VideoView.STATE_PLAYING) post(progressTicker);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTicker);
    }

    /**
     * A finished video shows its full length as played.
     */
    private void updateProgress() {
        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        // On completion the position is forced to the duration, so the bar ends full and both
        // labels show the same time.
        long position = playState == VideoView.STATE_PLAYBACK_COMPLETED ? duration
                : mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        seekBar.setMax((int) duration);
        totalTime.setText(formatTime(duration));
        // While the user drags, only the max and the total time change.
        if (!dragging) {
            seekBar.setProgress((int) position);
            currentTime.setText(formatTime(position));
        }
    }

    /**
     * Style shared by the played-time and total-time labels: white 12sp text with 6 dp of padding
     * on each side.
     */
    private static TextView timeView(Context context, int dp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        view.setPadding(6 * dp, 0, 6 * dp, 0);
        return view;
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour up. For example, 75000 gives "1:15".
     */
    private static String formatTime(long ms) {
        // Whole seconds, with the remainder dropped, so 59999 ms shows 0:59. For 3725000 ms,
        // seconds is 3725, which gives 1:02:05.
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
