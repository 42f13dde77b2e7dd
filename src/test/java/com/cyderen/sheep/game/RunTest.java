package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RunTest {

	@Test
	public void runALevelThenLoseTheLastLife() {
		Device device = new Device(0);
		final List<String> drawn = new ArrayList<String>();
		// Replacing the shared font records every string drawn with it, so the game-over total can
		// be checked as text.
		Assets.fontWonkers21 = new BitmapFont() {
			@Override
			public TextBounds draw(SpriteBatch batch, CharSequence str, float x, float y) {
				drawn.add(str.toString());
				return super.draw(batch, str, x, y);
			}
		};
		device.tap(60, 240);
		GameSheepRunScreen game = (GameSheepRunScreen) device.screen();
		// The run screen keeps the display on, and leaving it for the menu must clear the flag
		// again.
		assertTrue(keptOn(device));
		device.tap(160, 240);
		SheepRunWorld world = game.sheepRunWorld;
		// With no fences or dogs, nothing can hit the sheep while steering and flying are checked.
		world.runFences.clear();
		world.runDogs.clear();

		// Tilt steers, a tap makes the sheep fly, and the camera climbs.
		float fCamY = SheepRunWorldRenderer.cam.position.y;
		device.tilt(5f, 0f);
		device.frames(5);
		// An x tilt of 5 gives a velocity of -10: the sign flips and the size doubles.
		assertEquals(-10f, world.runningSheep.velocity.x, 0.01f);
		device.tap(160, 240);
		assertEquals(RunningSheep.RUNSHEEP_STATE_FLY, world.runningSheep.iState);
		assertTrue(SheepRunWorldRenderer.cam.position.y > fCamY);

		device.tap(290, 450);
		assertEquals(GameSheepRunScreen.GAME_PAUSED, state(game));
		device.tap(160, 255);
		assertEquals(GameSheepRunScreen.GAME_RUNNING, state(game));

		// At the goal the level ends with a speed bonus; a tap starts the next with the score.
		device.tilt(0f, 0f);
		SheepRunWorldRenderer.cam.position.y = world.runGoal.position.y + 4;
		world.runningSheep.position.set(world.runGoal.position.x, world.runGoal.position.y);
		device.frames(1);
		assertEquals(GameSheepRunScreen.GAME_LEVEL_END, state(game));
		assertTrue(game.iExtraPoints > 0);
		// The next level must start from the last score plus the speed bonus.
		int iTotal = score(game) + game.iExtraPoints;
		device.tap(160, 240);
		assertEquals(GameSheepRunScreen.GAME_READY, state(game));
		assertEquals(iTotal, game.sheepRunWorld.iScore);

		// With one life left a fence and a dog in one frame end the game, and the score goes into
		// the highscores.
		device.tap(160, 240);
		// The level change built a new world, and the old reference still points at the finished
		// level.
		world = game.sheepRunWorld;
		world.runDogs.clear();
		world.runExtras.clear();
		// Lives are static and carry over from the level before, so the count is set here.
		RunningSheep.iLives = 1;
		world.runningSheep.position.y += 20;
		world.runFences.add(new RunFence(RunFence.FENCE_TYPE_STATIC, world.runningSheep.position.x, world.runningSheep.position.y, 3));
		world.runDogs.add(new RunDog(world.runningSheep.position.x, world.runningSheep.position.y));
		device.frames(1);
		assertEquals(GameSheepRunScreen.GAME_OVER, state(game));
		assertEquals(score(game), Settings.highscores[0]);
		// Once counted, the plate's total is the saved score, the height run included.
		device.seconds(3.5f);
		assertTrue(drawn.contains(Messages.getString("GameSheepRunScreen.PresentGameOver.16.Total") + score(game)));
		device.tap(160, 240);
		assertTrue(device.screen() instanceof MainMenuScreen);
		assertTrue(!keptOn(device));
	}

	private boolean keptOn(Device device) {
		return (device.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	/** The screen's state and score are private to it. */
	private int state(GameSheepRunScreen game) {
		// The fields are found by name at run time, so renaming them breaks these tests without a
		// compile error.
		return ReflectionHelpers.getField(game, "iGameState");
	}

	private int score(GameSheepRunScreen game) {
		return ReflectionHelpers.getField(game, "iGameLastScore");
	}
}
