package com.altavel.adsdk.animation;

import android.view.animation.Animation;

/**
 * Each entry alternates between the vertical and the horizontal slide; the exit mirrors the last
 * entry.
 */
class AlternateTransition extends AdTransition {
	private boolean vertical;
	private AdTransition current = new HorizontalSlideTransition();

	@Override
	public Animation enterAnimation(int durationSeconds) {
		vertical = !vertical;
		current = vertical ? new VerticalSlideTransition() : new HorizontalSlideTransition();
		return current.enterAnimation(durationSeconds);
	}

	@Override
	public Animation exitAnimation(int durationSeconds) {
		return current.exitAnimation(durationSeconds);
	}

}
