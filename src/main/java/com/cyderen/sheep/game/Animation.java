package com.cyderen.sheep.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * libGDX's animation, asked for a frame by mode: 0 loops, any other value stops at the last frame.
 */
public class Animation extends com.badlogic.gdx.graphics.g2d.Animation {

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		super(frameDuration, keyFrames);
	}

	/**
	 * Mode 0 loops; every other value, negatives included, plays once and holds the last frame.
	 */
	public TextureRegion getKeyFrame(float stateTime, int mode) {
		return getKeyFrame(stateTime, mode == 0);
	}
}
