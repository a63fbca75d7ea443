/*
 * Stores the app's settings as typed values in one private SharedPreferences file. Each setting
 * has a static getter that supplies a default and a setter that writes the value. Every call opens
 * the file again through getPreferences, so the class itself holds no state. Writes use apply, so
 * the next read sees the new value at once while the disk write happens later. The search history
 * is one "#"-joined string that setHistory rebuilds in full and getHistory returns whole.
 */
package com.velnoza.libraryplus.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * App settings kept in SharedPreferences: the logged-in user, the library chosen when nobody is
 * logged in, the play setting, the first-visit flag and the search history.
 */
public class AppConfigUtil {

    /**
     * The name of the preferences file; every key below lives in it. Renaming it would leave the
     * settings already saved behind in the old file, unread.
     */
    private static final String CONFIG = "app_config";
    private static final String USER = "user";
    private static final String LIBRARY_ID = "library_id";
    private static final String LIBRARY_NAME = "library_name";
    private static final String PLAY_ONLY = "play_only";
    private static final String FIRST = "first";
    /**
     * The key SearchFragment passes to setHistory. It is also the value getHistory returns when
     * there is no history, and it stays as the last piece behind the entries.
     */
    private static final String HISTORY = "search@member";

    /**
     * MODE_PRIVATE makes the file readable only by this app.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    /**
     * The logged-in user as JSON, or null when nobody is logged in.
     */
    public static String getUser(Context context) {
        return getPreferences(context).getString(USER, null);
    }

    public static void setUser(Context context, String json) {
        // Passing null removes the key, as SharedPreferences.Editor.putString does, so getUser
        // returns null again afterwards.
        getPreferences(context).edit().putString(USER, json).apply();
    }

    /**
     * Logs the user out: after this getUser returns null. The chosen library and the other
     * settings stay as they are.
     */
    public static void removeUser(Context context) {
        getPreferences(context).edit().remove(USER).apply();
    }

    /**
     * 0 until a library is chosen.
     */
    public static int getLibraryId(Context context) {
        return getPreferences(context).getInt(LIBRARY_ID, 0);
    }

    public static void setLibraryId(Context context, int libraryId) {
        getPreferences(context).edit().putInt(LIBRARY_ID, libraryId).apply();
    }

    /**
     * "" until a library is chosen.
     */
    public static String getLibraryName(Context context) {
        return getPreferences(context).getString(LIBRARY_NAME, "");
    }

    public static void setLibraryName(Context context, String libraryName) {
        getPreferences(context).edit().putString(LIBRARY_NAME, libraryName).apply();
    }

    /**
     * 0 plays on Wi-Fi only (the default), 1 on Wi-Fi and mobile data, 2 never plays by itself.
     */
    public static int getPlayOnly(Context context) {
        return getPreferences(context).getInt(PLAY_ONLY, 0);
    }

    public static void setPlayOnly(Context context, int playOnly) {
        // Any int is stored as given; nothing here checks that the value is 0, 1 or 2.
        getPreferences(context).edit().putInt(PLAY_ONLY, playOnly).apply();
    }

    /**
     * True until setFirst(context, false) is called.
     */
    public static boolean getFirst(Context context) {
        return getPreferences(context).getBoolean(FIRST, true);
    }

    public static void setFirst(Context context, boolean first) {
        getPreferences(context).edit().putBoolean(FIRST, first).apply();
    }

    /**
     * The search history: each entry followed by "#", newest first, ending with "search@member",
     * for example "cat#dog#search@member". With no history it is "search@member" alone.
     */
    public static String getHistory(Context context) {
        return getPreferences(context).getString(HISTORY, HISTORY);
    }

    /**
     * Puts entry + "#" in front of the history kept under key. An entry already there moves to
     * the front rather than being kept twice. An empty entry is not kept.
     */
    public static void setHistory(Context context, String key, String entry) {
        // Both null and "" return here and leave the stored history unchanged.
        if (TextUtils.isEmpty(entry)) {
            return;
        }
        // The new entry is written first, which keeps the list newest first.
        StringBuilder history = new StringBuilder(entry).append("#");
        // Reads the current value, or "search@member" when key holds nothing, and splits it on
        // "#". String.split drops trailing empty pieces, and the isEmpty check below catches empty
        // pieces in the middle.
        for (String old : getPreferences(context).getString(key, HISTORY).split("#")) {
            // Skips the earlier copy of entry, the end marker and empty pieces. With
            // "cat#dog#search@member" and entry "dog", the builder goes from "dog#" to "dog#cat#";
            // "dog" and the marker are skipped.
            if (!old.equals(entry) && !old.equals(HISTORY) && !old.isEmpty()) {
                history.append(old).append("#");
            }
        }
        // The marker goes back on last, so the stored value always ends with it. In the example
        // this gives "dog#cat#search@member".
        history.append(HISTORY);
        // The whole string is rewritten on every call, and nothing limits how many entries it
        // keeps.
        getPreferences(context).edit().putString(key, history.toString()).apply();
    }

    public static void removeHistory(Context context) {
        // With the key removed, getHistory returns "search@member" alone again.
        getPreferences(context).edit().remove(HISTORY).apply();
    }
}
