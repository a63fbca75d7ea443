// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player): no native player; hands the
// playback to android.media.MediaPlayer and keeps calls that its state does not allow from reaching it.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {

    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4,
            COMPLETED = 5, ERROR = -1, RELEASED = -2;

    private final MediaPlayer player = new MediaPlayer();
    private int state = IDLE;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;

    public IjkMediaPlayer() {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = PREPARED;
                if (onPrepared != null) onPrepared.onPrepared(IjkMediaPlayer.this);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Here completion never follows an error, whereas ijkplayer calls the completion
                // listener when the error listener returns false.
                if (state == ERROR) return;
                state = COMPLETED;
                if (onCompletion != null) onCompletion.onCompletion(IjkMediaPlayer.this);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = ERROR;
                return onError != null && onError.onError(IjkMediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        state = PREPARING;
        player.prepareAsync();
    }

    public void start() {
        if (state == PREPARED || state == PAUSED || state == COMPLETED || state == STARTED) {
            player.start();
            state = STARTED;
        }
    }

    public void pause() {
        if (state == STARTED) {
            player.pause();
            state = PAUSED;
        }
    }

    public void reset() {
        if (state == RELEASED) return;
        player.reset();
        state = IDLE;
    }

    public void release() {
        if (state == RELEASED) return;
        player.release();
        state = RELEASED;
    }

    public void seekTo(long msec) {
        if (state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED) {
            player.seekTo((int) msec);
        }
    }

    public boolean isPlaying() {
        return state == STARTED && player.isPlaying();
    }

    public long getCurrentPosition() {
        return canQuery() ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return canQuery() ? player.getDuration() : 0;
    }

    private boolean canQuery() {
        return state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED;
    }
}
