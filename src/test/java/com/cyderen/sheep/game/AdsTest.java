/*
 * Drives the free and premium variants through Device and follows the banner's life. It is hidden
 * on the menu, shown on a catch game's ready screen, hidden while play runs, shown on the end
 * plate, and detached on finish. Load attempts are counted from the "ILO" log, where each one
 * shows up as a no-fill failure.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void bannerFollowsTheScreensAndEndPlatesAskForNewAds() {
		Device device = new Device(0);
		AdView banner = banner(device);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(1, failedAds());

		device.tap(60, 300);
		assertEquals(View.VISIBLE, banner.getVisibility());
		device.tap(160, 240);
		assertEquals(View.GONE, banner.getVisibility());

		// Three untouched sheep end the game; after its 6 s the plate asks for ads.
		GameSheepCatchScreen game = (GameSheepCatchScreen) device.screen();
		// The 3000-frame bound stops the loop if the game never ends.
		for (int i = 0; i < 3000 && game.iGameState == GameSheepCatchScreen.GAME_RUNNING; i++)
			device.frames(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		device.seconds(7);
		// More than one failure means the plate started another load after the one made at
		// start-up.
		assertTrue(failedAds() > 1);

		device.finish();
		assertNull(banner.getParent());
	}

	@Test
	public void premiumHasNoBanner() {
		Device device = new Device(1);
		assertNull(banner(device));
	}

	private AdView banner(Device device) {
		// The banner is found by type among the content view's children, which is where createAds
		// adds it.
		ViewGroup content = device.activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof AdView)
				return (AdView) content.getChildAt(i);
		return null;
	}

	private int failedAds() {
		int iCount = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ILO"))
			if (item.msg.equals("failed to receive ad (NO_FILL)")) iCount++;
		return iCount;
	}
}
