/*
 * Models one sheep as a moving 64x64 rectangle with a state code, a type and a direction. The
 * constructor randomizes the type and size, then derives from the level how long the sheep shows
 * and how fast it runs. Callers drive it through showSheep, hitSheepRunning or hitSheepLooking,
 * each of which sets the velocity and state and resets stateTime, while update moves it each
 * frame. update also turns a running sheep that reaches either side edge into a disappearing one.
 */
package com.cyderen.sheep.game;

import java.util.Random;

public class Sheep extends DynamicGameObject {


	public static final float SHEEP_WIDTH = 64;
	public static final float SHEEP_HEIGHT = 64;
	public static final int SHEEP_STATE_JUMP = 0;
	public static final int SHEEP_STATE_RUN = 1;
	public static final int SHEEP_STATE_HIT_LOOKING = 2;
	public static final int SHEEP_STATE_HIT_RUNNING = 3;
	public static final int SHEEP_STATE_LOOK = 4;
	public static final int SHEEP_STATE_DISAPPEAR = 5;
	public static final int SHEEP_STATE_HIDDEN = 6;
	public static final int SHEEP_TYPE_NORMAL = 0;
	public static final int SHEEP_TYPE_NORMAL2 = 1;
	public static final int SHEEP_TYPE_JOKER = 9;
	public static final int SHEEP_RUN_RIGHT = 1;
	public static final int SHEEP_RUN_LEFT = -1;
	public static final float SHEEP_DISAPPEAR_TIME = 1.4f;
	public final float SHEEP_SMACK_TIME = 0.2f;
						 
	public int iSheepType;
	public int state;
	public int direction;
	Random rand = new Random();

	float stateTime = 0;
	
	int level;
	float fSize;
	/**
	 * Set true by either hit and cleared only when a joker sheep is shown again.
	 */
	boolean sheepTouched;
	
	public float sheepShowTime;
	public float sheepRunVelocity;

	
	public Sheep(int iType, float x, float y, int iDirection, int iLevel) {
		super(x, y, SHEEP_WIDTH, SHEEP_HEIGHT);
		
		iSheepType = iType;
		// Starts hidden and still until showSheep is called.
		state = SHEEP_STATE_HIDDEN;
		direction = iDirection;
		level = iLevel;
		fSize = 1f;
		velocity.set(0, 0);
		sheepTouched = false;
		
		if (iSheepType == SHEEP_TYPE_NORMAL) {
			// About 40% of normal sheep become the second normal type; half of those are scaled to
			// 1.1 and the rest to 0.75.
			if (rand.nextFloat() >= 0.6f) {
				iSheepType = SHEEP_TYPE_NORMAL2;
				fSize = rand.nextFloat() >= 0.5f ? 1.1f : 0.75f;
			}	
		}
		
		// levels above 10 play like level 10
		if (level > 10) level = 10;
		
		// show the sheep x seconds
		sheepShowTime = 0.2f + (21- 2*level) * 0.2f;
		
		// Together with the show time above, level 3 gives 0.2 + 15*0.2 = 3.2 seconds shown and 50
		// + 60 = 110 run speed; at the clamp of 10 these become 0.4 seconds and 250.
		sheepRunVelocity = 50 + 20 * level;	

		// A joker shows for a third of the time and runs at 80 plus twice the speed, so 110
		// becomes 300 at level 3.
		if (iSheepType == SHEEP_TYPE_JOKER) {
			sheepShowTime = sheepShowTime / 3f;
			sheepRunVelocity = 80 + 2 * sheepRunVelocity;
		}
	}

	
	public void update(float fDeltaTime) {
		
		// Moves by velocity scaled by frame time, then recentres the bounds on the new position.
		position.add(velocity.x * fDeltaTime, velocity.y * fDeltaTime);
		bounds.x = position.x - SHEEP_WIDTH / 2;
		bounds.y = position.y - SHEEP_HEIGHT / 2;
		
		// A running sheep reaching a side edge slows down and disappears
		if (position.x < SHEEP_WIDTH / 4 && state == SHEEP_STATE_RUN) {
			direction = SHEEP_RUN_LEFT;
			sheepRunVelocity = 50;
			velocity.set(direction * sheepRunVelocity, 0);
			state = SHEEP_STATE_DISAPPEAR;
		}
		// The edges lie a quarter sheep width in from 0 and from five sheep widths (320). Only the
		// RUN state is checked, so sheep in other states can cross them, and a disappearing sheep
		// keeps moving outward at speed 50.
		if (position.x > 5 * SHEEP_WIDTH - SHEEP_WIDTH / 4 && state == SHEEP_STATE_RUN) {
			direction = SHEEP_RUN_RIGHT;
			sheepRunVelocity = 50;
			velocity.set(direction * sheepRunVelocity, 0);
			state = SHEEP_STATE_DISAPPEAR;
		}

		// finally adjust stateTime
		stateTime += fDeltaTime;
		
	}


	/**
	 * Both branches stop the sheep and set LOOK; only the joker branch also clears sheepTouched.
	 */
	public void showSheep() {
		if (iSheepType != SHEEP_TYPE_JOKER) {
			velocity.set(0, 0);
			state = SHEEP_STATE_LOOK;
		}
		else {
			sheepTouched = false;
			velocity.set(0, 0);
			state = SHEEP_STATE_LOOK;
		}
		
		stateTime = 0;
	}


	public void hitSheepRunning() {

		sheepTouched = true;
		
		// reverse the direction of the sheep when we hit it
		if (direction == SHEEP_RUN_RIGHT) direction = SHEEP_RUN_LEFT; 
			else direction = SHEEP_RUN_RIGHT;
		
		// Normal sheep speed up 1.5x and jokers 5x, and because the speed is stored, repeated hits
		// compound. Jokers also get a random vertical part within a quarter of the new speed
		// either way.
		sheepRunVelocity = (iSheepType != SHEEP_TYPE_JOKER) ? sheepRunVelocity * 1.5f : sheepRunVelocity * 5.0f;
		velocity.set(direction * sheepRunVelocity, (iSheepType != SHEEP_TYPE_JOKER) ? 0 : (rand.nextFloat() - 0.5f) * sheepRunVelocity / 2);
		state = SHEEP_STATE_HIT_RUNNING;
		stateTime = 0;
	}


	public void hitSheepLooking() {
		
		sheepTouched = true;
		
		// Unlike the running hit, this keeps the direction and speed. Only the base normal type
		// moves purely sideways, so the second normal type and jokers drift vertically at random.
		velocity.set(direction * sheepRunVelocity, (iSheepType == SHEEP_TYPE_NORMAL) ? 0 : (rand.nextFloat() - 0.5f) * sheepRunVelocity / 2);
		state = SHEEP_STATE_HIT_LOOKING;
		stateTime = 0;
	}

	
}
