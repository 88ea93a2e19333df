package com.altavel.adsdk;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Banner size in px by size code: 0 = 320x50, 1 = 320x100, 2 = 300x250 dp; any other code gives
 * the screen size. The slide transitions move a banner by one of these.
 */
public class SizeUtils {
    private static final int[][] SIZES_DP = {{320, 50}, {320, 100}, {300, 250}};

    public static int getWidth(int size) {
        return toPx(size, 0);
    }

    public static int getHeight(int size) {
        return toPx(size, 1);
    }

    private static int toPx(int size, int axis) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        if (size < 0 || size >= SIZES_DP.length) {
            return axis == 0 ? dm.widthPixels : dm.heightPixels;
        }
        return (int) (SIZES_DP[size][axis] * dm.density + .5f);
    }
}
