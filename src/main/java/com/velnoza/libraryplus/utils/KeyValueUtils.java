/*
 * Static broadcaster that hands one KeyValuesBean to every registered KeyValueUtilsListener. The
 * same bean object reaches each listener, so a change made by one listener is visible to the
 * listeners called after it.
 */
package com.velnoza.libraryplus.utils;

import com.velnoza.libraryplus.module.KeyValuesBean;

import java.util.HashSet;

public class KeyValueUtils {
    private static HashSet<KeyValueUtilsListener> listeners = new HashSet<>();

    public static void registerAccountListener(KeyValueUtilsListener listener) {
        listeners.add(listener);
    }

    public static void unregisterAccountListener(KeyValueUtilsListener listener) {
        listeners.remove(listener);
    }

    public static void keyValue(KeyValuesBean bean) {
        for (KeyValueUtilsListener listener : listeners) {
            listener.keyValue(bean);
        }
    }

    public interface KeyValueUtilsListener {
        void keyValue(KeyValuesBean bean);
    }
}
