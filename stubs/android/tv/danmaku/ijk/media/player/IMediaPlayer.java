// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player): the listener types its callers set.
package tv.danmaku.ijk.media.player;

/**
 * ijkplayer's IMediaPlayer also declares the playback methods, which this stub lacks.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
