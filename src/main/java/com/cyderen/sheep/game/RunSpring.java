/*
 * A fixed 0.3 by 0.3 spring object with no update logic.
 */
package com.cyderen.sheep.game;

public class RunSpring extends GameObject {

	public static float SPRING_WIDTH = 0.3f;
	public static float SPRING_HEIGHT = 0.3f;

	public RunSpring(float x, float y) {
		super(x, y, SPRING_WIDTH, SPRING_HEIGHT);
	}

}
