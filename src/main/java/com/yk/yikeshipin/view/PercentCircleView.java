package com.yk.yikeshipin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yk.yikeshipin.R;

/**
 * Ring that fills clockwise from twelve o'clock, one step per second of the 31 the watch timer
 * counts.
 */
public class PercentCircleView extends View {

    private static final int MAX = 31;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float strokeWidth;
    private int progress;

    public PercentCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(value, MAX));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        bounds.set(strokeWidth / 2, strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.fire_366CD9));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.prime_7F3131));
        canvas.drawArc(bounds, -90, 360f * progress / MAX, false, paint);
    }
}
