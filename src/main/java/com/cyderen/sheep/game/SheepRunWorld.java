/*
 * Runs one level of a vertical run mode, in which a tilt-steered sheep climbs through randomly
 * placed fences, dogs and pickups toward a goal. The constructor builds the level once. Each
 * update moves the sheep, fences, dogs and extras, checks collisions unless the sheep is in its
 * hit state, then tests for game over, reporting events through a WorldListener. The caller reads
 * iWorldState: it becomes NEXT_LEVEL at the goal or above the max height, and GAME_OVER once the
 * static RunningSheep.iLives count is spent and the sheep is below its best height or at a side
 * edge.
 */
package com.cyderen.sheep.game;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SheepRunWorld {


	public interface WorldListener {
		public void hit();
		public void coin();
		public void highJump();
		public void heart();
	}

	public static final float WORLD_WIDTH = 10;
	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_NEXT_LEVEL = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;
	public static final Vector2 gravity = new Vector2(0, -1);
	public int iWorldState;
	public int iWorldLevel;
	public float fWorldHeightSoFar;
	/**
	 * Level length is 100 plus 10 per level (130 at level 3), and passing it also finishes the
	 * level in checkGoalCollisions.
	 */
	public float fWorldMaxHeight;
	public int iScore;
	public final WorldListener worldListener;
	float fWorldTime;

	public final RunningSheep runningSheep;
	public final List<RunFence> runFences;
	public final List<RunSpring> runSprings;
	public final List<RunDog> runDogs;
	public final List<RunExtra> runExtras;
	public RunGoal runGoal;

	public final Random rand;
	
	
	public SheepRunWorld(WorldListener worldListener, int iLevel) {
		
		this.worldListener = worldListener;
		this.iWorldLevel = iLevel;
		this.fWorldMaxHeight = 100 + iLevel * 10; 
		runningSheep = new RunningSheep(iWorldLevel, WORLD_WIDTH / 2, 3f); 
		runFences = new ArrayList<RunFence>();
		runSprings = new ArrayList<RunSpring>();
		runDogs = new ArrayList<RunDog>();
		runExtras = new ArrayList<RunExtra>();	
		rand = new Random(); 
		
		// Needs rand and the lists created above, so it must run after them.
		generateLevel();
		
		this.fWorldHeightSoFar = 0;
		this.iScore = 0;
		this.iWorldState = WORLD_STATE_RUNNING;
		this.fWorldTime = 0;
	}

	
	private void generateLevel() {
		
		float y = 0.45f;
		// Chosen once per level, between 10 and 10 + 0.2*level, so at most 10.6 at level 3.
		float gapBetweenFences = 10 + 0.2f * iWorldLevel * rand.nextFloat();
		
		// add some space at the beginning of each level before the first fence...
		y += 13;
		
		// y starts at 13.45, and each step advances it by between half a gap minus 0.5 and a full
		// gap minus 0.5, which is about 4.5 to 9.5 for a gap of 10.
		while (y < (fWorldMaxHeight - 5)) {
			
			// moving fences get more likely with higher levels
			int iType = (rand.nextFloat() > (0.9f - 0.05f * iWorldLevel)) ? RunFence.FENCE_TYPE_MOVING : RunFence.FENCE_TYPE_STATIC;
			
			// Fences are 1 to 3 widths wide. With the type chance above, a fence is moving with
			// probability 0.1 + 0.05*level, which is 25% at level 3 and certain from level 18.
			int iSize = rand.nextInt(3) + 1; 
			
			// x is the fence centre, chosen so the whole fence fits inside 0 to WORLD_WIDTH.
			float x = rand.nextFloat() * (WORLD_WIDTH - RunFence.FENCE_WIDTH * iSize) + RunFence.FENCE_WIDTH * iSize / 2;
			
			RunFence runFence = new RunFence(iType, x, y, iSize);
			runFences.add(runFence);
			
			// spawn a wolfy at some condition?
			if (y > (fWorldMaxHeight / 4) && rand.nextFloat() > 0.8f) {
				// Dogs appear only past a quarter of the level height, on about 20% of fences,
				// placed a little above the fence.
				runDogs.add(new RunDog(runFence.position.x + rand.nextFloat(), runFence.position.y + 0.8f + rand.nextFloat() * 2));
			}			
			
			// spawn an item at some condition? (a heart, or 0 for a coin)
			if (rand.nextFloat() > 0.2f) {
				// About 80% of fences get an extra, and about 10% of those are hearts.
				if (rand.nextFloat() > 0.9f) {
					runExtras.add(new RunExtra(runFence.position.x 
							- 1 + 3 * rand.nextFloat(), runFence.position.y + 0.8f * rand.nextFloat() * 3, RunExtra.EXTRA_TYPE_HEART));
				} else {
					runExtras.add(new RunExtra(runFence.position.x 
							- 1 + 3 * rand.nextFloat(), runFence.position.y + 0.8f * rand.nextFloat() * 3, 0));
				}
			}
			
			y += gapBetweenFences  - 0.5f;
			y -= rand.nextFloat() * (gapBetweenFences / 2) ;
					
		}
		
		// The goal sits where the loop stopped, the first y at or above max height minus 5.
		runGoal = new RunGoal(WORLD_WIDTH / 2, y);
		
	}
	
	
	// *************************
	// ***** UPDATE ZONE *****
	// *************************
	public void update(float fDeltaTime, float fAccelX, float fAccelY) {
		
		// The sheep moves first, so the collision checks test its new bounds, and game over is
		// judged after the collisions have applied.
		updateRunningSheep(fDeltaTime, fAccelX, fAccelY);	
		updateFences(fDeltaTime);
		updateDogs(fDeltaTime);
		updateExtras(fDeltaTime);
		
		// if sheep is already dying, we don't need to check
		if (runningSheep.iState != RunningSheep.RUNSHEEP_STATE_HIT) checkCollisions();
		
		checkGameOver();
		
		fWorldTime += fDeltaTime;
	}

	
	/**
	 * Tilt sets the velocity directly as -2 times the reading, so an x reading of 3 gives -6. Like
	 * the floor clamp at y=1, this applies only outside the hit state, so a hit sheep keeps its
	 * own motion.
	 */
	private void updateRunningSheep(float fDeltaTime, float fAccelX, float fAccelY) {

		// if the sheep is not dying and the lower edge gets to bottom, reset it there
		if (runningSheep.iState != RunningSheep.RUNSHEEP_STATE_HIT && runningSheep.position.y <= 1) 
			runningSheep.position.y = 1;

		// while the sheep is not dying, the tilt steers it sideways
		if (runningSheep.iState != RunningSheep.RUNSHEEP_STATE_HIT) 
			runningSheep.velocity.x = -fAccelX / 10 * 20;
		
		// ...and up and down
		if (runningSheep.iState != RunningSheep.RUNSHEEP_STATE_HIT) 
			runningSheep.velocity.y = -fAccelY / 10 * 20;
		
		
		// after some time flying or hit the sheep runs again
		if (runningSheep.iState == RunningSheep.RUNSHEEP_STATE_FLY && runningSheep.fStateTime > RunningSheep.RUNSHEEP_FLY_TIME)
			runningSheep.iState = RunningSheep.RUNSHEEP_STATE_RUN;
		
		// The FLY and HIT states time out back to RUN before the sheep's own update runs.
		if (runningSheep.iState == RunningSheep.RUNSHEEP_STATE_HIT && runningSheep.fStateTime > RunningSheep.RUNSHEEP_HIT_TIME)
			runningSheep.iState = RunningSheep.RUNSHEEP_STATE_RUN; 
				
		runningSheep.update(fDeltaTime, fAccelY);
		
		// ...falls das Schaf hoeher als die bisherige Hoehe fliegt wird das bei der Hoehe beruecksichtigt
		fWorldHeightSoFar = Math.max(runningSheep.position.y, fWorldHeightSoFar);
		
	}
	
	
	private void updateFences(float fDeltaTime) {

		int len = runFences.size();
		for (int i = 0; i < len; i++) {
			RunFence runFence = runFences.get(i);
			runFence.update(fDeltaTime);

			// a pulverized fence will be removed after x seconds...
			if (runFence.state == RunFence.FENCE_STATE_PULVERIZING && runFence.stateTime > RunFence.FENCE_PULVERIZE_TIME) { 
				// len is refreshed after removal so the loop never reads past the shortened list.
				runFences.remove(runFence);
				len = runFences.size();
			}
		}
	}


	private void updateDogs(float fDeltaTime) {

		int len = runDogs.size();
		for (int i = 0; i < len; i++) {
			RunDog runDog = runDogs.get(i);
			runDog.update(fDeltaTime);
		}
	}
	

	private void updateExtras(float fDeltaTime) {

		int len = runExtras.size();
		for (int i = 0; i < len; i++) {
			RunExtra runExtra = runExtras.get(i);
			runExtra.update(fDeltaTime);
		}
	}


	private void checkCollisions() {
		
		checkFenceCollisions();
		checkDogCollisions();
		checkItemCollisions();
		checkGoalCollisions();
	}
	

	private void checkFenceCollisions() {
	
		// if sheep flies we don't need to checks
		if (runningSheep.iState == RunningSheep.RUNSHEEP_STATE_FLY) return;
		
		int len = runFences.size();
		
		for (int i = 0; i < len; i++) {
			RunFence runFence = runFences.get(i);
			
			// Only the first overlapping fence counts per frame: the sheep takes the hit, the
			// listener is told, the fence starts pulverizing, and the method returns.
			if (OverlapTester.overlapRectangles(runningSheep.bounds, runFence.bounds)) {
				runningSheep.hitFence();
				worldListener.hit();
				runFence.pulverize();
				return;
			}
		}
	}


	private void checkDogCollisions() {
		
		int len = runDogs.size();
		for (int i = 0; i < len; i++) {
			
			RunDog runDog = runDogs.get(i);		
			// Every overlapping dog triggers a hit, and no dog is removed here.
			if (OverlapTester.overlapRectangles(runDog.bounds, runningSheep.bounds)) {
				runningSheep.hitWolfy();
				worldListener.hit();
			}
		}
	}
	
	
	
	private void checkItemCollisions() {
		
		int len = runExtras.size();
		for (int i = 0; i < len; i++) {
			RunExtra runExtra = runExtras.get(i);
			if (OverlapTester.overlapRectangles(runningSheep.bounds, runExtra.bounds)) {
				// A heart adds a life only while lives are under 5; at the cap the listener gets
				// hit() instead. Every pickup adds its score and is removed.
				if (runExtra.iType == RunExtra.EXTRA_TYPE_HEART) {
					// lets make sure we don't have too many hearts
					if (RunningSheep.iLives < 5) {
						RunningSheep.iLives ++;
						worldListener.heart();
					} else {
						worldListener.hit();
					}
				} else {
					worldListener.coin();
				}
				iScore += runExtra.getScore();
				runExtras.remove(runExtra);
				len = runExtras.size();
				
			}
		}
		
		if (runningSheep.iState == RunningSheep.RUNSHEEP_STATE_FLY) return;
	}
	
	
	private void checkGoalCollisions() {
		
		// Either touching the goal or climbing above the max height ends the level.
		if (OverlapTester.overlapRectangles(runGoal.bounds, runningSheep.bounds) || runningSheep.position.y > fWorldMaxHeight) {
			iWorldState = WORLD_STATE_NEXT_LEVEL;
		}
		
	}
	
	
	private void checkGameOver() {
		
		if (RunningSheep.iLives <= 0) {
			// With no lives left, the game ends only once the sheep is below its best height or
			// exactly at x = 0 or WORLD_WIDTH, so a sheep at its peak and away from the edges
			// keeps playing.
			if ((fWorldHeightSoFar > runningSheep.position.y) || runningSheep.position.x == 0 || runningSheep.position.x == WORLD_WIDTH) {
				iWorldState = WORLD_STATE_GAME_OVER;
			}
		}
	}
	
	
}
