/*
 * Plain unit checks, without Robolectric, of Sheep and Dog: level and type set a sheep's show time
 * and run speed, a hit on a running sheep reverses and speeds it up, and both animals switch to
 * disappearing when they reach a screen edge.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SheepDogTest {

	@Test
	public void sheepTimingFollowsTheLevelUpToTen() {
		Sheep level1 = new Sheep(Sheep.SHEEP_TYPE_NORMAL, 32, 100, 1, 1);
		assertEquals(4.0f, level1.sheepShowTime, 0.001f);
		assertEquals(70f, level1.sheepRunVelocity, 0.001f);
		// Level 12 checks the values past the level ten that the test name gives as the limit; the
		// joker at level 1 gets a third of the normal show time and its own speed.
		Sheep level12 = new Sheep(Sheep.SHEEP_TYPE_NORMAL, 32, 100, 1, 12);
		assertEquals(0.4f, level12.sheepShowTime, 0.001f);
		assertEquals(250f, level12.sheepRunVelocity, 0.001f);
		Sheep joker = new Sheep(Sheep.SHEEP_TYPE_JOKER, 32, 100, 1, 1);
		assertEquals(4.0f / 3, joker.sheepShowTime, 0.001f);
		assertEquals(220f, joker.sheepRunVelocity, 0.001f);
	}

	@Test
	public void hitRunningSheepTurnsAndSpeedsUp() {
		Sheep sheep = new Sheep(Sheep.SHEEP_TYPE_JOKER, 160, 100, Sheep.SHEEP_RUN_RIGHT, 1);
		// The direction flips from right to left and the velocity becomes minus the new speed,
		// 1100.
		sheep.hitSheepRunning();
		assertEquals(Sheep.SHEEP_RUN_LEFT, sheep.direction);
		assertEquals(1100f, sheep.sheepRunVelocity, 0.001f);
		assertEquals(-1100f, sheep.velocity.x, 0.001f);
		assertEquals(Sheep.SHEEP_STATE_HIT_RUNNING, sheep.state);
	}

	@Test
	public void runningSheepAndDogDisappearAtTheEdges() {
		// From x = 20 at -70, one 0.1 s step crosses the edge; the sheep then disappears at speed
		// 50, and its bounds follow the position, offset by half the width.
		Sheep sheep = new Sheep(Sheep.SHEEP_TYPE_NORMAL, 20, 100, Sheep.SHEEP_RUN_LEFT, 1);
		sheep.state = Sheep.SHEEP_STATE_RUN;
		sheep.velocity.set(-70, 0);
		sheep.update(0.1f);
		assertEquals(Sheep.SHEEP_STATE_DISAPPEAR, sheep.state);
		assertEquals(-50f, sheep.velocity.x, 0.001f);
		assertEquals(sheep.position.x - Sheep.SHEEP_WIDTH / 2, sheep.bounds.x, 0.001f);

		Dog dog = new Dog(Dog.DOG_TYPE_NORMAL, 300, 100, Dog.DOG_RUN_RIGHT, 1);
		assertEquals(1.4f, dog.fDogShowTime, 0.001f);
		// Showing and then hitting the looking dog sets it moving right at 100; from x = 300 one
		// step reaches the edge, where it disappears at 80.
		dog.showDog();
		dog.hitDogLooking();
		assertEquals(100f, dog.velocity.x, 0.001f);
		dog.iState = Dog.DOG_STATE_RUN;
		dog.update(0.1f);
		assertEquals(Dog.DOG_STATE_DISAPPEAR, dog.iState);
		assertEquals(80f, dog.velocity.x, 0.001f);
	}
}
