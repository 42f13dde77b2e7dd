/*
 * Checks that the menu and the catch game reach the tracker, by matching exact messages logged
 * under "ILO". The taps open the highscores, go back, start a catch game, pause it and quit it.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void menuAndGamesReachTheTracker() {
		Device device = new Device(0);
		assertTrue(logged("Tracker.trackEvent(Events, Action, StartGame, 1)"));
		device.tap(60, 180);
		assertTrue(logged("Tracker.trackPageView(/highscores)"));
		device.tap(30, 30);
		device.tap(60, 300);
		device.tap(160, 240);
		device.tap(290, 450);
		assertTrue(logged("Tracker.trackPageView(/play-sheeps/pause)"));
		device.tap(160, 220);
		assertTrue(logged("Tracker.trackPageView(/play-sheeps/pause/quit)"));
	}

	/**
	 * Matching uses exact string equality, so any change to the tracker's log text fails these
	 * checks.
	 */
	private boolean logged(String szMessage) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ILO"))
			if (item.msg.equals(szMessage)) return true;
		return false;
	}
}
