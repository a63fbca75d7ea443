/*
 * Static broadcaster for search text: searchText passes the string, null included, to each
 * registered SearchTextListener. A listener must not unregister inside its callback, because the
 * HashSet iterator can then throw ConcurrentModificationException.
 */
package com.velnoza.libraryplus.utils;

import java.util.HashSet;

public class SearchTextUtils {
    private static HashSet<SearchTextListener> listeners = new HashSet<>();

    public static void registerAccountListener(SearchTextListener listener) {
        listeners.add(listener);
    }

    public static void unregisterAccountListener(SearchTextListener listener) {
        listeners.remove(listener);
    }

    public static void searchText(String text) {
        for (SearchTextListener listener : listeners) {
            listener.searchText(text);
        }
    }

    public interface SearchTextListener {
        void searchText(String text);
    }
}
