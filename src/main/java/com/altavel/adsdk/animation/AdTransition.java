package com.altavel.adsdk.animation;

import android.view.animation.Animation;

public abstract class AdTransition {

	/**
	 * Package-private constructor, so only classes in this package can subclass it.
	 */
	AdTransition() {}
	
	/**
	 * Returns animation for current view to display on screen
	 */
	public abstract Animation enterAnimation(int durationSeconds);

	/**
	 * Returns animation for current view to exit from the screen
	 */
	public abstract Animation exitAnimation(int durationSeconds);

}
