/*
 * A fixed goal object, 3.6 by 3.2, at the given point.
 */
package com.cyderen.sheep.game;

public class RunGoal extends GameObject {

	public static float CASTLE_WIDTH = 3.6f;
	public static float CASTLE_HEIGHT = 3.2f;

	public RunGoal(float x, float y) {
		super(x, y, CASTLE_WIDTH, CASTLE_HEIGHT);
	}

}
