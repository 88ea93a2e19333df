/*
 * Maps ids 66 to 69 to the four transitions and any other id to fade; randomTransitionType returns
 * one of those four ids.
 */
package com.altavel.adsdk.animation;

import java.util.Random;

public class TransitionFactory {

	// Transition ids run from 66 to 69
	public static AdTransition createTransition(int id) {
		switch (id) {
			case 66:
				return new VerticalSlideTransition();
			case 67:
				return new HorizontalSlideTransition();
			case 68:
				return new FadeTransition();
			case 69:
				return new AlternateTransition();
			default:
				return new FadeTransition();
		}
	}

	public static int randomTransitionType() {
		Random rand = new Random();
		// nextInt(4) yields 0 to 3, so the result is always 66 to 69 and matches one of the
		// explicit cases.
		return rand.nextInt(4) + 66;
	}

}
