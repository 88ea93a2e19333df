/*
 * Sizes the window of the owning Dialog so the content fits within the screen, keeping the
 * content's aspect ratio. Each onLayout takes the layout's right and bottom edges as width and
 * height, swaps in the size from the first layout when both edges have since changed, scales the
 * pair down to the display size from DisplaySize, and writes it to the dialog window's attributes.
 * Any exception along the way is swallowed, so a failed layout leaves the window as it was.
 */
package com.pelnotra.tgsdklib.layout;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelnotra.tgsdklib.util.DisplaySize;
import com.pelnotra.tgsdklib.util.SdkUtils;

/**
 * 用于限定内容布局不超出屏幕,在此基础上尽可能大地显示内容。
 */

public class ScaledLayout extends RelativeLayout {
    /**
     * Width and height seen on the first layout; later layouts fall back to these when both edges
     * differ from them.
     */
    private int lastHeight;
    private int lastWidth;
    private Dialog dialog;

    /**
     * Stays at 1 after the first layout, so the snapshot in lastWidth and lastHeight is never
     * refreshed.
     */
    int layoutCount;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        try {
            // Uses r and b as a size, which holds when the layout sits at the parent's origin.
            if (layoutCount == 0) {
                lastWidth = r;
                lastHeight = b;
                layoutCount++;
            }


            DisplaySize tfDisplayMetrics = new DisplaySize(dialog.getContext());
            SdkUtils.log("View width:  " + tfDisplayMetrics.getWidth() + "\n" + "height:  " + tfDisplayMetrics.getHeight());
            int widthRealPixels = tfDisplayMetrics.getWidth();
            int heightRealPixels = tfDisplayMetrics.getHeight();
            int rr = r;
            int bb = b;

            // Both edges must differ for the first snapshot to be used; if only one changed, the
            // current edges are kept.
            if (lastHeight != 0 && lastWidth != 0 && lastWidth != r && lastHeight != b) {
                rr = lastWidth;
                bb = lastHeight;
            }

            // When both sides overflow, the side with the larger overflow ratio is clamped and the
            // other is divided by the same ratio: 2160x3840 on a 1080x1920 display gives ratios
            // 2.0 and 2.0, so the result is 1080x1920.
            if (rr >= widthRealPixels && bb >= heightRealPixels) {
                if ((rr / (widthRealPixels * 1f)) >= (bb / (heightRealPixels * 1f))) {
                    bb = (int) (bb / ((rr / (widthRealPixels * 1f))));
                    rr = widthRealPixels;
                } else {
                    rr = (int) (rr / ((bb / (heightRealPixels * 1f))));
                    bb = heightRealPixels;
                }
            } else if (rr >= widthRealPixels) {
                bb = (int) (bb / ((rr / (widthRealPixels * 1f))));
                rr = widthRealPixels;
            } else if (bb >= heightRealPixels) {
                rr = (int) (rr / ((bb / (heightRealPixels * 1f))));
                bb = heightRealPixels;
            }
            SdkUtils.log("onLayout: "
                    + "\n" + "r:  " + rr
                    + "\n" + "b:  " + bb);
            // The window size is written on every layout pass, even when no scaling took place.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = rr;
                attributes.height = bb;
                window.setAttributes(attributes);
            }

        } catch (Exception e) {
        }


    }

    /**
     * The context comes from the dialog, and the dialog is kept because onLayout resizes its
     * window.
     */
    protected ScaledLayout(Dialog dialog) {
        super(dialog.getContext());
        this.dialog = dialog;
    }
}
