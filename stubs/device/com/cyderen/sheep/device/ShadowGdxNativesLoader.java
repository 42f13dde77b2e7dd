// Device stand-in (Robolectric shadow): libGDX has no native library for this machine; the natives
// that the game reaches are shadowed in Java instead, so there is nothing to load.
package com.cyderen.sheep.device;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GdxNativesLoader.class)
public class ShadowGdxNativesLoader {
	@Implementation
	public static void load() {
	}
}
