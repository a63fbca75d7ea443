/*
 * Static broadcaster that passes a sound id to every SoundListenter currently in its set.
 * Listeners stay referenced until unregisterAccountListener removes them, and duplicates collapse
 * into one entry.
 */
package com.velnoza.libraryplus.utils;

import java.util.HashSet;

public class SoundListenterUtils {
    private static HashSet<SoundListenter> listeners = new HashSet<>();

    public static void registerAccountListener(SoundListenter listener) {
        listeners.add(listener);
    }

    public static void unregisterAccountListener(SoundListenter listener) {
        listeners.remove(listener);
    }

    public static void soundUtils(int soundId) {
        for (SoundListenter listener : listeners) {
            listener.sound(soundId);
        }
    }

    public interface SoundListenter {
        void sound(int soundId);
    }
}
