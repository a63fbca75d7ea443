/*
 * Stateless static helpers that format text for display, using Locale.CHINA for numbers and dates.
 */
package com.velnoza.libraryplus.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text formatting for dates, counters and play times.
 */
public class StringUtils {

    /**
     * The date part of a server time such as "2019-05-01 10:00:00" (or "2019-05-01T10:00:00").
     * A null or empty time gives "".
     */
    public static String getTimeYMD(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Keeps the first ten characters, the "yyyy-MM-dd" part; a shorter string is returned
        // whole.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * Counters under 10000 are shown as they are; larger ones in 万 with one decimal, so 12345
     * gives "1.2万".
     */
    public static String numberString(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Rounded to one decimal, so 99999 gives "10.0万". Locale.CHINA keeps the dot as the
        // decimal separator.
        return String.format(Locale.CHINA, "%.1f万", number / 10000f);
    }

    /**
     * A play position in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String stringForTime(long millis) {
        // Milliseconds are truncated, so 59999 gives "00:59".
        return stringSecondForTime((int) (millis / 1000));
    }

    /**
     * A time in seconds as "mm:ss", or "h:mm:ss" from one hour on. 75 gives "01:15".
     */
    public static String stringSecondForTime(int seconds) {
        int hours = seconds / 3600;
        // For 3725 seconds: hours 1, minutes 62 % 60 = 2, seconds 5, giving "1:02:05".
        int minutes = seconds / 60 % 60;
        int second = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, second);
    }

    /**
     * Same as stringSecondForTime with spaces round the colons, for the audio rows: "01 : 15".
     */
    public static String stringSecondSpaceForTime(int seconds) {
        return stringSecondForTime(seconds).replace(":", " : ");
    }

    /**
     * The current time as "yyyyMMddHHmmss", used to name saved files.
     */
    public static String getCompactTimeString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
