// The start: runs the game from its launcher on the device stand-in, prints the game's log, and
// after each tap the screen that is showing.
//   mvn -q test -Dtest=Play -Dtaps="x,y x,y ..." [-Dvariant=0|1|2]
package com.cyderen.sheep.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		ShadowLog.stream = System.out;
		String szVariant = System.getProperty("variant", "");
		Device device = new Device(szVariant.isEmpty() ? 0 : Integer.parseInt(szVariant));
		System.out.println("Showing: " + device.screen().getClass().getSimpleName());
		for (String szTap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (szTap.isEmpty())
				continue;
			String[] xy = szTap.split(",");
			device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			device.seconds(1);
			System.out.println("Tap " + szTap + " -> showing: " + device.screen().getClass().getSimpleName());
		}
	}
}
