/*
 * A pickup at a fixed spot: built with type 0 it rolls a random fruit type and a score, otherwise
 * it keeps the given type and scores nothing.
 */
package com.cyderen.sheep.game;

import java.util.Random;

public class RunExtra extends GameObject {

	 public static final int EXTRA_TYPE_HEART = 101;
	
	public static final int EXTRA_TYPE_POTATO = 1;
	public static final int EXTRA_TYPE_WATERMELON = 2;
	public static final int EXTRA_TYPE_APPLE = 3;
	public static final int EXTRA_TYPE_BERRIES = 4;
	public static final int EXTRA_TYPE_SUNFLOWER = 5;
	
    public static final float EXTRA_WIDTH = 0.8f;
    public static final float EXTRA_HEIGHT = 0.8f;
 
    
    
    public int iType;

    float fStateTime = 0;
    /**
     * Each extra creates its own Random.
     */
    Random rand = new Random();


    private int iPoints;

    public RunExtra(float x, float y, int type) {
        super(x, y, EXTRA_WIDTH, EXTRA_HEIGHT);
        // num is 0 to 99: 0–30 gives potato, 31–55 watermelon, 56–75 apple, 76–90 berries and
        // 91–99 sunflower.
        int num = rand.nextInt(100);
        if (type == 0) {
	        iType = EXTRA_TYPE_POTATO;
	        if (num > 90)
	        	iType = EXTRA_TYPE_SUNFLOWER;
	        else if (num > 75)
	        	iType = EXTRA_TYPE_BERRIES;
	        else if (num > 55)
	        	iType = EXTRA_TYPE_APPLE;
	        else if (num > 30)
	        	iType = EXTRA_TYPE_WATERMELON;
	        // The score grows with the type value: potato gives 200, apple 400 and sunflower 600.
	        iPoints = (iType + 1) * 100;
        }
        else {
        	iType = type;
        	iPoints = 0;
        }
    }

    public void update(float deltaTime) {
        fStateTime += deltaTime;
    }

	public int getScore() {
		return iPoints;
	}

}
