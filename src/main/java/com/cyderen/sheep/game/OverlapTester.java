package com.cyderen.sheep.game;

import com.badlogic.gdx.math.Rectangle;

/**
 * Hit tests for the buttons and the run world's collisions; edges count as inside.
 */
public class OverlapTester {

	/**
	 * Rectangles that only touch at an edge or corner count as overlapping.
	 */
	public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
		return r1.x <= r2.x + r2.width && r1.x + r1.width >= r2.x
				&& r1.y <= r2.y + r2.height && r1.y + r1.height >= r2.y;
	}

	/**
	 * A point on the border counts as inside.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
}
