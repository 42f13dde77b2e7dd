/*
 * Launch tests of the first run and of the disclaimer: the first start shows the menu, closes any
 * progress dialog, shows the disclaimer, writes the settings file and creates the tracker; a
 * second start shows no new disclaimer and counts a second game; a stored disclaimer version older
 * than the game's brings the disclaimer back.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// The game keeps its state in statics that the methods share, so they run in name order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The settings file on external storage that the game writes and reads, one CRLF-ended value
	 * per line.
	 */
	final File settingsFile = new File(Environment.getExternalStorageDirectory(), ".sheep-game-settings");

	@Test
	public void firstRunShowsTheMenuAndTheDisclaimerOnce() throws Exception {
		Device device = new Device(0);
		assertTrue(device.screen() instanceof MainMenuScreen);
		// Any progress dialog shown while loading must be closed by the time the menu is up.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog) assertFalse(dialog.isShowing());
		AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(disclaimer.isShowing());
		// The third line is the disclaimer version, which the next test sets to 0, and the fourth
		// counts games played, 1 after the first start.
		assertEquals("true\r\ntrue\r\n1\r\n1\r\n", new String(Files.readAllBytes(settingsFile.toPath()), StandardCharsets.UTF_8));
		assertNotNull(device.game().tracker);

		disclaimer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's dismissal goes through the main looper's handler, so the looper is idled
		// before the check.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(disclaimer.isShowing());

		device.finish();
		Device second = new Device(0);
		assertTrue(second.screen() instanceof MainMenuScreen);
		int iDisclaimers = 0;
		// The shown-dialog list spans both launches in this test, so a single non-progress dialog
		// means the second launch showed no disclaimer.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (!(dialog instanceof ProgressDialog)) iDisclaimers++;
		assertEquals(1, iDisclaimers);
		assertEquals(2, Settings.numGamesPlayed);
	}

	@Test
	public void newerVersionShowsTheDisclaimerAgain() throws Exception {
		Files.write(settingsFile.toPath(), "true\r\ntrue\r\n0\r\n5\r\n".getBytes(StandardCharsets.UTF_8));
		new Device(0);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The stored version 0 is older than 1, so the disclaimer shows and the version is raised
		// to 1; games played goes from 5 to 6.
		assertEquals(1, Settings.disclaimerVersion);
		assertEquals(6, Settings.numGamesPlayed);
	}
}
