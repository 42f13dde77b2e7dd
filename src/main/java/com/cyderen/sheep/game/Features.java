/*
 * Holds the build's feature flags and screen sizes as mutable statics read throughout the game.
 * setFeatures picks the variant from a mode number and must run before Assets loads, because its
 * region choices depend on these flags.
 */
package com.cyderen.sheep.game;

public final class Features {

	// Platform
	public static boolean BUILD_FOR_PREMIUM = false;
	public static boolean FEATURE_ENABLE_ADMOB = true;
	public static boolean FEATURE_ENABLE_TRACKING = true;
	public static boolean FEATURE_ENABLE_SCORENINJA = false;
	public static boolean FEATURE_ENABLE_LEADBOLT = false;
	public static boolean FEATURE_BETA = true;
	public static boolean FEATURE_MODE_XMAS = false;

	public static int FEATURE_VARIANT = 0;
	
	public static String FEATURE_VARIANT_ID = "sheep-game";
	
	public static int SCREEN_CAMERA_WIDTH = 320;
	public static int SCREEN_CAMERA_HEIGHT = 480;
	
	public static int DISPLAY_RESOLUTION_WIDTH = 0;
	public static int DISPLAY_RESOLUTION_HEIGHT = 0;
	
	public static void setFeatures(int iGameMode)
	{
		// Mode 1 and the default leave FEATURE_BETA and FEATURE_MODE_XMAS as they were, so only
		// mode 2 changes them; any unknown mode falls to the free default.
		switch (iGameMode)
		{
			case 1:
				FEATURE_VARIANT_ID = "sheep-game-premium";
				BUILD_FOR_PREMIUM = true;
				FEATURE_ENABLE_ADMOB = false;
				FEATURE_ENABLE_LEADBOLT = false;
				
				FEATURE_VARIANT = 1;
			break;
			
			case 2:
				FEATURE_VARIANT_ID = "tap-sheep";
				BUILD_FOR_PREMIUM = false;
				FEATURE_ENABLE_ADMOB = false;
				FEATURE_ENABLE_LEADBOLT = true;

				FEATURE_BETA = false;
				FEATURE_MODE_XMAS = true;
				
				FEATURE_VARIANT = 2;
			break;
			
			default:		// FREE
				FEATURE_VARIANT_ID = "sheep-game";
				BUILD_FOR_PREMIUM = false;
				FEATURE_ENABLE_ADMOB = true;
				FEATURE_ENABLE_LEADBOLT = false;

				FEATURE_VARIANT = 0;	
			break;
		}
		
	}
}
