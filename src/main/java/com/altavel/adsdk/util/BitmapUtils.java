/*
 * Converts between Bitmap, Drawable and encoded bytes, and loads close-button and logo images from
 * byte arrays held by CloseImages or from the app's assets. Decoding and asset loading return null
 * on failure rather than throwing, so callers must check the result.
 */
package com.altavel.adsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import core.sdk.CloseImages;
import core.sdk.log.Logger;

public class BitmapUtils {

    /**
     * 将Bitmap转换成byte[]
     */
    public static byte[] bitmapToPng(Bitmap bitmap) {
        // PNG is lossless, so the quality value 100 has no effect; any failure is logged and
        // yields null.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            return bytes;
        } catch (Throwable t) {
            Logger.error(t.toString());
            return null;
        }
    }

    /**
     * 将Drawable转换成Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without a size, such as plain colors, report -1, and createBitmap rejects
        // sizes below 1, so both sides are clamped to at least 1.
        int width = Math.max(1, drawable.getIntrinsicWidth());// 取drawable的长宽
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // Non-opaque drawables need the alpha channel of ARGB_8888; opaque ones use the smaller
        // RGB_565.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;// 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);// 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);// 建立对应bitmap的画布
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);// 把drawable内容画到画布中
        return bitmap;
    }

    /**
     * 将byte[]转换成Bitmap
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        try {
            // Yields null both when decoding fails and when bytes is null, since the resulting
            // exception is caught.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 获得关闭按钮的图片
     */
    public static Drawable getCloseDrawable(boolean isdown) {
        Bitmap bitmap;
        if (isdown) {
            bitmap = BitmapUtils.bytesToBitmap(CloseImages.closeDown);
        } else {
            bitmap = BitmapUtils.bytesToBitmap(CloseImages.closeNormal);
        }

        // With null resources the bitmap is not scaled for screen density; a failed decode gives a
        // drawable holding a null bitmap.
        return new BitmapDrawable(null, bitmap);
    }

    /**
     * 加载关闭按钮的图片
     */
    public static Drawable loadCloseButton(Context context, int newcr) {
        // newcr 1 to 4 each pick a variant file and any other value uses the default; a missing
        // asset or read error returns null, and the stream is closed whether or not decoding
        // succeeds.
        try {
            String closeFileName = "uniplayad_close.png";
            if (newcr == 4) {
                closeFileName = "uniplayad_close_vungle.png";
            } else if (newcr == 3) {
                closeFileName = "uniplayad_close_unity.png";

            } else if (newcr == 2) {
                closeFileName = "uniplayad_close_google.png";
            } else if (newcr == 1) {
                closeFileName = "uniplayad_close_old.png";
            }
            InputStream istr = context.getResources().getAssets().open(closeFileName);
            try {
                return Drawable.createFromStream(istr, null);
            } finally {
                istr.close();
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 加载logo的图片
     */
    public static Drawable loadLogo(Context context, int newcr) {
        try {
            // Only newcr 0 selects the default logo; every other value picks the alternate file.
            String logoFileName = (newcr == 0) ? "uniplayad_logo.png":"uniplayad_logo_jl.png";
            InputStream istr = context.getResources().getAssets().open(logoFileName);
            try {
                return Drawable.createFromStream(istr, null);
            } finally {
                istr.close();
            }
        } catch (Exception e) {
        }

        return null;
    }
}
