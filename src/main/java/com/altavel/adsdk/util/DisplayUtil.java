/*
 * Converts between dp and pixels, reads the screen size, and computes the other side of a box from
 * a chosen aspect ratio. Only aspectWide switches the ratio math to 32:5.
 */
package com.altavel.adsdk.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {
	/**
	 * The ratio methods test only for this value. Any other ratio, including aspect169 and
	 * aspect916, falls back to 16:9 or 9:16.
	 */
	public static int aspectWide = 325;
	public static int aspect169 = 169;
	public static int aspect916 = 916;

	public static int dpToPx(Context c, float dp) {
		float scale = c.getResources().getDisplayMetrics().density;
		// Adding .5f before the cast rounds to the nearest pixel for positive input. For example,
		// 3dp at density 1.5 gives 4.5 + .5 = 5.
		return (int) (dp * scale + .5f);
	}

	public static int heightForRatio(int width, int ratio) {
		int widthMult = 16;
		int heightMult = 9;
		if (ratio == aspectWide) {
			widthMult = 32;
			heightMult = 5;
		}

		// Integer math truncates. A width of 320 gives 180 at 16:9 and 50 at 32:5.
		return (width * heightMult) / widthMult;
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// On API 17 and later, this overwrites the metrics with the full display size,
			// including system bars.
			wm.getDefaultDisplay().getRealMetrics(dm);
		}

		int height = dm.heightPixels;
		return height;
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wm.getDefaultDisplay().getRealMetrics(dm);
		}

		int width = dm.widthPixels;
		return width;
	}

	public static int widthForRatio(int height, int ratio) {
		int widthMult = 9;
		int heightMult = 16;
		if (ratio == aspectWide) {
			widthMult = 32;
			heightMult = 5;
		}

		// The default here is 9:16 portrait, so a height of 320 gives 180. aspectWide still gives
		// 320 * 32 / 5 = 2048.
		return (height * widthMult) / heightMult;
	}

	public static int pxToDp(Context c, float px) {
		float scale = c.getResources().getDisplayMetrics().density;
		return (int) ((px) / scale + .5f);
	}
}
