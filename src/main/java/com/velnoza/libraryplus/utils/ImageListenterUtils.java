/*
 * Static broadcaster that passes an image id to every registered ImageListenter through
 * imageIdtem. The listeners are kept in a set, so duplicates collapse and the call order is
 * unspecified.
 */
package com.velnoza.libraryplus.utils;

import java.util.HashSet;

public class ImageListenterUtils {
    private static HashSet<ImageListenter> listeners = new HashSet<>();

    public static void registerAccountListener(ImageListenter listener) {
        listeners.add(listener);
    }

    public static void unregisterAccountListener(ImageListenter listener) {
        listeners.remove(listener);
    }

    public static void soundUtils(int imageId) {
        for (ImageListenter listener : listeners) {
            listener.imageIdtem(imageId);
        }
    }

    public interface ImageListenter {
        void imageIdtem(int imageId);
    }
}
