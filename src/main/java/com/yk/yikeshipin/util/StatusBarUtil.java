package com.yk.yikeshipin.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers for screens drawn under a transparent status bar.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Grows a toolbar by the status bar's height and pads its content below the bar. */
    public static void adjustToolbar(Activity activity, View toolbar) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params.height > 0) {
            params.height += height;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + height,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
