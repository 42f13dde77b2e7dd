/*
 * Exercises SheepRunWorld directly, with a listener that records each event by name: level
 * generation, fence, dog and extra collisions, tilt steering with wrap-around, the two ways a
 * level ends, and game over. setUp builds a level-1 world and its renderer, sets the static life
 * count to three and empties every obstacle list, so each test meets only what it places at the
 * sheep.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SheepRunWorldTest {
	final List<String> events = new ArrayList<String>();
	SheepRunWorld world;
	RunningSheep sheep;

	@Before
	public void setUp() {
		// Each callback appends its name, so tests check both which events fired and in what
		// order.
		world = new SheepRunWorld(new SheepRunWorld.WorldListener() {
			public void hit() { events.add("hit"); }
			public void coin() { events.add("coin"); }
			public void highJump() { events.add("highJump"); }
			public void heart() { events.add("heart"); }
		}, 1);
		// The renderer makes the camera that the sheep moves.
		new SheepRunWorldRenderer(null, world);
		sheep = world.runningSheep;
		// iLives is static, shared by every world and every test, so it has to be reset here.
		RunningSheep.iLives = 3;
		world.runFences.clear();
		world.runDogs.clear();
		world.runExtras.clear();
	}

	@Test
	public void levelHasFencesBelowTheGoal() {
		// A null listener is enough for a world that is only built and never updated.
		SheepRunWorld level = new SheepRunWorld(null, 1);
		assertTrue(level.runFences.size() > 5);
		for (RunFence fence : level.runFences) {
			// Fences start at height 13 or more, stay below the goal, and lie inside the world
			// width, with 0.01 slack for float rounding.
			assertTrue(fence.position.y >= 13 && fence.position.y < level.runGoal.position.y);
			assertTrue(fence.bounds.x >= 0 && fence.bounds.x + fence.bounds.width <= SheepRunWorld.WORLD_WIDTH + 0.01f);
		}
		assertTrue(level.runGoal.position.y >= level.fWorldMaxHeight - 5);
	}

	@Test
	public void fenceCostsALifeAndBreaksOnceWhileTheSheepIsHit() {
		// Placed at height 3 on the sheep's x, so the first update collides.
		RunFence fence = new RunFence(RunFence.FENCE_TYPE_STATIC, sheep.position.x, 3f, 3);
		world.runFences.add(fence);
		world.update(0.01f, 0, 0);
		assertEquals(2, RunningSheep.iLives);
		assertEquals(RunFence.FENCE_STATE_PULVERIZING, fence.state);
		assertEquals(RunningSheep.RUNSHEEP_STATE_HIT, sheep.iState);
		// While the sheep is still hit, a second update must take no further life and fire no
		// second hit event.
		world.update(0.01f, 0, 0);
		assertEquals(2, RunningSheep.iLives);
		assertEquals(1, events.size());
		// The broken fence goes, and the sheep runs again.
		for (int i = 0; i < 10; i++)
			world.update(0.1f, 0, 0);
		assertTrue(world.runFences.isEmpty());
		assertEquals(RunningSheep.RUNSHEEP_STATE_RUN, sheep.iState);
	}

	@Test
	public void dogStopsTheSheepAndCostsALife() {
		world.runDogs.add(new RunDog(sheep.position.x, 3f));
		world.update(0.01f, 0, 0);
		assertEquals(2, RunningSheep.iLives);
		assertEquals(0f, sheep.velocity.x, 0.001f);
		assertEquals("hit", events.get(0));
	}

	@Test
	public void fruitScoresAndHeartsAddLivesUpToFive() {
		// Type 0 scores (0 + 1) * 100 = 100; collecting it fires coin and removes the extra.
		RunExtra fruit = new RunExtra(sheep.position.x, 3f, 0);
		assertEquals((fruit.iType + 1) * 100, fruit.getScore());
		world.runExtras.add(fruit);
		world.update(0.01f, 0, 0);
		assertEquals(fruit.getScore(), world.iScore);
		assertTrue(world.runExtras.isEmpty());

		// From 4 lives two hearts give 5, not 6; the listener records heart for the first and hit
		// for the second, and hearts add no score.
		RunningSheep.iLives = 4;
		for (int i = 0; i < 2; i++) {
			world.runExtras.add(new RunExtra(sheep.position.x, sheep.position.y, RunExtra.EXTRA_TYPE_HEART));
			world.update(0.01f, 0, 0);
		}
		assertEquals(5, RunningSheep.iLives);
		assertEquals("[coin, heart, hit]", events.toString());
		assertEquals(fruit.getScore(), world.iScore);
	}

	@Test
	public void tiltSteersAndTheCameraClimbs() {
		float fCamY = SheepRunWorldRenderer.cam.position.y;
		// A tilt of 5 on x gives velocity -10, so tilt steers the opposite way at twice the
		// reading.
		world.update(0.1f, 5f, 0);
		assertEquals(-10f, sheep.velocity.x, 0.001f);
		assertTrue(sheep.position.x < SheepRunWorld.WORLD_WIDTH / 2);
		assertTrue(SheepRunWorldRenderer.cam.position.y > fCamY);
		// Past the left edge the sheep comes back on the right.
		sheep.position.x = 0.1f;
		// From x = 0.1 the step passes 0 and the sheep reappears at x = 10.
		world.update(0.1f, 5f, 0);
		assertEquals(10f, sheep.position.x, 0.001f);
	}

	@Test
	public void goalOrTopOfTheWorldEndsTheLevel() {
		SheepRunWorldRenderer.cam.position.y = world.runGoal.position.y + 4;
		sheep.position.y = world.runGoal.position.y;
		world.update(0.01f, 0, 0);
		assertEquals(SheepRunWorld.WORLD_STATE_NEXT_LEVEL, world.iWorldState);

		setUp();
		// The goal is moved to height 0 and the camera set above fWorldMaxHeight; the update
		// leaves the sheep above the top of the world, which also ends the level.
		world.runGoal = new RunGoal(SheepRunWorld.WORLD_WIDTH / 2, 0);
		SheepRunWorldRenderer.cam.position.y = world.fWorldMaxHeight + 6;
		world.update(0.01f, 0, 0);
		assertTrue(sheep.position.y > world.fWorldMaxHeight);
		assertEquals(SheepRunWorld.WORLD_STATE_NEXT_LEVEL, world.iWorldState);
	}

	@Test
	public void noLivesLeftEndsTheGameOnceTheSheepIsBelowItsPeak() {
		// With no lives the world keeps running until fWorldHeightSoFar, set to 50, lies above the
		// sheep.
		RunningSheep.iLives = 0;
		world.update(0.01f, 0, 0);
		assertEquals(SheepRunWorld.WORLD_STATE_RUNNING, world.iWorldState);
		world.fWorldHeightSoFar = 50;
		world.update(0.01f, 0, 0);
		assertEquals(SheepRunWorld.WORLD_STATE_GAME_OVER, world.iWorldState);
	}
}
