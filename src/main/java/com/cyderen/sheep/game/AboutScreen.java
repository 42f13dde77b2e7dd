/*
 * Shows a scrollable about page of two stacked background images, centred lines of localized text
 * and a back arrow, seen through a 320 by 480 camera. The constructor loads the textures, puts the
 * camera at the top of the page and shows ads when an ad network is enabled. Update moves the
 * camera up or down while a finger is down, clamps it, and goes back to the main menu when the
 * arrow is tapped. Present draws everything in world coordinates, and dispose frees the textures
 * and batch and hides the ads again.
 */
package com.cyderen.sheep.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class AboutScreen extends Screen {

	/**
	 * True while a finger stays down; the first frame of a touch only records the start point and
	 * does not scroll.
	 */
	boolean bTouched = false;
	float fTouchPosX = 0;
	/**
	 * World y of the first touch of the current drag; every later frame of that drag measures its
	 * movement against this value.
	 */
	float fTouchPosY = 0;
	float fGuiCamPosY = 0;

	/**
	 * Each text is looked up once by its key; present pairs every string with its own fixed y
	 * position.
	 */
	String szHeading1A = Messages.getString("AboutScreen.0"); //$NON-NLS-1$
	String szTextA1 = Messages.getString("AboutScreen.1"); //$NON-NLS-1$
	String szTextA2 = Messages.getString("AboutScreen.2"); //$NON-NLS-1$
	String szTextA3 = Messages.getString("AboutScreen.3"); //$NON-NLS-1$
	String szTextA4 = Messages.getString("AboutScreen.4"); //$NON-NLS-1$
	String szTextA5 = Messages.getString("AboutScreen.5"); //$NON-NLS-1$
	String szTextA6 = Messages.getString("AboutScreen.6"); //$NON-NLS-1$
	String szTextA7 = Messages.getString("AboutScreen.7"); //$NON-NLS-1$
	String szTextA8 = Messages.getString("AboutScreen.8"); //$NON-NLS-1$
	String szTextA9 = Messages.getString("AboutScreen.9"); //$NON-NLS-1$

	String szHeading2B = Messages.getString("AboutScreen.10"); //$NON-NLS-1$
	String szTextB1 = Messages.getString("AboutScreen.11"); //$NON-NLS-1$
	String szTextB2 = Messages.getString("AboutScreen.12"); //$NON-NLS-1$
	String szTextB3 = Messages.getString("AboutScreen.13"); //$NON-NLS-1$
	String szTextB4 = Messages.getString("AboutScreen.14"); //$NON-NLS-1$
	String szTextB5 = Messages.getString("AboutScreen.15"); //$NON-NLS-1$
	String szTextB6 = Messages.getString("AboutScreen.16"); //$NON-NLS-1$
	String szTextB7 = Messages.getString("AboutScreen.17"); //$NON-NLS-1$

	String szHeading2C = Messages.getString("AboutScreen.18"); //$NON-NLS-1$
	String szTextC1 = Messages.getString("AboutScreen.19"); //$NON-NLS-1$
	String szTextC2 = Messages.getString("AboutScreen.20"); //$NON-NLS-1$
	String szTextC3 = Messages.getString("AboutScreen.21"); //$NON-NLS-1$
	String szTextC4 = Messages.getString("AboutScreen.22"); //$NON-NLS-1$
	String szTextC5 = Messages.getString("AboutScreen.23"); //$NON-NLS-1$
	String szTextC6 = Messages.getString("AboutScreen.24"); //$NON-NLS-1$
	String szTextC7 = Messages.getString("AboutScreen.25"); //$NON-NLS-1$
	String szTextC8 = Messages.getString("AboutScreen.26"); //$NON-NLS-1$
	String szTextC9 = Messages.getString("AboutScreen.27"); //$NON-NLS-1$

	String szHeading1D = Messages.getString("AboutScreen.28"); //$NON-NLS-1$

	/**
	 * Widths are measured once here so present can centre a line without measuring it every frame:
	 * a 100-wide line gets x = 160 - 50 = 110 and spans 110 to 210 on the 320-wide page. These are
	 * field initializers, so the Assets fonts must already be loaded when this screen is built.
	 */
	float fWidthHeading1A = Assets.fontWonkers28.getBounds(szHeading1A).width;

	float fWidthTextA1 = Assets.fontWonkers16.getBounds(szTextA1).width;
	float fWidthTextA2 = Assets.fontWonkers16.getBounds(szTextA2).width;
	float fWidthTextA3 = Assets.fontWonkers16.getBounds(szTextA3).width;
	float fWidthTextA4 = Assets.fontWonkers16.getBounds(szTextA4).width;
	float fWidthTextA5 = Assets.fontWonkers16.getBounds(szTextA5).width;
	float fWidthTextA6 = Assets.fontWonkers16.getBounds(szTextA6).width;
	float fWidthTextA7 = Assets.fontWonkers16.getBounds(szTextA7).width;
	float fWidthTextA8 = Assets.fontWonkers16.getBounds(szTextA8).width;
	float fWidthTextA9 = Assets.fontWonkers16.getBounds(szTextA9).width;

	float fWidthHeading2B = Assets.fontWonkers21.getBounds(szHeading2B).width;

	float fWidthTextB1 = Assets.fontWonkers16.getBounds(szTextB1).width;
	float fWidthTextB2 = Assets.fontWonkers16.getBounds(szTextB2).width;
	float fWidthTextB3 = Assets.fontWonkers16.getBounds(szTextB3).width;
	float fWidthTextB4 = Assets.fontWonkers16.getBounds(szTextB4).width;
	float fWidthTextB5 = Assets.fontWonkers16.getBounds(szTextB5).width;
	float fWidthTextB6 = Assets.fontWonkers16.getBounds(szTextB6).width;
	float fWidthTextB7 = Assets.fontWonkers16.getBounds(szTextB7).width;

	float fWidthHeading2C = Assets.fontWonkers21.getBounds(szHeading2C).width;

	float fWidthTextC1 = Assets.fontWonkers16.getBounds(szTextC1).width;
	float fWidthTextC2 = Assets.fontWonkers16.getBounds(szTextC2).width;
	float fWidthTextC3 = Assets.fontWonkers16.getBounds(szTextC3).width;
	float fWidthTextC4 = Assets.fontWonkers16.getBounds(szTextC4).width;
	float fWidthTextC5 = Assets.fontWonkers16.getBounds(szTextC5).width;
	float fWidthTextC6 = Assets.fontWonkers16.getBounds(szTextC6).width;
	float fWidthTextC7 = Assets.fontWonkers16.getBounds(szTextC7).width;
	float fWidthTextC8 = Assets.fontWonkers16.getBounds(szTextC8).width;
	float fWidthTextC9 = Assets.fontWonkers16.getBounds(szTextC9).width;

	float fWidthHeading1D = Assets.fontWonkers28.getBounds(szHeading1D).width;

	// overlay cam for the HUD
	OrthographicCamera guiCam = new OrthographicCamera(320, 480);
	/**
	 * The camera scrolls, so this area can only be tapped while the view is near its lower limit;
	 * at camera y 242 the view covers world y 2 to 482.
	 */
	Rectangle boundsBackButton;

	Vector3 touchPoint;
	SpriteBatch batcher;

	Texture imageAbout1;
	TextureRegion imageAboutRegion1;

	Texture imageAbout2;
	TextureRegion imageAboutRegion2;

	public AboutScreen(Game game) {
		super(game);

		// Starts at the upper scroll limit, so the 480-high view shows world y 480 to 960, the top
		// of the page.
		guiCam.position.set(160, 720, 0);

		// Hit area for the back arrow in world coordinates, where the arrow is drawn.
		boundsBackButton = new Rectangle(0, 45, 64, 64);

		touchPoint = new Vector3();

		batcher = new SpriteBatch();

		imageAbout1 = Assets.loadTexture("data/sheep/sheep_game_main_screen_looong_full_top.png"); //$NON-NLS-1$
		imageAboutRegion1 = new TextureRegion(imageAbout1, 0, 0, 320, 480);
		imageAbout2 = Assets.loadTexture("data/sheep/sheep_game_main_screen_looong_full_bottom.png"); //$NON-NLS-1$
		// The region is 432 high, but present draws it 435 high, so it is stretched slightly.
		imageAboutRegion2 = new TextureRegion(imageAbout2, 0, 0, 320, 432);

		// settings the ability to catch the back key, if any
		Gdx.input.setCatchBackKey(true);

		// enable the ad in the scene
		if (Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT)
		game.myRequestHandler.showAds(true);
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void update(float deltaTime) {

		// ---------------------------------------------------------
		// SCROLL BACKGROUND
		// ---------------------------------------------------------
		// if the screen is touched...
		if (Gdx.input.isTouched()) {
			// Turns the finger's screen position into world coordinates, using the camera matrices
			// from the last update.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			// scrollable background
			// while dragging, move the camera by the distance to the first touch point
			if (bTouched) {
				// The start point is not reset during a drag, so this shift repeats every frame
				// while the finger is away from it: first touch at world y 700, finger now at 690,
				// and the camera rises by 10 this frame.
				float fDeltaY = fTouchPosY - touchPoint.y;
				guiCam.position.y = guiCam.position.y + fDeltaY;

				// upper scroll limit
				if (guiCam.position.y > 720) {
					// At 720 the view shows world y 480 to 960, the top of the page.
					guiCam.position.y = 720;
				}

				// lower scroll limit
				if (guiCam.position.y < 242) {
					// At 242 the view spans world y 2 to 482, which shows the bottom image from 46
					// and the arrow at 45.
					guiCam.position.y = 242;
				}

			}
			// if touched for the first time
			else {
				bTouched = true;
				fTouchPosX = touchPoint.x;
				fTouchPosY = touchPoint.y;
				fGuiCamPosY = guiCam.position.y;
			}
		}
		// if the screen is not touched
		else {

			// scrolling stop
			bTouched = false;
			// Cleared so that the next touch counts as a new start and does not jump the camera.
			fTouchPosX = 0.0f;
			fTouchPosY = 0.0f;
		}

		// ---------------------------------------------------------
		// ---------------------------------------------------------

		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			if (OverlapTester.pointInRectangle(boundsBackButton, touchPoint.x,
					touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game));
				// Returns before guiCam.update, so nothing more runs on this screen once it has
				// been replaced.
				return;
			}
		}

		// update the camera after its position/origin change
		guiCam.update();
	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// update the guiCam and apply it as a matrix
		guiCam.update();
		guiCam.apply(Gdx.gl10);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		// The batch uses the camera's combined matrix, so every coordinate below is in world units
		// and scrolls with the camera.
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.begin();

		// All three branches draw the same images at the same places, so the ad and premium flags
		// do not change the layout.
		if ((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
			// The top image spans world y 481 to 961 and the bottom one 46 to 481, so together
			// they cover the page from the arrow up to the upper view edge at 960.
			batcher.draw(imageAboutRegion1, 0,
					481, 320, 480);
			batcher.draw(imageAboutRegion2, 0,
					46, 320, 435);

			batcher.draw(Assets.gfxGenArrowLeft, 0, 45, 64,
					64);
		} else if ((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && Features.BUILD_FOR_PREMIUM) {
			batcher.draw(imageAboutRegion1, 0,
					481, 320, 480);
			batcher.draw(imageAboutRegion2, 0,
					46, 320, 435);

			batcher.draw(Assets.gfxGenArrowLeft, 0, 45, 64,
					64);
		} else {
			batcher.draw(imageAboutRegion1, 0,
					481, 320, 480);
			batcher.draw(imageAboutRegion2, 0,
					46, 320, 435);

			batcher.draw(Assets.gfxGenArrowLeft, 0, 45, 64,
					64);
		}

		// HEADINGS
		Assets.fontWonkers28.draw(batcher, szHeading1A,
				160 - fWidthHeading1A / 2, 860);

		// TEXT PHASE A
		Assets.fontWonkers16.draw(batcher, szTextA1,
				160 - fWidthTextA1 / 2, 820);
		// Body lines sit 20 units apart, from 820 down to 660, with wider gaps before each
		// heading.
		Assets.fontWonkers16.draw(batcher, szTextA2,
				160 - fWidthTextA2 / 2, 800);
		Assets.fontWonkers16.draw(batcher, szTextA3,
				160 - fWidthTextA3 / 2, 780);
		Assets.fontWonkers16.draw(batcher, szTextA4,
				160 - fWidthTextA4 / 2, 760);
		Assets.fontWonkers16.draw(batcher, szTextA5,
				160 - fWidthTextA5 / 2, 740);
		Assets.fontWonkers16.draw(batcher, szTextA6,
				160 - fWidthTextA6 / 2, 720);
		Assets.fontWonkers16.draw(batcher, szTextA7,
				160 - fWidthTextA7 / 2, 700);
		Assets.fontWonkers16.draw(batcher, szTextA8,
				160 - fWidthTextA8 / 2, 680);
		Assets.fontWonkers16.draw(batcher, szTextA9,
				160 - fWidthTextA9 / 2, 660);

		// HEADING
		Assets.fontWonkers21.draw(batcher, szHeading2B,
				160 - fWidthHeading2B / 2, 620);

		// Text Phase B
		Assets.fontWonkers16.draw(batcher, szTextB1,
				160 - fWidthTextB1 / 2, 590);
		Assets.fontWonkers16.draw(batcher, szTextB2,
				160 - fWidthTextB2 / 2, 570);
		Assets.fontWonkers16.draw(batcher, szTextB3,
				160 - fWidthTextB3 / 2, 550);
		Assets.fontWonkers16.draw(batcher, szTextB4,
				160 - fWidthTextB4 / 2, 530);
		Assets.fontWonkers16.draw(batcher, szTextB5,
				160 - fWidthTextB5 / 2, 510);
		Assets.fontWonkers16.draw(batcher, szTextB6,
				160 - fWidthTextB6 / 2, 490);
		Assets.fontWonkers16.draw(batcher, szTextB7,
				160 - fWidthTextB7 / 2, 470);

		// HEADING
		Assets.fontWonkers21.draw(batcher, szHeading2C,
				160 - fWidthHeading2C / 2, 430);

		// TEXT PHASE C
		Assets.fontWonkers16.draw(batcher, szTextC1,
				160 - fWidthTextC1 / 2, 400);
		Assets.fontWonkers16.draw(batcher, szTextC2,
				160 - fWidthTextC2 / 2, 380);
		Assets.fontWonkers16.draw(batcher, szTextC3,
				160 - fWidthTextC3 / 2, 360);
		Assets.fontWonkers16.draw(batcher, szTextC4,
				160 - fWidthTextC4 / 2, 340);
		Assets.fontWonkers16.draw(batcher, szTextC5,
				160 - fWidthTextC5 / 2, 320);
		Assets.fontWonkers16.draw(batcher, szTextC6,
				160 - fWidthTextC6 / 2, 300);
		Assets.fontWonkers16.draw(batcher, szTextC7,
				160 - fWidthTextC7 / 2, 280);
		Assets.fontWonkers16.draw(batcher, szTextC8,
				160 - fWidthTextC8 / 2, 260);
		Assets.fontWonkers16.draw(batcher, szTextC9,
				160 - fWidthTextC9 / 2, 240);

		// The closing heading at y 200 is seen only when the view is near its lower limit.
		Assets.fontWonkers28.draw(batcher, szHeading1D,
				160 - fWidthHeading1D / 2, 200);
		
		batcher.end();

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void dispose() {
		// The textures and batch were created by this screen and are freed here; the fonts and
		// arrow come from Assets and are not freed here.
		imageAbout1.dispose();
		imageAbout2.dispose();
		batcher.dispose();
		// Ads are hidden here whenever an ad network is enabled, as the constructor shows them.
		if (Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT)
		game.myRequestHandler.showAds(false);
	}
}
