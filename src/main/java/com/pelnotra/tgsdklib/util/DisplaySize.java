package com.pelnotra.tgsdklib.util;

import android.content.Context;

import com.altavel.adsdk.util.DisplayUtil;

/**
 * Real screen size in px, as DisplayUtil measures it.
 */
public class DisplaySize {
    private final int width;
    private final int height;

    public DisplaySize(Context context) {
        width = DisplayUtil.getScreenWidth(context);
        height = DisplayUtil.getScreenHeight(context);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
