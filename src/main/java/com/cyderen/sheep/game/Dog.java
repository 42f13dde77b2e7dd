/*
 * Models one dog that stays hidden until showDog and is sent moving sideways by hitDogLooking,
 * with its show time and speed scaled by level. Position is the centre, update keeps the bounds
 * rectangle aligned to it, and stateTime counts seconds since the last reset.
 */
package com.cyderen.sheep.game;

public class Dog extends DynamicGameObject {
    public static final float DOG_WIDTH = 64;
    public static final float DOG_HEIGHT = 64;
    public static final int DOG_TYPE_NORMAL = 0;
    public static final int DOG_TYPE_ANGRY = 1;

	public static final int DOG_RUN_LEFT = -1;
	public static final int DOG_RUN_RIGHT = 1;

    public static final int DOG_STATE_RUN = 1;
    public static final int DOG_STATE_HIT_LOOKING = 2;
    public static final int DOG_STATE_LOOK = 4;
    public static final int DOG_STATE_DISAPPEAR = 5;
    public static final int DOG_STATE_HIDDEN = 6;
    
    public static final float DOG_DISAPPEAR_TIME = 1.4f;
    
    public int iType;
    public int iState;
    public int iDirection;
    float stateTime = 0;
    float fDogShowTime;
    float fDogRunVelocity;
    int iLevel;

	public Dog(int iActorType, float x, float y, int iDirection, int iLevel) {
		super(x, y, DOG_WIDTH, DOG_HEIGHT);
		stateTime = 0;
		iType = iActorType;
		iState = DOG_STATE_HIDDEN;
		this.iDirection = iDirection;
		
		this.iLevel = iLevel;
		// Levels above 10 are clamped, so level 10 gives a show time of 1 + 0.4*10 = 5 s and a
		// speed of 80 + 20*10 = 280. Negative levels are not clamped, so -1 gives 0.6 s and 60.
		if (this.iLevel > 10) this.iLevel = 10;

		// the higher the level (so the bigger the value of iLevel), the longer the show time
		// this minimum value is 1 sec
		fDogShowTime = 1 + (0.4f * this.iLevel);
		
		// the higher the level (so the bigger the value of iLevel), the higher the velocity all dogs will have
		// this maximum velocity is 280 px/sec
		fDogRunVelocity = 80 + (20 * this.iLevel);
		
		velocity.set(0, 0);
	}

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x - DOG_WIDTH / 2;
        bounds.y = position.y - DOG_HEIGHT / 2;
        
        // Only a dog in run state reacts to the edges: once its centre is within a quarter width
        // (16 px) of either side of the 320-pixel screen, it slows to 80 in the same direction and
        // starts disappearing, and the lower speed stays from then on.
        if ((position.x < DOG_WIDTH / 4) && (iState == DOG_STATE_RUN))
        {
        	fDogRunVelocity = 80;
        	velocity.set(iDirection * fDogRunVelocity, 0);
        	iState = DOG_STATE_DISAPPEAR;
        }
        if ((position.x > (320 - DOG_WIDTH / 4)) && (iState == DOG_STATE_RUN))
        {
        	fDogRunVelocity = 80;
        	velocity.set(iDirection * fDogRunVelocity, 0);
        	iState = DOG_STATE_DISAPPEAR;
        }
        
        stateTime += deltaTime;
    }
    
    public void showDog()
    {
    	velocity.set(0, 0);
    	iState = DOG_STATE_LOOK;
        stateTime = 0;
    }
    
    public void hitDogLooking()
    {
    	velocity.set(iDirection * fDogRunVelocity, 0);
    	iState = DOG_STATE_HIT_LOOKING;
        stateTime = 0;
    }
}
