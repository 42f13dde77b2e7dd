/*
 * Moves the player sheep. update() applies gravity plus an upward term that depends on the level,
 * moves the sheep and clamps it to a band below the shared renderer camera. It then scrolls that
 * camera up at fCamSpeed and wraps x across 0–10. The hit methods set the hit state and take one
 * from a lives count shared by all sheep.
 */
package com.cyderen.sheep.game;

public class RunningSheep extends DynamicGameObject {
	public static final float RUNSHEEP_JUMP_VELOCITY = 11;
	public static final float RUNSHEEP_MOVE_VELOCITY = 20;
	public static final float RUNSHEEP_WIDTH = 1;
	public static final float RUNSHEEP_HEIGHT = 1;

	int iState = 3;
	float fStateTime = 0;
	public static final int RUNSHEEP_STATE_JUMP = 0;
	public static final int RUNSHEEP_STATE_FALL = 1;
	public static final int RUNSHEEP_STATE_HIT = 2;
	public static final int RUNSHEEP_STATE_RUN = 3;
	public static final int RUNSHEEP_STATE_FLY = 4;

	public static final float RUNSHEEP_FLY_TIME = 1.2f;
	public static final float RUNSHEEP_HIT_TIME = 0.8f;

	float fCamSheepBottomPos;
	float fCamSheepTopPos;

	int iLevel;
	float fCamSpeed;

	/**
	 * Static, so all sheep share one count and it survives creating a new sheep; nothing here
	 * resets it.
	 */
	public static int iLives = 3;

	public RunningSheep(int level, float x, float y) {
		super(x, y, RUNSHEEP_WIDTH, RUNSHEEP_HEIGHT);
		iLevel = level;
		// Scroll speed grows with the level; level 2 gives 4 units per second.
		fCamSpeed = iLevel * 1.5f + 1f;
	}

	public void update(float deltaTime, float accelY) {
		velocity.add(SheepRunWorld.gravity.x * deltaTime, (SheepRunWorld.gravity.y + fCamSpeed) * deltaTime);

		// While flying, velocity.y is multiplied by 1.5 every frame, so the boost compounds frame
		// after frame.
		if (iState == RUNSHEEP_STATE_FLY)
			velocity.y = velocity.y * 1.5f;

		position.add(velocity.x * deltaTime, velocity.y * deltaTime);

		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;

		// Compares against the band computed on the previous frame, which is 0 on the first call;
		// the camera moves by -accelY * 2 * deltaTime.
		if (position.y > fCamSheepTopPos)
			SheepRunWorldRenderer.cam.position.y += -accelY / 10f * 20f * deltaTime;

		// The band runs from 5.5 to 2.5 below the camera centre; with the camera at y = 7.5,
		// position.y is held in [2, 5].
		fCamSheepTopPos = SheepRunWorldRenderer.cam.position.y - 0.5f - 2f;
		fCamSheepBottomPos = SheepRunWorldRenderer.cam.position.y - 0.5f - 5f;

		if (position.y > fCamSheepTopPos)
			position.y = fCamSheepTopPos;
		if (position.y < fCamSheepBottomPos)
			position.y = fCamSheepBottomPos;

		SheepRunWorldRenderer.cam.position.add(0, fCamSpeed * deltaTime, 0);

		// Leaving one side of the 10-wide field wraps the sheep to the other side.
		if (position.x < 0)
			position.x = 10;
		if (position.x > 10)
			position.x = 0;

		fStateTime += deltaTime;
	}

	public void hitWolfy() {
		// A wolf hit also stops the sheep, while hitFence keeps its velocity.
		velocity.set(0, 0);
		iState = RUNSHEEP_STATE_HIT;
		fStateTime = 0;
		iLives--;
	}

	public void hitFence() {
		iState = RUNSHEEP_STATE_HIT;
		fStateTime = 0;
		iLives--;
	}

	public void fly() {
		iState = RUNSHEEP_STATE_FLY;
		fStateTime = 0;
	}
}
