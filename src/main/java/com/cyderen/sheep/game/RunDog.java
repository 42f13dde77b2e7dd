/*
 * A dog that runs along x at a constant speed, turning around at x = 1 and x = 9 and counting up
 * its state time.
 */
package com.cyderen.sheep.game;

public class RunDog extends DynamicGameObject {
    public static final float DOG_WIDTH = 2.0f;
    public static final float DOG_HEIGHT = 0.8f;
    public static final float DOG_VELOCITY = 3.0f;

    float stateTime = 0;
    
    public RunDog(float x, float y) {
        super(x, y, DOG_WIDTH, DOG_HEIGHT);
        velocity.set(DOG_VELOCITY, 0);
    }

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        // Offsets are half of DOG_WIDTH and DOG_HEIGHT, centring the box on position; they are set
        // before the clamp, so on a bounce frame the box follows the unclamped position.
        bounds.x = position.x - 1;
        bounds.y = position.y - 0.4f;

        if(position.x < 1) {
            position.x = 1;
            velocity.x = DOG_VELOCITY;
        }
        if(position.x > 9 ) {
            position.x = 9;
            velocity.x = -DOG_VELOCITY;
        }   
        stateTime += deltaTime;
    }
}
