/*
 * Time helpers: the current Unix time in whole seconds as text, and two clock-style formatters for
 * durations.
 */
package com.yk.yikeshipin.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {


    public static String currentTimeSeconds() {
        // toSeconds truncates, so 9,999 ms gives 9.
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

    }

    public static String formatDuration(long durationInSeconds) {
        // Zero and negative durations show 00:00. For example, 59 gives 00:59, 125 gives 02:05 and
        // 3725 gives 01:02:05. Hours are not capped, so 360000 gives 100:00:00.
        if (durationInSeconds <= 0) {
            return "00:00";
        } else if (durationInSeconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", durationInSeconds % 60);
        } else if (durationInSeconds < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d",
                    durationInSeconds / 60, durationInSeconds % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    durationInSeconds / 3600, (durationInSeconds % 3600) / 60, durationInSeconds % 60);
        }
    }


    public static String formatMinutesSeconds(long time) {
        // Takes milliseconds; the GMT zone keeps the local offset out of the minutes. mm wraps at
        // the hour, so 3,725,000 ms (1 h 2 min 5 s) prints 02:05.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return formatter.format(time);
    }

}
