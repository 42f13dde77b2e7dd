/*
 * Holds one level of the sheep-tapping field. The constructor sizes the level from the level
 * number and random draws, generateLevel fills the sheeps and dogs lists with hidden actors at
 * either side edge, and update is then called once per frame. Each update advances every sheep and
 * dog, shows hidden ones at random times and drops those that timed out or left the screen. It
 * also reports events through FieldListener and finally sets iState to game over or next level.
 * Sheep and dog appearances share fieldstateTime, so showing either kind restarts the wait for
 * both.
 */
package com.cyderen.sheep.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Field {

	/**
	 * Callbacks raised from update: showSheep and showDog when an actor appears, hitSheepLook and
	 * hitDogLook on the update after a looking actor enters its hit state, and hitSheepRun once a
	 * running sheep's smack time has passed.
	 */
	public interface FieldListener {
		public void hitSheepLook(int iSheepType);
		public void hitSheepRun(int iSheepType);
		public void hitDogLook();
		public void coin();
		public void showSheep(int iSheepType);
		public void showDog();
	}

	public static final float FIELD_WIDTH = 320;
	public static final float FIELD_HEIGHT = 480;

	public static final int FIELD_STATE_RUNNING = 0;
	public static final int FIELD_STATE_NEXT_LEVEL = 1;
	public static final int FIELD_STATE_GAME_OVER = 2;
	public final int iMaxNumOfSheeps;
	public final int iMaxNumOfJokerSheeps;
	public static final int FIELD_LEVEL_MULTIPLIER = 10;

	/**
	 * Holds one of the FIELD_STATE_* values; only the constructor and checkGameOver write it.
	 */
	public int iState;
	public int iScore = 0;
	public int iSheepsSoFar = 0;
	public int iTotalSheeps = 0;
	public int iTotalDogs = 0;
	/**
	 * Grows by one for each normal sheep that times out untouched and for each looking dog that
	 * was hit; three or more ends the game.
	 */
	public int iSheepsMissedSoFar = 0;
	public final int iLevel;
	/**
	 * Time since the last sheep or dog appeared; each appearance resets it to zero.
	 */
	float fieldstateTime = 0;
	float fieldBaseTimeDifference = 0;

	public final List<Sheep> sheeps = new ArrayList<Sheep>();
	public final List<Dog> dogs = new ArrayList<Dog>();

	public final Random rand;
	public final FieldListener listener;

	public Field(FieldListener listener, int lev) {
		this.listener = listener;
		rand = new Random();
		if (lev == 0)
			iLevel = 1;
		else
			iLevel = lev;
		
		// Gives 5 to 15 sheep per level, truncated: level 2 with a draw of 0.5 gives 2*(5+10*0.5)
		// = 20.
		iMaxNumOfSheeps = (int)(iLevel*(5+0.5f*(20f)*rand.nextFloat()));
		
		// Truncating the level plus a draw below 2 yields level or level+1, e.g. 3 or 4 at level
		// 3.
		iMaxNumOfJokerSheeps = (int)(iLevel + rand.nextFloat()*2);
		
		generateLevel(iLevel,iMaxNumOfSheeps,iMaxNumOfJokerSheeps);
		
		iScore = 0;
		iState = FIELD_STATE_RUNNING;

		iSheepsSoFar = 0;
		// generateLevel counted with iTotalSheeps and iTotalDogs, so zeroing them here leaves them
		// out of step with the list sizes after construction.
		iTotalSheeps = 0;
		iTotalDogs = 0;
		
		fieldstateTime = 0;		
	}

	private void generateLevel(int level, int numofsheeps, int maxjokers) {

		int totaljokers = 0;
		float x;
		float y;
		int direction;
		// Equals 1.5 - 0.1*level, e.g. 1.4 at level 1 and 0.5 at level 10, so higher levels wait
		// less between appearances.
		fieldBaseTimeDifference = 0.5f+(50 - 5*level)*0.02f;
		
		while (iTotalSheeps < numofsheeps) {
			// Vertical spawn band from 32 to just under 336; with the ad feature it moves up by 50
			// and is capped at 304.
			y = 304f*rand.nextFloat() + 32;
			// Avoid show halfly at ledbolt ad banner..
			if (Features.FEATURE_ENABLE_LEADBOLT) {
				y = y + 50f;
				if (y > 304f) y = 304f;
			}
			// Give random direction for new sheep.
			if (rand.nextFloat() > 0.5f) {
				direction = Sheep.SHEEP_RUN_RIGHT;
				x = 32;
			} else {
				direction = Sheep.SHEEP_RUN_LEFT;
				x = FIELD_WIDTH - 32;
			}
			// Check is it joker sheep or not, and how many jokers we already have.
			int iSheepType = Sheep.SHEEP_TYPE_NORMAL;
			// The first two sheep are always normal.
			if ((totaljokers < maxjokers) && (iTotalSheeps>1)) {
				// Integer division makes the added term 0 here, because iTotalSheeps is at least 2
				// and below numofsheeps, so each candidate becomes a joker with chance 0.8.
				if (rand.nextFloat() > 0.2f + ((numofsheeps-iTotalSheeps)/numofsheeps)) {
					// Create joker sheep!
					iSheepType = Sheep.SHEEP_TYPE_JOKER;
				}
				// Counts every candidate, joker or not, so maxjokers caps the attempts rather than
				// the jokers made.
				totaljokers++;
			}
			// New sheep
			sheeps.add(new Sheep(iSheepType, x, y, direction, level));
			iTotalSheeps++;
		}
		// how many dogs...
		int imaxdogs = (int) (level*2 + ((rand.nextFloat()*2)-0.5f));
		for (int i=0; i<imaxdogs; i++) {
			y = 304f*rand.nextFloat() + 32;
			// Give random direction for new dog.
			if (rand.nextFloat() > 0.5f) {
				direction = Dog.DOG_RUN_RIGHT;
				x = 32;
			} else {
				direction = Dog.DOG_RUN_LEFT;
				x = FIELD_WIDTH - 32;
			}
			// New dog
			dogs.add(new Dog(Dog.DOG_TYPE_NORMAL, x, y, direction, level));
			iTotalDogs++;
		}
	}


	/**
	 * Actors are moved and shown before checkGameOver reads their states, and fieldstateTime is
	 * advanced last, so a reset this frame leaves it at this frame's delta.
	 */
	public void update(float deltaTime) {
		updateSheeps(deltaTime);
		updateDogs(deltaTime);
		checkCollisions();
		checkGameOver();
		fieldstateTime = fieldstateTime + deltaTime;
	}

	private void updateSheeps(float deltaTime) {
		int len = sheeps.size();
		for (int i = 0; i < len; i++) {
			Sheep tempSheep = sheeps.get(i);
			tempSheep.update(deltaTime);
			// Remove at far end
			if (tempSheep.state == Sheep.SHEEP_STATE_DISAPPEAR && tempSheep.stateTime > Sheep.SHEEP_DISAPPEAR_TIME) {
				// Removed only once fully past either edge: x below -64 for a 64-wide sprite, or
				// beyond FIELD_WIDTH.
				if ((tempSheep.position.x+64<0) || (tempSheep.position.x>FIELD_WIDTH)) {
					sheeps.remove(tempSheep);
					len = sheeps.size();
				}
			}
			// Joker sheep go away
			if (tempSheep.state == Sheep.SHEEP_STATE_LOOK && tempSheep.stateTime > tempSheep.sheepShowTime) {
				if (tempSheep.iSheepType == Sheep.SHEEP_TYPE_JOKER) {
					// A joker whose look time ran out runs off in its direction, with a random
					// vertical speed of up to half its run speed either way.
					tempSheep.velocity.set(tempSheep.direction*tempSheep.sheepRunVelocity, (rand.nextFloat()-0.5f)*tempSheep.sheepRunVelocity);
					tempSheep.state = Sheep.SHEEP_STATE_RUN;
				} else {
					// A normal sheep that outlasted its look time is dropped, and it counts as a
					// miss only if it was never touched.
					if (!tempSheep.sheepTouched) {
						iSheepsMissedSoFar++;
						Assets.playSound(Assets.sheepMissedSound1);
					}
					sheeps.remove(tempSheep);
					len = sheeps.size();
				}
			}
			// Sheep amount lower than limit, so find showing time..
			if ((tempSheep.state == Sheep.SHEEP_STATE_HIDDEN) 
				&& (iSheepsSoFar < iMaxNumOfSheeps)
				&& (len > 0) 
				&& (fieldstateTime > (3f/4 * fieldBaseTimeDifference) + ((2f/4 * fieldBaseTimeDifference) * rand.nextFloat())) 
				&& (rand.nextFloat() >= 0.9f)) {
				// Reached only while fewer than iMaxNumOfSheeps have shown and fieldstateTime
				// exceeds a random 0.75 to 1.25 times fieldBaseTimeDifference (1.05 to 1.75 at
				// level 1), plus a 10% roll per hidden sheep per frame.
				tempSheep.showSheep();
				listener.showSheep(tempSheep.iSheepType);
				iSheepsSoFar++;
				fieldstateTime = 0;
			}
			// End hitting...
			if ((tempSheep.state == Sheep.SHEEP_STATE_HIT_RUNNING) && (tempSheep.stateTime > tempSheep.SHEEP_SMACK_TIME)) {
				// A running sheep that was hit keeps its hit pose for SHEEP_SMACK_TIME before the
				// listener is told and it runs again.
				listener.hitSheepRun(tempSheep.iSheepType);
				tempSheep.state = Sheep.SHEEP_STATE_RUN;
			}
			// A looking sheep that was hit is reported at once and switched to running.
			if (tempSheep.state == Sheep.SHEEP_STATE_HIT_LOOKING) {
				listener.hitSheepLook(tempSheep.iSheepType);
				tempSheep.state = Sheep.SHEEP_STATE_RUN;
			}
		}
	}


	private void updateDogs(float deltaTime) {
		int len = dogs.size();
		for (int i = 0; i < len; i++) {
			Dog tempDog = dogs.get(i);
			tempDog.update(deltaTime);
			// Remove at far end
			if (tempDog.iState == Dog.DOG_STATE_DISAPPEAR && tempDog.stateTime > Dog.DOG_DISAPPEAR_TIME) {
				if ((tempDog.position.x+64<0) || (tempDog.position.x>FIELD_WIDTH)) {
					dogs.remove(tempDog);
					len = dogs.size();
				}
			}
			// Dog go away
			if (tempDog.iState == Dog.DOG_STATE_LOOK && tempDog.stateTime > tempDog.fDogShowTime) {
				// A dog whose look time ran out is dropped with no penalty.
				dogs.remove(tempDog);
				len = dogs.size();
			}
			// Dog appears
			if ((tempDog.iState == Dog.DOG_STATE_HIDDEN)
				&& (len > 0)
				&& (fieldstateTime > (3f/4 * fieldBaseTimeDifference) + ((5f/8 * fieldBaseTimeDifference) * rand.nextFloat()))
				&& (rand.nextFloat() >= 0.7f)) {
				// Dogs wait a wider random 0.75 to 1.375 times fieldBaseTimeDifference with a 30%
				// roll, and no quota limits how many show.
				tempDog.showDog();
				listener.showDog();
				fieldstateTime = 0;
			}
			// End touch
			if (tempDog.iState == Dog.DOG_STATE_HIT_LOOKING) {
				// Touching a looking dog counts as a miss, just like losing a sheep.
				listener.hitDogLook();
				iSheepsMissedSoFar++;
				tempDog.iState = Dog.DOG_STATE_RUN;
			}
		}
	}


	private void checkCollisions() {
		checkItemCollisions();
	}

	private void checkItemCollisions() {
	}


	private void checkGameOver() {
		// Two misses in one frame can pass 3, so the check is >=.
		if (iSheepsMissedSoFar >= 3) {
			// Tested before level completion, so a frame that both finishes the quota and reaches
			// three misses ends the game.
			iState = FIELD_STATE_GAME_OVER;
			Assets.playSound(Assets.sheepLevelEndSound1);
		} else {
			boolean bSheepsVisible = false;
			for (int i=0; i<sheeps.size(); i++) {
				Sheep tempSheep = sheeps.get(i);
				if (tempSheep.state != Sheep.SHEEP_STATE_HIDDEN) {
					bSheepsVisible = true;
				}
			}
			// Needs the full quota shown and no sheep left in a non-hidden state; sheep already
			// removed from the list don't block it.
			if (bSheepsVisible == false && iSheepsSoFar >= iMaxNumOfSheeps) {
				iState = FIELD_STATE_NEXT_LEVEL;
				Assets.playSound(Assets.sheepLevelEndSound1);
			}
		} 
	}

}
