/*
 * Notifies a listener whenever the music volume changes. A receiver listens for the system's
 * volume-changed broadcast on the context given to the constructor. It keeps only broadcasts whose
 * stream extra is STREAM_MUSIC and sends the listener the index read back from AudioManager.
 * Nothing arrives until registerReceiver is called, and the receiver must be unregistered before
 * that context goes away.
 */
package com.velnoza.libraryplus.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Reports changes of the music volume. The system sends "android.media.VOLUME_CHANGED_ACTION" for
 * every stream; only changes of STREAM_MUSIC reach the listener, with the new volume index.
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * Key of the int extra that names the changed stream.
     */
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private Context mContext;
    private AudioManager mAudioManager;
    private VolumeChangeListener mVolumeChangeListener;
    /**
     * One receiver for the object's whole life, so unregisterReceiver removes the same instance
     * that registerReceiver added.
     */
    private VolumeBroadcastReceiver mVolumeBroadcastReceiver = new VolumeBroadcastReceiver();

    public VolumeChangeObserver(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        mVolumeChangeListener = volumeChangeListener;
    }

    /**
     * Must be paired with unregisterReceiver, as MainActivity does in onResume and onPause.
     */
    public void registerReceiver() {
        mContext.registerReceiver(mVolumeBroadcastReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        // Android throws IllegalArgumentException if this receiver is not registered, so calling
        // unregister twice, or before register, fails.
        mContext.unregisterReceiver(mVolumeBroadcastReceiver);
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the stream extra reads -1 and is ignored, and so is one arriving
            // while no listener is set.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                    && mVolumeChangeListener != null) {
                // The volume is read from AudioManager rather than from the broadcast, so the
                // value is a stream index from 0 up to the stream maximum.
                mVolumeChangeListener.onVolumeChanged(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }

    /**
     * Callback for music-volume changes, run on the thread that delivers the broadcast.
     */
    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }
}
