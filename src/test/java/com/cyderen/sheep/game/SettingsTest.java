/*
 * Checks the high score table and the two settings files: inserting keeps ten scores sorted high
 * to low, a finished activity writes settings and scores that the next launch reads back, and
 * files that cannot be parsed give the defaults.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static final int[] DEFAULT_SCORES = { 10000, 8000, 5000, 3000, 2000, 1000, 750, 500, 250, 100 };

	@Test
	public void addScoreKeepsTheListDescending() {
		Settings.resetScores();
		// 6000 pushes the last 100 off the list, the second 5000 pushes 250 off, and 100, below
		// the lowest remaining 500, changes nothing.
		Settings.addScore(6000);
		Settings.addScore(5000);
		Settings.addScore(100);
		assertArrayEquals(new int[] { 10000, 8000, 6000, 5000, 5000, 3000, 2000, 1000, 750, 500 }, Settings.highscores);
	}

	@Test
	public void settingsAreReadBackAtTheNextStartAndBrokenFilesLeaveDefaults() throws Exception {
		Device device = new Device(0);
		device.tap(20, 20);
		Settings.addScore(6000);
		device.tap(60, 180);
		device.finish();

		// Both statics are set away from the saved values, so the asserts show the next start read
		// the files back.
		Settings.soundEnabled = true;
		Settings.resetScores();
		new Device(0).finish();
		assertFalse(Settings.soundEnabled);
		assertTrue(Settings.firstRunDone);
		assertEquals(6000, Settings.highscores[2]);

		File dir = Environment.getExternalStorageDirectory();
		// A settings file cut to one line and a score that is not a number must yield the
		// defaults: sound on and DEFAULT_SCORES.
		Files.write(new File(dir, ".sheep-game-settings").toPath(), "false\r\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, ".sheep-game-scores").toPath(), "nine\r\n".getBytes(StandardCharsets.UTF_8));
		Settings.resetScores();
		new Device(0);
		assertTrue(Settings.soundEnabled);
		assertArrayEquals(DEFAULT_SCORES, Settings.highscores);
	}
}
