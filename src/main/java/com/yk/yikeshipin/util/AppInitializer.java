package com.yk.yikeshipin.util;

import android.content.Context;

/**
 * Size helper kept under this name for its callers; the work is ScreenUtil's.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.dpToPx(context, dp);
    }
}
