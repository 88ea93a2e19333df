/*
 * Shows toasts through one shared Toast, so a new message replaces the one on screen instead of
 * queuing behind it. The Toast is built with the context of the first call and reused afterwards.
 * showAppToast passes the application context from AppContextHolder, so callers need no context of
 * their own.
 */
package com.yk.yikeshipin.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司工具
 */
public class ToastUtils {
    static Toast toast;

    public static  void showToast(Context context, CharSequence message) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence message, int duration) {
        // After the first call the passed context is ignored; the existing toast gets the new text
        // and duration and is shown again.
        if (toast != null) {
            toast.setText(message);
            toast.setDuration(duration);
            toast.show();
        } else {
            toast = Toast.makeText(context, message, duration);
            toast.show();
        }
    }

    public static void showAppToast(CharSequence message) {
        showToastWithDuration(AppContextHolder.getAppContext(), message, Toast.LENGTH_SHORT);
    }

}
