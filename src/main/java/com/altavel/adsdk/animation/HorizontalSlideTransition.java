/*
 * Slides an ad view sideways over a fixed 1000 ms. Entry starts to the left and moves into place;
 * exit moves from its place to the right. Both distances come from SizeUtils.getWidth called with
 * the int argument.
 */
package com.altavel.adsdk.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.altavel.adsdk.SizeUtils;

class HorizontalSlideTransition extends AdTransition {

	@Override
	public Animation enterAnimation(int durationSeconds) {
		// The width value is negated so the start X lies left of the view's place. Y stays 0, so
		// the movement is purely horizontal.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, SizeUtils.getWidth(durationSeconds) * -1.0f, Animation.ABSOLUTE,
				0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
		translateAnimation.setDuration(1000L);
		return translateAnimation;
	}

	@Override
	public Animation exitAnimation(int durationSeconds) {
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
				SizeUtils.getWidth(durationSeconds), Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
		translateAnimation.setDuration(1000L);
		return translateAnimation;
	}

}
