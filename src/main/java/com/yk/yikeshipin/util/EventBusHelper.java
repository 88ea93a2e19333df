package com.yk.yikeshipin.util;

import android.view.View;

/**
 * Visibility helper its callers know under this name: hide takes a view out of sight, show
 * brings it back, hideView hides a cover once the video under it draws.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
