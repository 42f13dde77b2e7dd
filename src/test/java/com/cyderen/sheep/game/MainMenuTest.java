/*
 * Covers the menu in two variants. In the free one it checks the sound toggle, the music and the
 * settings file written when a game starts. In variant 2 it checks that about and sound do
 * nothing, that snow falls, and that the run button opens a premium promotion.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

// The game keeps its state in statics that the methods share, so they run in name order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void buttonsSoundAndSavingOnLeave() throws Exception {
		Device device = new Device(0);
		Screen menu = device.screen();
		assertTrue(Assets.musicGame.isPlaying());

		// A tap at the bottom centre hits no button.
		device.tap(160, 460);
		assertSame(menu, device.screen());

		device.tap(20, 20);
		assertFalse(Settings.soundEnabled);
		assertFalse(Assets.musicGame.isPlaying());
		device.tap(20, 20);
		assertTrue(Settings.soundEnabled);
		assertTrue(Assets.musicGame.isPlaying());
		// The third tap leaves sound off, so the settings file written when the game starts holds
		// "false" on its first line.
		device.tap(20, 20);

		device.tap(60, 240);
		assertTrue(device.screen() instanceof GameSheepRunScreen);
		// The settings are saved in a hidden file at the root of external storage.
		File settingsFile = new File(Environment.getExternalStorageDirectory(), ".sheep-game-settings");
		assertEquals("false", Files.readAllLines(settingsFile.toPath()).get(0));
	}

	@Test
	public void tapSheepVariantHasNoAboutNorSoundButSnowsAndPromotesPremium() {
		Device device = new Device(2);
		MainMenuScreen menu = (MainMenuScreen) device.screen();
		device.tap(290, 20);
		device.tap(20, 20);
		assertSame(menu, device.screen());
		assertTrue(Settings.soundEnabled);

		// After 8 s there are flakes, and every one left in the list is still in the falling
		// state.
		device.seconds(8);
		// snowFlakes is private, so it is read by reflection.
		java.util.List<SnowFlake> flakes = org.robolectric.util.ReflectionHelpers.getField(menu, "snowFlakes");
		assertFalse(flakes.isEmpty());
		for (SnowFlake flake : flakes)
			assertEquals(1, flake.iState);

		device.tap(60, 240);
		assertTrue(device.screen() instanceof PromoteSheepGamePaid);
	}
}
