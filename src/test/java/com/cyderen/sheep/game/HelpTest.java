package com.cyderen.sheep.game;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void threePagesThenTheMenu() {
		Device device = new Device(0);
		// (60, 120) opens the help.
		device.tap(60, 120);
		Screen page1 = device.screen();
		assertTrue(page1 instanceof HelpScreen);
		// With ads on, the arrow sits above the banner: a tap in the corner misses it.
		device.tap(290, 20);
		assertSame(page1, device.screen());
		// (290, 80) is the next arrow, above the banner.
		device.tap(290, 80);
		assertTrue(device.screen() instanceof HelpScreen2);
		// Leaving the app and coming back keeps the page's texture loaded.
		device.pause();
		device.resume();
		// A handle of 0 would mean the texture was not loaded again.
		assertTrue(((HelpScreen2) device.screen()).helpImage.getTextureObjectHandle() != 0);
		device.tap(290, 80);
		assertTrue(device.screen() instanceof HelpScreen3);
		device.pause();
		device.resume();
		assertTrue(((HelpScreen3) device.screen()).helpImage.getTextureObjectHandle() != 0);
		device.tap(290, 80);
		// After the third page the arrow leads back to the menu.
		assertTrue(device.screen() instanceof MainMenuScreen);
	}
}
