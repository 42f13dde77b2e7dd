package com.cyderen.sheep.game;

import java.util.Random;

/**
 * A snowflake of the xmas menu: it falls from above the menu, drifting sideways, until it is below
 * it. iState is 1 while it falls and is drawn, 2 once it is gone and can be dropped.
 */
public class SnowFlake extends DynamicGameObject {
	public static final float SNOWFLAKE_SIZE = 64;
	public static final int SNOWFLAKE_STATE_FALLING = 1;
	public static final int SNOWFLAKE_STATE_GONE = 2;

	public int iState;
	public int iType;
	public float fSize;
	Random rand = new Random();

	public SnowFlake(float x, float y) {
		super(x, y, SNOWFLAKE_SIZE, SNOWFLAKE_SIZE);
		iState = SNOWFLAKE_STATE_FALLING;
		// Type 0 or 1.
		iType = rand.nextInt(2);
		// Flakes are drawn at 25% to 75% of the 64 px region.
		fSize = 0.25f + 0.5f * rand.nextFloat();
		// Sideways drift is -10..10 per second, and the fall is 40..100 per second.
		velocity.set((rand.nextFloat() - 0.5f) * 20, -(40 + 60 * rand.nextFloat()));
	}

	public void update(float fDeltaTime) {
		position.add(velocity.x * fDeltaTime, velocity.y * fDeltaTime);
		// GameObject does not tie bounds to position, so they are recentred here after each move.
		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;

		// The menu draws the flake from position + half its size, so it has left the screen once
		// one and a half sizes above the position are below 0.
		if (position.y + 1.5f * SNOWFLAKE_SIZE * fSize < 0)
			iState = SNOWFLAKE_STATE_GONE;
	}
}
