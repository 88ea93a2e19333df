/*
 * A text view that draws its text with the icon font loaded from the iconfont.ttf asset.
 */
package com.yk.yikeshipin.view.video;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {
    /**
     * Shared by all instances but reloaded from the asset in each constructor; the most recently
     * loaded Typeface stays in the field.
     */
    private static Typeface iconTypeface;

    public IconFontTextView(Context context) {
        super(context);
        iconTypeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        setTypeface(iconTypeface);
    }

    public IconFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        iconTypeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        setTypeface(iconTypeface);
    }
}
