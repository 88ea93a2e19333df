/*
 * Slides an ad view vertically over a fixed 1000 ms. Entry starts above the view's place and moves
 * down into it; exit moves down from its place. Both distances come from SizeUtils.getHeight
 * called with the int argument.
 */
package com.altavel.adsdk.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.altavel.adsdk.SizeUtils;

class VerticalSlideTransition extends AdTransition {

	@Override
	public Animation enterAnimation(int durationSeconds) {
		// Only the Y coordinates change here; X stays 0 throughout, and the height value is
		// negated so the start lies above.
		TranslateAnimation translateAnimation =  new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
				0.0f, Animation.ABSOLUTE, SizeUtils.getHeight(durationSeconds) * -1.0f, Animation.ABSOLUTE, 0.0f);
		translateAnimation.setDuration(1000L);
		return translateAnimation;
	}

	@Override
	public Animation exitAnimation(int durationSeconds) {
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
				0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, SizeUtils.getHeight(durationSeconds));
		translateAnimation.setDuration(1000L);
		return translateAnimation;
	}

}
