/*
 * Supplies fade animations: entering takes alpha from 0 to 1 and exiting from 1 to 0, each over a
 * fixed 1000 ms whatever the argument.
 */
package com.altavel.adsdk.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeTransition extends AdTransition {

	@Override
	public Animation enterAnimation(int durationSeconds) {
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(1000L);
		return anim;
	}

	@Override
	public Animation exitAnimation(int durationSeconds) {
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(1000L);
		return anim;
	}

}
