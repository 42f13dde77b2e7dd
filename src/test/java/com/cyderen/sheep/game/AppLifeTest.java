/*
 * Starts a run game, sends the app to the background and back, then finishes the activity. It
 * checks that a resumed game stays paused, and that finishing disposes the assets, clears
 * keep-screen-on and stops the tracker.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppLifeTest {

	@Test
	public void pauseResumeAndFinish() {
		Device device = new Device(0);
		device.tap(60, 240);
		device.tap(160, 240);
		GameSheepRunScreen game = (GameSheepRunScreen) device.screen();
		device.pause();
		device.resume();
		// iGameState is read by reflection, so the field name is written here as a string.
		assertEquals(GameSheepRunScreen.GAME_PAUSED, (int) org.robolectric.util.ReflectionHelpers.getField(game, "iGameState"));

		device.finish();
		assertTrue(device.activity.isFinishing());
		// The screen was disposed with the game, and the tracker stopped.
		assertNull(Assets.pause);
		// Masking with the flag gives zero only when keep-screen-on has been cleared.
		assertEquals(0, device.activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		boolean bStopped = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ILO"))
			bStopped |= item.msg.equals("Tracker.stop()");
		assertTrue(bStopped);
	}
}
