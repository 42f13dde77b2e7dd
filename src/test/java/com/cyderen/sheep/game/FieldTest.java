/*
 * Exercises Field's update logic without a screen. setUp builds a level-1 field and empties its
 * generated sheep and dogs; each test adds its own with addSheep and addDog, sets their states by
 * hand and calls update with chosen time steps. The listener records hits and coins as strings in
 * events, so a test can check which callback fired and how often.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FieldTest {
	/**
	 * Entries are added in the order the field calls the listener.
	 */
	final List<String> events = new ArrayList<String>();
	final Field.FieldListener listener = new Field.FieldListener() {
		public void hitSheepLook(int iSheepType) { events.add("hitSheepLook" + iSheepType); }
		public void hitSheepRun(int iSheepType) { events.add("hitSheepRun" + iSheepType); }
		public void hitDogLook() { events.add("hitDogLook"); }
		public void coin() { events.add("coin"); }
		public void showSheep(int iSheepType) { }
		public void showDog() { }
	};
	Field field;

	@Before
	public void setUp() {
		// Sound is a static setting and is switched off before any field is made.
		Settings.soundEnabled = false;
		field = new Field(listener, 0);
		// Hidden sheep and dogs only get in the way of the one under test.
		field.sheeps.clear();
		field.dogs.clear();
	}

	@Test
	public void levelGeneration() {
		// Generation is random, so twenty fields are checked against the level-1 ranges.
		for (int i = 0; i < 20; i++) {
			Field level1 = new Field(listener, 0);
			assertEquals(1, level1.iLevel);
			assertTrue(level1.iMaxNumOfSheeps >= 5 && level1.iMaxNumOfSheeps <= 14);
			// Each generated sheep is in the list from the start, hidden, one for each of the
			// level's sheep.
			assertEquals(level1.iMaxNumOfSheeps, level1.sheeps.size());
			assertTrue(level1.dogs.size() >= 1 && level1.dogs.size() <= 3);
			int iJokers = 0;
			for (int s = 0; s < level1.sheeps.size(); s++) {
				Sheep sheep = level1.sheeps.get(s);
				assertEquals(Sheep.SHEEP_STATE_HIDDEN, sheep.state);
				if (sheep.iSheepType == Sheep.SHEEP_TYPE_JOKER) {
					// A joker may appear only from index 2 on.
					assertTrue("the first two are never jokers", s > 1);
					iJokers++;
				}
			}
			assertTrue(iJokers <= level1.iMaxNumOfJokerSheeps);
		}
	}

	@Test
	public void hitLookingSheepIsReportedOnceAndRunsOff() {
		Sheep sheep = addSheep(Sheep.SHEEP_TYPE_NORMAL);
		sheep.showSheep();
		sheep.hitSheepLooking();
		// The first update turns the hit sheep into a runner; the second shows that the hit was
		// reported once and not again.
		field.update(0.01f);
		assertEquals(Sheep.SHEEP_STATE_RUN, sheep.state);
		field.update(0.01f);
		assertEquals(1, events.size());
		assertTrue(events.get(0).startsWith("hitSheepLook"));
		assertEquals(0, field.iSheepsMissedSoFar);
	}

	@Test
	public void hitRunningSheepIsReportedAfterTheSmackTime() {
		Sheep sheep = addSheep(Sheep.SHEEP_TYPE_JOKER);
		sheep.state = Sheep.SHEEP_STATE_RUN;
		sheep.hitSheepRunning();
		// 0.1 s is still inside the hit pause, and 0.25 s in total is past it, back to RUN; the
		// event string ends with the sheep's type number.
		field.update(0.1f);
		assertEquals(Sheep.SHEEP_STATE_HIT_RUNNING, sheep.state);
		field.update(0.15f);
		assertEquals(Sheep.SHEEP_STATE_RUN, sheep.state);
		assertEquals("hitSheepRun9", events.get(0));
	}

	@Test
	public void untouchedSheepThatGoesAwayIsAMissButAJokerRunsOff() {
		Sheep sheep = addSheep(Sheep.SHEEP_TYPE_NORMAL);
		Sheep joker = addSheep(Sheep.SHEEP_TYPE_JOKER);
		sheep.showSheep();
		joker.showSheep();
		// A step just past the sheep's show time makes it leave as a miss and removes it from the
		// list.
		field.update(sheep.sheepShowTime + 0.1f);
		assertEquals(1, field.iSheepsMissedSoFar);
		assertFalse(field.sheeps.contains(sheep));
		// The joker moved into the removed sheep's slot and is looked at from the next frame on.
		field.update(joker.sheepShowTime + 0.1f);
		// A joker that is not tapped runs off instead, and the miss count stays at 1.
		assertEquals(Sheep.SHEEP_STATE_RUN, joker.state);
		assertEquals(1, field.iSheepsMissedSoFar);
	}

	@Test
	public void tappedDogCostsAMissAndALookingDogGoesAway() {
		Dog hit = addDog();
		Dog looking = addDog();
		hit.showDog();
		looking.showDog();
		// A tapped dog reports the hit, adds one miss and runs off.
		hit.hitDogLooking();
		field.update(0.01f);
		assertEquals("hitDogLook", events.get(0));
		assertEquals(1, field.iSheepsMissedSoFar);
		assertEquals(Dog.DOG_STATE_RUN, hit.iState);
		// A dog that was not tapped goes away after its show time without adding a miss.
		field.update(looking.fDogShowTime);
		assertFalse(field.dogs.contains(looking));
		assertEquals(1, field.iSheepsMissedSoFar);
	}

	@Test
	public void twoMissesInOneFramePastThreeEndTheGame() {
		// Starting at two misses means a single frame with two misses goes past three.
		field.iSheepsMissedSoFar = 2;
		addSheep(Sheep.SHEEP_TYPE_NORMAL).showSheep();
		Dog dog = addDog();
		dog.showDog();
		dog.hitDogLooking();
		// A 5 s step ends the sheep's showing and reports the tapped dog in the same update, so
		// the count goes from 2 to 4 and the field reaches game over.
		field.update(5f);
		assertEquals(4, field.iSheepsMissedSoFar);
		assertEquals(Field.FIELD_STATE_GAME_OVER, field.iState);
	}

	@Test
	public void levelEndsOnceEverySheepWasShownAndNoneIsLeft() {
		Sheep sheep = addSheep(Sheep.SHEEP_TYPE_NORMAL);
		// Marking every sheep as already shown leaves only this one between the field and the
		// level end.
		field.iSheepsSoFar = field.iMaxNumOfSheeps;
		sheep.showSheep();
		field.update(0.01f);
		// While a sheep is still on the field, the level keeps running.
		assertEquals(Field.FIELD_STATE_RUNNING, field.iState);
		sheep.hitSheepLooking();
		field.update(0.01f);
		field.update(0.01f);
		// The sheep runs off the field, past the right edge, and is removed there.
		for (int i = 0; i < 100 && field.sheeps.contains(sheep); i++)
			field.update(0.1f);
		assertFalse(field.sheeps.contains(sheep));
		// The state changes only on an update after the last sheep has been removed.
		field.update(0.01f);
		assertEquals(Field.FIELD_STATE_NEXT_LEVEL, field.iState);
	}

	private Sheep addSheep(int iType) {
		// Each new object is placed 70 units above the previous one, starting at y 100 and x 32,
		// running right.
		Sheep sheep = new Sheep(iType, 32, 100 + 70 * field.sheeps.size(), Sheep.SHEEP_RUN_RIGHT, 1);
		field.sheeps.add(sheep);
		return sheep;
	}

	private Dog addDog() {
		Dog dog = new Dog(Dog.DOG_TYPE_NORMAL, 32, 100 + 70 * field.dogs.size(), Dog.DOG_RUN_RIGHT, 1);
		field.dogs.add(dog);
		return dog;
	}
}
