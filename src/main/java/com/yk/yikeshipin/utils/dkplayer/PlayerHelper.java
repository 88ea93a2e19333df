package com.yk.yikeshipin.utils.dkplayer;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the one player view that list screens move from item to item.
 */
public final class PlayerHelper {

    private PlayerHelper() {
    }

    /** Detaches the view from its parent, so it can be added to another container. */
    public static void removeViewFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
