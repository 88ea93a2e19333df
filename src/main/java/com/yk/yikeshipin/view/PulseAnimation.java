package com.yk.yikeshipin.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Pulses a view once: it grows by a fifth around its centre and shrinks back.
 */
public class PulseAnimation extends Animation {

    private float pivotX;
    private float pivotY;

    public PulseAnimation() {
        setDuration(400);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float scale = 1 + 0.2f * (float) Math.sin(Math.PI * interpolatedTime);
        t.getMatrix().setScale(scale, scale, pivotX, pivotY);
    }
}
