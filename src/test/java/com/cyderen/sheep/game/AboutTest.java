package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void scrollsWithinItsLimitsAndGoesBack() {
		Device device = new Device(0);
		device.tap(290, 20);
		AboutScreen about = (AboutScreen) device.screen();
		// The page opens at its upper limit, camera y 720.
		assertEquals(720, about.guiCam.position.y, 0.01f);

		// The back arrow is at the bottom of the page, out of sight at first.
		device.tap(30, 80);
		assertSame(about, device.screen());

		// The page follows the finger: pushing it up shows what is below, down to the lower limit.
		device.drag(160, 100, 400, 10);
		// The camera moves by the drag's length: 720 - (400 - 100) = 420.
		assertEquals(420, about.guiCam.position.y, 0.01f);
		// 450 more would give -30, but it stops at the lower limit, 242.
		device.drag(160, 20, 470, 10);
		assertEquals(242, about.guiCam.position.y, 0.01f);
		device.drag(160, 470, 20, 10);
		device.drag(160, 470, 20, 10);
		assertEquals(720, about.guiCam.position.y, 0.01f);

		device.drag(160, 20, 470, 10);
		device.drag(160, 20, 470, 10);
		// At the lower limit the back arrow is in reach.
		device.tap(30, 80);
		assertTrue(device.screen() instanceof MainMenuScreen);
	}
}
