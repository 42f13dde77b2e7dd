/*
 * A fence of one or more segments. Moving fences slide along x and reverse at the edges of the
 * 0–10 field, and pulverize() stops the fence and restarts its timer in the pulverizing state.
 */
package com.cyderen.sheep.game;

public class RunFence extends DynamicGameObject {
    public static final float FENCE_WIDTH = 1.8f;
    public static final float FENCE_HEIGHT = 0.9f;
    public static final float FENCE_VELOCITY = 2;

    int type;
    int state;
    float stateTime;
    
    int iSize;
    
    public static final float FENCE_PULVERIZE_TIME = 0.8f;
    public static final int FENCE_STATE_NORMAL = 0;
    public static final int FENCE_STATE_PULVERIZING = 1;
    public static final int FENCE_TYPE_STATIC = 0;
    public static final int FENCE_TYPE_MOVING = 1;
    
    public RunFence(int type, float x, float y, int size) {
        // Width scales with size, so size 2 gives a 3.6-wide box.
        super(x, y, FENCE_WIDTH * size, FENCE_HEIGHT);
        this.type = type;
        this.state = FENCE_STATE_NORMAL;
        this.stateTime = 0;
        if(type == FENCE_TYPE_MOVING)
            velocity.x = FENCE_VELOCITY;
        this.iSize = size;
    }

    public void update(float deltaTime) {
        if (type == FENCE_TYPE_MOVING) {
            position.add(velocity.x * deltaTime, 0);
            // Only moving fences refresh their bounds; static fences keep the box set in the
            // constructor.
            bounds.x = position.x - iSize * FENCE_WIDTH / 2;
            bounds.y = position.y - FENCE_HEIGHT / 2;
            // Clamping by half the width keeps the whole fence inside 0–10; at size 2 the half
            // width is 1.8, so position.x stays in [1.8, 8.2].
            if(position.x < iSize * FENCE_WIDTH / 2) {
                velocity.x = -velocity.x;
                position.x = iSize * FENCE_WIDTH / 2;
            }
            if(position.x > 10 - iSize * FENCE_WIDTH / 2) {
                velocity.x = -velocity.x;
                position.x = 10 - iSize * FENCE_WIDTH / 2;
            }
        }
        stateTime += deltaTime;
    }

    public void pulverize() {
        state = FENCE_STATE_PULVERIZING;
        // The timer restarts at zero, so after this call stateTime counts the time spent
        // pulverizing.
        stateTime = 0;
        velocity.x = 0;
    }
}
