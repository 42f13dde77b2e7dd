package com.cyderen.sheep.game;

import com.google.ads.AdListener;

/**
 * An ad listener that hands out the object the ad view is given as its listener.
 */
public interface IAdListener extends AdListener {
	/**
	 * This returned object, not the wrapper, is what setAdListener receives.
	 */
	public AdListener getHandle();
}
