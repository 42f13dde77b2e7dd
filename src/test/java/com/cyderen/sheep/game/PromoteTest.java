/*
 * Drives the paid variant's promote screen with taps: a tap off the store button leaves the screen
 * as it is, the store button starts a market view intent and returns to the main menu, and the
 * back spot at (30, 80) also returns there.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PromoteTest {

	@Test
	public void premiumIconOpensTheStorePageAndBackReturns() {
		// Variant 2 is the launcher extra under which the menu tap at (60, 240) opens the promote
		// screen.
		Device device = new Device(2);
		device.tap(60, 240);
		Screen promote = device.screen();
		assertTrue(promote instanceof PromoteSheepGamePaid);
		device.tap(160, 400);
		assertSame(promote, device.screen());

		device.tap(160, 100);
		Intent intent = Shadows.shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market", intent.getData().getScheme());
		assertTrue(device.screen() instanceof MainMenuScreen);

		device.tap(60, 240);
		device.tap(30, 80);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}
}
