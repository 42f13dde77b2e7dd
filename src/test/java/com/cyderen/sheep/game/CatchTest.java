/*
 * Plays the catch game by tapping at object positions. The first test catches every looking sheep
 * of level 1 for a perfect level end. On level 2 it taps one dog and then leaves the sheep alone
 * until the game is over. The second test checks that a tap on a hidden sheep counts as a miss.
 * lookingSheep and lookingDog return only objects that no other visible object covers at their
 * centre, so each tap hits one target.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatchTest {
	/**
	 * Kept as fields so that the helper methods below can read the current field.
	 */
	Device device;
	GameSheepCatchScreen game;

	@Test
	public void catchALevelThenLoseTheNext() {
		device = new Device(0);
		device.tap(60, 300);
		game = (GameSheepCatchScreen) device.screen();
		assertEquals(GameSheepCatchScreen.GAME_READY, game.iGameState);
		device.tap(160, 240);
		assertEquals(GameSheepCatchScreen.GAME_RUNNING, game.iGameState);

		// Pause, resume; the app losing focus pauses too.
		device.tap(290, 450);
		assertEquals(GameSheepCatchScreen.GAME_PAUSED, game.iGameState);
		device.tap(160, 255);
		assertEquals(GameSheepCatchScreen.GAME_RUNNING, game.iGameState);
		device.pause();
		device.resume();
		assertEquals(GameSheepCatchScreen.GAME_PAUSED, game.iGameState);
		device.tap(160, 255);

		// Catch every sheep as soon as it looks; the first one is checked.
		Sheep first = null;
		int iScoreBefore = 0;
		// Each pass either taps or advances one frame, and the loop stops at 3000 passes or when
		// the game leaves the running state.
		for (int i = 0; i < 3000 && game.iGameState == GameSheepCatchScreen.GAME_RUNNING; i++) {
			Sheep sheep = lookingSheep();
			if (sheep == null) {
				device.frames(1);
				continue;
			}
			if (first == null) {
				first = sheep;
				iScoreBefore = game.field.iScore;
			}
			device.tap(sheep.position.x, sheep.position.y);
			if (sheep == first)
				assertEquals(iScoreBefore + (sheep.iSheepType == Sheep.SHEEP_TYPE_JOKER ? 500 : 100), game.field.iScore);
		}
		assertEquals(GameSheepCatchScreen.GAME_LEVEL_END, game.iGameState);
		assertEquals(0, game.lastMissedCount);
		assertEquals(100f, game.fHitAccuracy, 0.01f);
		// With no miss the bonus is 100 per sheep of the level, so a level of 8 sheep gives 800.
		assertEquals(game.field.iMaxNumOfSheeps * 100, game.iExtraPoints);
		int iTotal = game.lastScore + game.iExtraPoints;

		// The plate takes no tap for 3 s; then the next level starts with the score carried.
		device.tap(160, 240);
		// A tap made before 3 s have passed leaves the plate in place.
		assertEquals(GameSheepCatchScreen.GAME_LEVEL_END, game.iGameState);
		device.seconds(3);
		device.tap(160, 240);
		assertEquals(GameSheepCatchScreen.GAME_READY, game.iGameState);
		assertEquals(2, game.iLevel);
		// Level 2 starts from the last score plus the level bonus.
		assertEquals(iTotal, game.field.iScore);
		device.tap(160, 240);

		// Sheep are caught until a dog looks: it costs 250 and a miss. Then untouched sheep are
		// missed until the game is over.
		boolean bDogTapped = false;
		// Once a dog has been tapped, both lookups are skipped, so the loop only advances frames
		// and lets sheep go untouched until the misses end the game.
		for (int i = 0; i < 6000 && game.iGameState == GameSheepCatchScreen.GAME_RUNNING; i++) {
			Dog dog = bDogTapped ? null : lookingDog();
			Sheep sheep = bDogTapped ? null : lookingSheep();
			if (dog == null) {
				if (sheep != null)
					device.tap(sheep.position.x, sheep.position.y);
				else
					device.frames(1);
				continue;
			}
			int iScore = game.field.iScore;
			int iMissed = game.field.iSheepsMissedSoFar;
			device.tap(dog.position.x, dog.position.y);
			// The tapped dog costs 250 points and counts as one miss.
			assertEquals(iScore - 250, game.field.iScore);
			assertEquals(iMissed + 1, game.field.iSheepsMissedSoFar);
			bDogTapped = true;
		}
		assertTrue(bDogTapped);
		assertEquals(GameSheepCatchScreen.GAME_OVER, game.iGameState);
		// The count can pass 3, because more than one miss can land in a single frame, as
		// FieldTest shows.
		assertTrue(game.lastMissedCount >= 3);
		// lastScore is the field score plus the bonus.
		assertEquals(game.field.iScore + game.iExtraPoints, game.lastScore);
		boolean bSaved = false;
		for (int iScore : Settings.highscores)
			bSaved |= iScore == game.lastScore;
		assertTrue(bSaved);

		device.seconds(3);
		device.tap(160, 240);
		// After 3 s the game-over plate still ignores the tap; after 7 s in total, a tap goes back
		// to the menu.
		assertEquals(GameSheepCatchScreen.GAME_OVER, game.iGameState);
		device.seconds(4);
		device.tap(160, 240);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}

	@Test
	public void tapOnAHiddenSheepIsAMissAndQuitLeaves() {
		device = new Device(0);
		device.tap(60, 300);
		game = (GameSheepCatchScreen) device.screen();
		device.tap(160, 240);
		// The test relies on the last sheep of the list still being hidden right after the game
		// starts.
		Sheep hidden = game.field.sheeps.get(game.field.sheeps.size() - 1);
		device.tap(hidden.position.x, hidden.position.y);
		assertEquals(1, game.scoreMissedHit);
		assertEquals(0, game.scoreSheepHit);
		device.tap(290, 450);
		device.tap(160, 220);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}

	/** A looking sheep that no other sheep or dog overlaps, so that a tap hits it alone. */
	private Sheep lookingSheep() {
		for (Sheep sheep : game.field.sheeps)
			if (sheep.state == Sheep.SHEEP_STATE_LOOK && alone(sheep))
				return sheep;
		return null;
	}

	private Dog lookingDog() {
		for (Dog dog : game.field.dogs)
			if (dog.iState == Dog.DOG_STATE_LOOK && alone(dog))
				return dog;
		return null;
	}

	/**
	 * Only the object's centre point is tested, against the bounds of every other visible sheep
	 * and dog, with edges counting as inside as in OverlapTester.
	 */
	private boolean alone(GameObject object) {
		for (Sheep sheep : game.field.sheeps)
			if (sheep != object && sheep.state != Sheep.SHEEP_STATE_HIDDEN && OverlapTester.pointInRectangle(sheep.bounds, object.position.x, object.position.y))
				return false;
		for (Dog dog : game.field.dogs)
			if (dog != object && dog.iState != Dog.DOG_STATE_HIDDEN && OverlapTester.pointInRectangle(dog.bounds, object.position.x, object.position.y))
				return false;
		return true;
	}
}
