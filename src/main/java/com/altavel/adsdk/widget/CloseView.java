package com.altavel.adsdk.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.altavel.adsdk.util.BitmapUtils;

/**
 * Close image inside its padding; shows the pressed image while its parent (the tap target) is
 * pressed.
 */
public class CloseView extends ImageView {

    public CloseView(Context context) {
        super(context);
        StateListDrawable image = new StateListDrawable();
        image.addState(new int[]{android.R.attr.state_pressed}, BitmapUtils.getCloseDrawable(true));
        image.addState(new int[0], BitmapUtils.getCloseDrawable(false));
        setImageDrawable(image);
        setDuplicateParentStateEnabled(true);
    }
}
