/*
 * Draws a ring-shaped progress indicator. Each pass draws a thick track circle, thin outer and
 * inner border circles, and an arc whose sweep is progressValue / maxLength of a full turn.
 * onMeasure works out the radius, ring radii and arc rectangle from the smaller measured side, so
 * drawing depends on measurement having run. setProgress clamps the value and redraws, while
 * setMaxLength only stores the new denominator. One shared Paint is reused, and its color and
 * stroke are reset before each shape.
 */
package com.yk.yikeshipin.view.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.yk.yikeshipin.R;

/**
 * 圆形进度条
 */
public class PercentCircleViewSmallList extends View {

    private Paint paint = new Paint();

    /**
     * Both colors are resolved from resources once, when the view is constructed.
     */
    private int trackColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.fire_366CD9);
    private int progressColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.prime_7F3131);

    private float padding = 0;
    /**
     * Converted with display density: at density 2, strokeWidth is 6px and thinStrokeWidth is
     * 0.02px.
     */
    private float strokeWidth = dpToPx(3);
    private float innerRadius = 0;
    private float outerRadius = 0;
    private float thinStrokeWidth = dpToPx(0.01f);
    private int progressValue = 0;

    /**
     * Stays null until onMeasure runs; onDraw touches it only when progressValue is positive.
     */
    private RectF arcBounds = null;

    private Rect textBounds = new Rect();

    /**
     * Default denominator for the arc sweep: progress 31 gives a full circle.
     */
    private int maxLength = 31;

    public PercentCircleViewSmallList(Context context) {
        this(context, null);
    }

    public PercentCircleViewSmallList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentCircleViewSmallList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private float dpToPx(float value) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return value * scale;
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setColor(progressColor);
        paint.setTextSize(spToPx(20));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinStrokeWidth);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(false);
        paint.getTextBounds("8", 0, "8".length(), textBounds);
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);

        //绘制底色
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(trackColor);
        // The radius is outerRadius minus half the stroke, so the thick track stroke is centered
        // inside the outer border.
        canvas.drawCircle(padding + thinStrokeWidth / 2, padding + thinStrokeWidth / 2, outerRadius - strokeWidth / 2, paint);

        //绘制内外环
        paint.setColor(progressColor);
        paint.setStrokeWidth(thinStrokeWidth);
        canvas.drawCircle(padding + thinStrokeWidth / 2, padding + thinStrokeWidth / 2, outerRadius, paint);
        canvas.drawCircle(padding + thinStrokeWidth / 2, padding + thinStrokeWidth / 2, innerRadius, paint);

        //绘制进度
        paint.setStrokeWidth(strokeWidth - thinStrokeWidth);
        // Starts at -92°, 2° before twelve o'clock. Example: progress 10 with maxLength 31 sweeps
        // 10 / 31 × 360 ≈ 116.1°, clockwise.
        if (progressValue > 0) canvas.drawArc(arcBounds, -90 - 2, 1f * progressValue / maxLength * 360, false, paint);

        // Leaves the shared paint at hairline width after drawing.
        paint.setStrokeWidth(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: for a 100×100 view at density 2, padding is 50, outerRadius 49.98 and
        // innerRadius 44, and the arc rectangle runs from 3 to 96.98 on both axes.
        padding = Math.min(getMeasuredWidth(), getMeasuredHeight()) * 1.0f / 2;
        outerRadius = padding - thinStrokeWidth;
        innerRadius = padding - strokeWidth;
        arcBounds = new RectF(strokeWidth / 2, strokeWidth / 2, padding * 2 - strokeWidth / 2 - thinStrokeWidth, padding * 2 - strokeWidth / 2 - thinStrokeWidth);
    }

    public void setMaxLength(int pLength) {
        maxLength = pLength;
    }

    /**
     * Clamps the value to 0..100 before redrawing, so negative input shows no arc.
     */
    public void setProgress(int value) {
        progressValue = value;
        if (progressValue < 0) {
            progressValue = 0;
        }
        if (progressValue > 100) {
            progressValue = 100;
        }
        invalidate();
    }
}
