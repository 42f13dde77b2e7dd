/*
 * Holds every texture, region, font, sound and music handle the game draws or plays as public
 * static fields, so any screen can reach them without passing objects around. Loading is split in
 * two: loadGeneric builds the menu and shared assets once, and loadGame builds the assets grouped
 * under the SheepGame and RunSheep sections. unloadGame disposes those play textures and sounds
 * and clears their flag, so a later loadGame rebuilds them. Both loaders read Features flags, so
 * Features.setFeatures has to run first for the chosen variant's regions to be cut.
 */
package com.cyderen.sheep.game;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	// Generic - game-main
	public static Texture background;
	public static TextureRegion backgroundRegion;
	
	public static Texture gfxSheepButtons;
	public static TextureRegion gfxGenButtonYellow;
	public static TextureRegion gfxGenButtonBlue;
	public static TextureRegion gfxGenButtonLightBlue;
	public static TextureRegion gfxGenLogo;
	public static TextureRegion gfxGenLogoPaid;
	public static TextureRegion gfxGenSoundOn;
	public static TextureRegion gfxGenSoundOff;
	public static TextureRegion gfxGenMenuTest;
	public static TextureRegion gfxGenMenuAbout;
	public static TextureRegion gfxGenMenuBeta;
	public static TextureRegion gfxGenArrowLeft;
	public static TextureRegion gfxGenArrowRight;
	
	public static TextureRegion gfxGenPremiumIcon;
	
	public static TextureRegion xmasSnowflake1;
	public static TextureRegion xmasSnowflake2;
	
	public static BitmapFont fontWonkers16;
	public static BitmapFont fontWonkers21;
	public static BitmapFont fontWonkers28;
	public static BitmapFont fontPurisaBlack18;
	public static BitmapFont fontPurisaBlack22;
	
	public static Music musicGame;
	
	public static Sound clickSound;

	/**
	 * Load guards: each loader checks and sets its flag, which makes repeated calls do nothing
	 * until unloadGame resets bGameLoaded; nothing in this class resets bGenericLoaded.
	 */
	private static boolean bGenericLoaded = false;
	private static boolean bMainMenuLoaded = false;
	private static boolean bGameLoaded = false;
	
	// SheepGame
	public static Texture gfxSheepItems;
	public static Texture gfxSheepScreens;
	public static TextureRegion pause;
	public static TextureRegion iconHeart;
	public static TextureRegion statsPlate;
	public static TextureRegion levelStartPlate;
	
	public static Texture backgroundSheepGame;
	public static TextureRegion backgroundRegionSheepGame;
	
	public static Sound sheepLevelEndSound1;
	public static Sound sheepHitSound1;
	public static Sound sheepLookSound1;
	public static Sound sheepLookSound2;
	public static Sound sheepMissedSound1;
	public static Sound sheepJokerHitSound1;
	public static Sound sheepJokerLookSound1;
	public static Sound dogHitSound;
	public static Sound dogLookSound;
	
	public static Animation sheepLook;
	public static Animation sheepRun;
	public static TextureRegion sheepHit;
	public static Animation sheepJokerRun;
	public static TextureRegion sheepJokerHit;
	public static Animation sheepJokerLook;

	public static Animation dogRun;
	public static TextureRegion dogHit;
	public static Animation dogLook;
	
	// RunSheep
	public static Texture backgroundRunSheepGame;
	public static TextureRegion backgroundRegionRunSheepGame;
	
	public static Sound highJumpSound;
	public static Sound hitSound;
	public static Sound coinSound;
	
	public static TextureRegion runsheepGoal;
	public static Animation runsheepWolf;
	public static TextureRegion runsheepFence;
	public static Animation runsheepBreakingFence;
	public static Animation runsheepJump;
	public static Animation runsheepFall;
	public static TextureRegion runsheepHit;
	public static Animation runsheepFly;
	
	public static TextureRegion runExtraTypePotato;
	public static TextureRegion runExtraTypeWatermelon;
	public static TextureRegion runExtraTypeApple;
	public static TextureRegion runExtraTypeBerries;
	public static TextureRegion runExtraTypeSunflower;
	

	/**
	 * Creates a new texture from a file in the app's internal assets on every call; the caller
	 * owns it and must dispose it, as unloadGame does for the play textures.
	 */
	static public Texture loadTexture(String file)
	{
		return new Texture(Gdx.files.internal(file));
	}
    
	public static void loadGeneric()
	{
		try {
			if (!bGenericLoaded)
			{
				// The flag is set before any loading, so if a load throws partway the remaining
				// fields stay null and later calls do not retry.
				bGenericLoaded = true;

				// Music is streamed, so one looping instance at half volume is kept; it is only
				// created here, not started.
				musicGame = Gdx.audio.newMusic(Gdx.files.internal("data/sheep/hollydolly.mp3"));
				musicGame.setLooping(true);
				musicGame.setVolume(0.5f);

				// FONT
				fontWonkers16 = new BitmapFont(Gdx.files.internal("data/sheep/wonkers_twl_size16.fnt"), Gdx.files.internal("data/sheep/wonkers_twl_size16_00.png"), false);
				// Each font pairs a .fnt glyph description with its page image, and the false
				// argument keeps the library's default y-up orientation instead of flipping the
				// glyphs.
				fontWonkers21 = new BitmapFont(Gdx.files.internal("data/sheep/wonkers_twl_size21.fnt"), Gdx.files.internal("data/sheep/wonkers_twl_size21_00.png"), false);
				fontWonkers28 = new BitmapFont(Gdx.files.internal("data/sheep/wonkers_twl_size28.fnt"), Gdx.files.internal("data/sheep/wonkers_twl_size28_00.png"), false);
				fontPurisaBlack18 = new BitmapFont(Gdx.files.internal("data/sheep/purisa_twl_size18.fnt"), Gdx.files.internal("data/sheep/purisa_twl_size18_00.png"), false);
				fontPurisaBlack22 = new BitmapFont(Gdx.files.internal("data/sheep/purisa_twl_size22.fnt"), Gdx.files.internal("data/sheep/purisa_twl_size22_00.png"), false);
	
	
				clickSound = Gdx.audio.newSound(Gdx.files.internal("data/click.ogg"));
	
				background = loadTexture("data/sheep/gfx-game-background-main.png");
				// Regions take x, y, width and height in pixels of the source texture; 320 by 480
				// matches Features.SCREEN_CAMERA_WIDTH and SCREEN_CAMERA_HEIGHT.
				backgroundRegion = new TextureRegion(background, 0, 0, 320, 480);
				
				gfxSheepButtons = loadTexture("data/sheep/gfx-game-buttons.png");
				gfxGenMenuTest = new TextureRegion(gfxSheepButtons, 0, 0, 100, 105);
				gfxGenMenuAbout = new TextureRegion(gfxSheepButtons, 102, 0, 64, 64);
				// Without the beta flag this region is never created and stays null, so drawing
				// code has to check the flag before using it.
				if (Features.FEATURE_BETA) gfxGenMenuBeta = new TextureRegion(gfxSheepButtons, 169, 0, 50, 50);
				gfxGenSoundOff = new TextureRegion(gfxSheepButtons, 220, 1, 64, 64);
				gfxGenSoundOn = new TextureRegion(gfxSheepButtons, 286, 1, 64, 64);
				gfxGenArrowLeft = new TextureRegion(gfxSheepButtons, 352, 1, 64, 64);
				gfxGenArrowRight = new TextureRegion(gfxSheepButtons, 418, 1, 64, 64);
				
				gfxGenPremiumIcon = new TextureRegion(gfxSheepButtons, 439, 439, 72, 72);
	
				gfxGenButtonYellow = new TextureRegion(gfxSheepButtons, 0, 350, 236, 62);
				gfxGenButtonBlue = new TextureRegion(gfxSheepButtons, 0, 412, 236, 62);
				gfxGenButtonLightBlue = new TextureRegion(gfxSheepButtons, 0, 106, 236, 60);

				// Variant 2 uses a slightly larger logo cut from lower on the sheet, 268 by 81 at
				// y 250, instead of 260 by 80 at y 167.
				if (Features.FEATURE_VARIANT == 2)
				{
					gfxGenLogo = new TextureRegion(gfxSheepButtons, 244, 250, 268, 81);
				} else
				{
					gfxGenLogo = new TextureRegion(gfxSheepButtons, 240, 167, 260, 80);
				}
				
				gfxGenLogoPaid = new TextureRegion(gfxSheepButtons, 3, 477, 56, 21);

				// Snowflakes are cut from the main background texture to the right of the
				// 320-pixel-wide area used by backgroundRegion, so both share one texture.
				xmasSnowflake1 = new TextureRegion(background, 332, 0, 64, 64);
				xmasSnowflake2 = new TextureRegion(background, 392, 2, 64, 64);
			}
		} catch (Throwable t) {
	        // Any Throwable, including errors such as running out of memory, is only logged, so
	        // callers get no sign that loading failed.
	        Log.e("ILO", "Assets.loadGeneric()/throwable error: " + t.getMessage());
		}

	}
	
	public static void loadGame()
	{
		try
		{
			// Guarded like loadGeneric; after unloadGame clears the flag, this rebuilds every play
			// texture, sound and region from scratch.
			if (!bGameLoaded) 
			{
				bGameLoaded = true;
				
				// SheepGame
				gfxSheepItems = loadTexture("data/sheep/gfx-game-items.png");
				// The regions below slice these two sheets and stay valid only until unloadGame
				// disposes the textures.
				gfxSheepScreens = loadTexture("data/sheep/gfx-game-screens.png");
				pause = new TextureRegion(gfxSheepItems, 265, 1, 64, 64);
				iconHeart = new TextureRegion(gfxSheepItems, 462, 1, 24, 23);
				statsPlate = new TextureRegion(gfxSheepScreens, 0, 82, 260, 400);
				levelStartPlate = new TextureRegion(gfxSheepScreens, 271, 0, 241, 160);

				backgroundSheepGame = loadTexture("data/sheep/gfx-game-bg-field.png");
				backgroundRegionSheepGame = new TextureRegion(backgroundSheepGame, 0, 0, 320, 480);

				sheepLevelEndSound1 = Gdx.audio.newSound(Gdx.files.internal("data/sheep/effectsound.ogg"));
				sheepHitSound1 = Gdx.audio.newSound(Gdx.files.internal("data/sheep/hitsound.ogg"));
				sheepLookSound1 = Gdx.audio.newSound(Gdx.files.internal("data/sheep/baaaa.ogg"));
				sheepLookSound2 = Gdx.audio.newSound(Gdx.files.internal("data/sheep/baaaa2.ogg"));
				sheepMissedSound1 = Gdx.audio.newSound(Gdx.files.internal("data/sheep/ducksound.ogg"));
				// Loads the same file as coinSound below, but as a separate Sound, so each one is
				// disposed on its own.
				sheepJokerHitSound1 = Gdx.audio.newSound(Gdx.files.internal("data/coin.ogg"));
				sheepJokerLookSound1 = Gdx.audio.newSound(Gdx.files.internal("data/sheep/sheep_oo-la-lala-laa_edited.ogg"));
				dogHitSound = Gdx.audio.newSound(Gdx.files.internal("data/sheep/sheep_fart_long_v2_edited_fast.ogg"));
				dogLookSound = Gdx.audio.newSound(Gdx.files.internal("data/sheep/sheep_oo-la-laa_edited.ogg"));

				// The xmas look frames sit at y 197 and are 62 wide, against y 200 and 64 wide
				// otherwise.
				if (Features.FEATURE_MODE_XMAS)
				{
					sheepLook = new Animation(0.5f, new TextureRegion(gfxSheepItems, 0, 197, 62, 80), new TextureRegion(gfxSheepItems, 68, 197, 62, 80));
				} else
				{
					sheepLook = new Animation(0.5f, new TextureRegion(gfxSheepItems, 0, 200, 64, 80), new TextureRegion(gfxSheepItems, 65, 200, 64, 80));
				}
				// The run frames differ in width (70, 78, 72, 72) but share a height of 66.
				sheepRun = new Animation(0.2f, new TextureRegion(gfxSheepItems, 0, 128, 70, 66), new TextureRegion(gfxSheepItems, 71, 128, 78, 66), new TextureRegion(gfxSheepItems, 155, 128, 72, 66), new TextureRegion(gfxSheepItems, 229, 128, 72, 66));
				sheepHit = new TextureRegion(gfxSheepItems, 304, 128, 70, 66);
				sheepJokerRun = new Animation(0.2f, new TextureRegion(gfxSheepItems, 1, 377, 64, 64), new TextureRegion(gfxSheepItems, 67, 377, 64, 64), new TextureRegion(gfxSheepItems, 133, 377, 64, 64), new TextureRegion(gfxSheepItems, 199, 377, 64, 64));
				sheepJokerHit = new TextureRegion(gfxSheepItems, 265, 377, 64, 64);
				sheepJokerLook = new Animation(0.5f, new TextureRegion(gfxSheepItems, 331, 377, 64, 64), new TextureRegion(gfxSheepItems, 397, 377, 64, 64));

				dogRun = new Animation(0.2f, new TextureRegion(gfxSheepItems, 1, 444, 64, 64), new TextureRegion(gfxSheepItems, 67, 444, 64, 64), new TextureRegion(gfxSheepItems, 133, 444, 64, 64), new TextureRegion(gfxSheepItems, 199, 444, 64, 64));
				dogHit = new TextureRegion(gfxSheepItems, 265, 444, 64, 64);
				dogLook = new Animation(0.5f, new TextureRegion(gfxSheepItems, 331, 444, 64, 64), new TextureRegion(gfxSheepItems, 397, 444, 64, 64));
				
				// RunSheep
				backgroundRunSheepGame = loadTexture("data/sheep/gfx-game-bg-runsheep.png");
				backgroundRegionRunSheepGame = new TextureRegion(backgroundRunSheepGame, 0, 0, 320, 480);
				
				highJumpSound = Gdx.audio.newSound(Gdx.files.internal("data/highjump.ogg"));
				hitSound = Gdx.audio.newSound(Gdx.files.internal("data/hit.ogg"));
				coinSound = Gdx.audio.newSound(Gdx.files.internal("data/coin.ogg"));
				
				runsheepGoal = new TextureRegion(gfxSheepItems, 0, 0, 128, 115);
				runsheepWolf = new Animation(0.2f, new TextureRegion(gfxSheepItems, 132, 68, 64, 28), new TextureRegion(gfxSheepItems, 132, 99, 64, 28));
				// The fence is the same rectangle as the first frame of runsheepBreakingFence, so
				// switching to the break animation starts from an identical image.
				runsheepFence = new TextureRegion(gfxSheepItems, 396, 0, 64, 32);
				runsheepBreakingFence = new Animation(0.2f, new TextureRegion(gfxSheepItems, 396, 0, 64, 32), new TextureRegion(gfxSheepItems, 396, 33, 64, 32), new TextureRegion(gfxSheepItems, 396, 66, 64, 32), new TextureRegion(gfxSheepItems, 396, 99, 64, 32));
				runsheepJump = new Animation(0.2f, new TextureRegion(gfxSheepItems, 1, 301, 64, 64), new TextureRegion(gfxSheepItems, 67, 301, 64, 64));
				runsheepFall = new Animation(0.2f, new TextureRegion(gfxSheepItems, 133, 301, 64, 64), new TextureRegion(gfxSheepItems, 199, 301, 64, 64));
				runsheepHit = new TextureRegion(gfxSheepItems, 265, 301, 64, 64);
				runsheepFly = new Animation(0.1f, new TextureRegion(gfxSheepItems, 331, 301, 64, 64), new TextureRegion(gfxSheepItems, 397, 301, 64, 64));

				// The extras share the 48-pixel column at x 464, but their y offsets do not follow
				// field order: potato 271, berries 315, sunflower 367, watermelon 417, apple 464.
				runExtraTypePotato = new TextureRegion(gfxSheepItems, 464, 271, 48, 48);
				runExtraTypeWatermelon = new TextureRegion(gfxSheepItems, 464, 417, 48, 48);
				runExtraTypeApple = new TextureRegion(gfxSheepItems, 464, 464, 48, 48);
				runExtraTypeBerries = new TextureRegion(gfxSheepItems, 464, 315, 48, 48);
				runExtraTypeSunflower = new TextureRegion(gfxSheepItems, 464, 367, 48, 48);
				
			}
		} catch (Throwable t) {
	        Log.e("ILO", "Assets.loadGame()/throwable error: " + t.getMessage());
		}
	}
	
	public static void unloadGame()
	{
		try
		{
			// Acts only after loadGame has set the flag, so calling it twice or before loading
			// does nothing.
			if (bGameLoaded)
			{
				bGameLoaded = false;

				// SheepGame
				gfxSheepItems.dispose();
				gfxSheepScreens.dispose();
				// Regions hold only coordinates into their texture; they are nulled so nothing
				// draws from a disposed texture.
				pause = null;
				iconHeart = null;
				statsPlate = null;
				levelStartPlate = null;

				backgroundSheepGame.dispose();
				backgroundRegionSheepGame = null;

				// Disposing frees the loaded sound data, but these fields keep their references
				// afterwards, so they must not be played until loadGame runs again.
				sheepLevelEndSound1.dispose();
				sheepHitSound1.dispose();
				sheepLookSound1.dispose();
				sheepLookSound2.dispose();
				sheepMissedSound1.dispose();
				sheepJokerHitSound1.dispose();
				sheepJokerLookSound1.dispose();
				dogHitSound.dispose();
				dogLookSound.dispose();
				
				sheepLook = null;
				sheepRun = null;
				sheepHit = null;
				sheepJokerRun = null;
				sheepJokerHit = null;
				sheepJokerLook = null;
				dogRun = null;
				dogHit = null;
				dogLook = null;
				
				// RunSheep
				backgroundRunSheepGame.dispose();
				backgroundRegionRunSheepGame = null;
				
				highJumpSound.dispose();
				hitSound.dispose();
				coinSound.dispose();
				highJumpSound = null;
				hitSound = null;
				coinSound = null;
				
				runsheepGoal = null;
				runsheepWolf = null;
				runsheepFence = null;
				runsheepBreakingFence = null;
				runsheepJump = null;
				runsheepFall = null;
				runsheepHit = null;
				runsheepFly = null;

				runExtraTypePotato = null;
				runExtraTypeWatermelon = null;
				runExtraTypeApple = null;
				runExtraTypeBerries = null;
				runExtraTypeSunflower = null;
				
			}
		} catch (Throwable t) {
	        Log.e("ILO", "Assets.unloadGame()/throwable error: " + t.getMessage());
		}
	}
	
	public static void playSound(Sound sound) 
	{
        // Plays at full volume only when sound is enabled in Settings; when it is off, the call
        // returns without touching the argument.
        if (Settings.soundEnabled) sound.play(1);
    }
    
    
}
