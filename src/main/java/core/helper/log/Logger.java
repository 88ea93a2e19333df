package core.helper.log;

import android.util.Log;

/**
 * Log of the ad SDK. The other SDK loggers extend it, so logEnabled (switched by the ad server's
 * ctrl.islog) is one flag for all. Errors are always written, the rest only while logEnabled.
 */
public class Logger {
    private static final String TAG = "AdSdk";
    public static boolean logEnabled;

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        if (logEnabled) Log.d(TAG, msg);
    }

    public static void info(String msg) {
        if (logEnabled) Log.i(TAG, msg);
    }

    public static void log(String msg) {
        if (logEnabled) Log.v(TAG, msg);
    }
}
