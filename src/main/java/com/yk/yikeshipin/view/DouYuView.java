package com.yk.yikeshipin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * Slider puzzle captcha: a square piece cut from the picture has to be slid onto its gap, which
 * sits at a random place. The piece slides sideways at the height of the gap.
 */
public class DouYuView extends AppCompatImageView {

    public interface PuzzleListener {
        void onSuccess();

        void onFail();
    }

    private final Random random = new Random();
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PuzzleListener listener;
    /** The picture as drawn; the piece shows the part of it under the gap. */
    private Bitmap picture;
    private int pieceSize;
    private int gapX;
    private int gapY;
    private float offset;

    public DouYuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gapPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFFFFFFF);
    }

    public void setPuzzleListener(PuzzleListener listener) {
        this.listener = listener;
    }

    /** How far the piece moves per step of a seek bar with max steps over the whole width. */
    public float getUnitDistance(int seekBarMax) {
        return (getWidth() - pieceSize) / (float) seekBarMax;
    }

    public void setUnitMoveDistance(float distance) {
        offset = distance;
        invalidate();
    }

    /** Succeeds when the piece lies on its gap, within an eighth of its size. */
    public void checkPuzzle() {
        if (listener == null) {
            return;
        }
        if (Math.abs(offset - gapX) <= pieceSize / 8f) {
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }

    /** Piece back to the start, gap to a new place. */
    public void reset() {
        offset = 0;
        if (pieceSize > 0) {
            gapX = pieceSize + random.nextInt(getWidth() - 2 * pieceSize);
            gapY = random.nextInt(getHeight() - pieceSize);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pieceSize = Math.min(w, h) / 4;
        picture = null;
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pieceSize == 0) {
            return;
        }
        if (picture == null) {
            picture = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas pictureCanvas = new Canvas(picture);
            Paint backdrop = new Paint();
            backdrop.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), 0xFF6FB1FC, 0xFF4364F7, Shader.TileMode.CLAMP));
            pictureCanvas.drawPaint(backdrop);
            super.onDraw(pictureCanvas);
        }
        canvas.drawBitmap(picture, 0, 0, null);
        Rect gap = new Rect(gapX, gapY, gapX + pieceSize, gapY + pieceSize);
        canvas.drawRect(gap, gapPaint);
        RectF piece = new RectF(offset, gapY, offset + pieceSize, gapY + pieceSize);
        canvas.drawBitmap(picture, gap, piece, null);
        canvas.drawRect(piece, borderPaint);
    }
}
