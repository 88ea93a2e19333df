package com.yk.yikeshipin.util;

import android.app.Activity;
import android.view.View;

/**
 * Keeps content clear of the navigation bar where the bar cannot be made translucent.
 */
public final class NavigationBarHelper {

    private NavigationBarHelper() {
    }

    /** Pads the bottom of content by the navigation bar's height. */
    public static void attach(View content, Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
                content.getPaddingBottom() + height);
    }
}
