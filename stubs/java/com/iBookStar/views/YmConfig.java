package com.iBookStar.views;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the iBookStar (Yuemeng) reader SDK's settings: openReader opens a plain stand-in reader screen.
 */
public class YmConfig {
    static int titleBarColor;
    static int titleTextColor;

    public static void setTitleBarColors(int barColor, int textColor) {
        titleBarColor = barColor;
        titleTextColor = textColor;
    }

    /** Callers hand in no Context, so the reader starts from the running application. */
    public static void openReader() {
        Context context = ActivityThread.currentApplication();
        context.startActivity(new Intent(context, YmReaderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
