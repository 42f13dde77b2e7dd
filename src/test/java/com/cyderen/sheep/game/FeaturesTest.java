/*
 * Checks the switches that setFeatures sets for variants 1 and 2. It also checks that an unknown
 * value, 7, gives variant 0 with FEATURE_ENABLE_ADMOB and FEATURE_BETA on. The switches are
 * statics, so each group of asserts checks only the call just before it.
 */
package com.cyderen.sheep.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FeaturesTest {

	@Test
	public void variantsSetTheirSwitches() {
		Features.setFeatures(1);
		assertTrue(Features.BUILD_FOR_PREMIUM);
		assertFalse(Features.FEATURE_ENABLE_ADMOB);
		assertEquals("sheep-game-premium", Features.FEATURE_VARIANT_ID);

		Features.setFeatures(7);
		assertEquals(0, Features.FEATURE_VARIANT);
		assertFalse(Features.BUILD_FOR_PREMIUM);
		assertTrue(Features.FEATURE_ENABLE_ADMOB);
		assertTrue(Features.FEATURE_BETA);

		Features.setFeatures(2);
		assertEquals("tap-sheep", Features.FEATURE_VARIANT_ID);
		assertTrue(Features.FEATURE_ENABLE_LEADBOLT);
		assertFalse(Features.FEATURE_ENABLE_ADMOB);
		assertTrue(Features.FEATURE_MODE_XMAS);
		assertFalse(Features.FEATURE_BETA);
	}
}
