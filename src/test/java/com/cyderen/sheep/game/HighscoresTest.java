/*
 * Opens the highscores from the menu and checks the first and tenth lines, which show the rank, a
 * dot and the score. It relies on the default table running from 10000 down to 100. It then checks
 * that a centre tap keeps the screen and that the top-left button goes back to the menu.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighscoresTest {

	@Test
	public void showsTheTenScoresNumberedAndGoesBack() {
		Device device = new Device(0);
		device.tap(60, 180);
		HighscoresScreen highscores = (HighscoresScreen) device.screen();
		assertEquals("1. 10000", highscores.highScores[0]);
		assertEquals("10. 100", highscores.highScores[9]);

		device.tap(160, 240);
		assertSame(highscores, device.screen());
		device.tap(30, 30);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}
}
