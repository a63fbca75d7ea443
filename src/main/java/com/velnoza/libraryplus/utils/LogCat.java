/*
 * Static wrapper over android.util.Log with one global on/off switch and a default tag, both set
 * through debug. Each one-argument level method forwards to its two-argument form with the current
 * default tag. That form logs only while the switch is on.
 */
package com.velnoza.libraryplus.utils;

public class LogCat {

    private static String tag = "httpname";

    /**
     * Starts enabled, so everything is logged until debug(false) or debug(tag, false) is called.
     */
    private static boolean isLogEnable = true;

    public LogCat() {
    }

    public static void debug(boolean isdebug) {
        // Passes the current tag back in, so only the switch changes.
        debug(tag, isdebug);
    }

    /**
     * Replaces the default tag as well as the switch, so later one-argument calls log under newTag.
     */
    public static void debug(String newTag, boolean isdebug) {
        tag = newTag;
        isLogEnable = isdebug;
    }

    public static void v(String msg) {
        v(tag, msg);
    }

    public static void v(String logTag, String msg) {
        if (isLogEnable)
            android.util.Log.v(logTag, msg);
    }

    public static void d(String msg) {
        d(tag, msg);
    }

    public static void d(String logTag, String msg) {
        if (isLogEnable)
            android.util.Log.d(logTag, msg);
    }

    public static void i(String msg) {
        i(tag, msg);
    }

    public static void i(String logTag, String msg) {
        if (isLogEnable)
            android.util.Log.i(logTag, msg);
    }

    public static void w(String msg) {
        w(tag, msg);
    }

    public static void w(String logTag, String msg) {
        if (isLogEnable)
            android.util.Log.w(logTag, msg);
    }

    public static void e(String msg) {
        e(tag, msg);
    }

    public static void e(String logTag, String msg) {
        if (isLogEnable)
            android.util.Log.e(logTag, msg);
    }

    public static void printStackTrace(Throwable e) {
        // A null throwable is ignored. The trace is printed to standard error rather than logged
        // under a tag.
        if (!isLogEnable || e == null) {
            return;
        }
        e.printStackTrace();
    }

}
