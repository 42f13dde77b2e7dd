/*
 * Shows a screen promoting the premium build: a full-screen background, a centred panel, a heading
 * with nine lines of localized text, a back arrow and a premium icon. The constructor builds a
 * camera, the two tap rectangles and the one texture this screen loads. update() turns each new
 * touch into camera coordinates and tests it against those rectangles, and present() draws with
 * the same camera, so touch and drawing share one coordinate space. Both taps open a new
 * MainMenuScreen; the icon tap first calls the request handler's showPremiumAndroidMarket. Text
 * widths are measured once at construction so present() can centre each line on x = 160.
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

public class PromoteSheepGamePaid extends Screen {

	String szHeading1A = Messages.getString("PromoteSheepGamePaid.0"); //$NON-NLS-1$

	String szTextA1 = Messages.getString("PromoteSheepGamePaid.1"); //$NON-NLS-1$
	String szTextA2 = Messages.getString("PromoteSheepGamePaid.2"); //$NON-NLS-1$
	String szTextA3 = Messages.getString("PromoteSheepGamePaid.3"); //$NON-NLS-1$
	String szTextA4 = Messages.getString("PromoteSheepGamePaid.4"); //$NON-NLS-1$
	String szTextA5 = Messages.getString("PromoteSheepGamePaid.5"); //$NON-NLS-1$
	String szTextA6 = Messages.getString("PromoteSheepGamePaid.6"); //$NON-NLS-1$
	String szTextA7 = Messages.getString("PromoteSheepGamePaid.7"); //$NON-NLS-1$
	String szTextA8 = Messages.getString("PromoteSheepGamePaid.8"); //$NON-NLS-1$
	String szTextA9 = Messages.getString("PromoteSheepGamePaid.9"); //$NON-NLS-1$
	/**
	 * Each width is measured with the font its string is drawn with in present(); if a line's font
	 * changes there, its width here must change too or the line is no longer centred.
	 */
	float fWidthHeading1A = Assets.fontWonkers28.getBounds(szHeading1A).width;

	float fWidthTextA1 = Assets.fontWonkers21.getBounds(szTextA1).width;
	float fWidthTextA2 = Assets.fontWonkers21.getBounds(szTextA2).width;
	float fWidthTextA3 = Assets.fontWonkers21.getBounds(szTextA3).width;
	float fWidthTextA4 = Assets.fontWonkers21.getBounds(szTextA4).width;
	float fWidthTextA5 = Assets.fontWonkers21.getBounds(szTextA5).width;
	float fWidthTextA6 = Assets.fontWonkers21.getBounds(szTextA6).width;
	float fWidthTextA7 = Assets.fontWonkers21.getBounds(szTextA7).width;
	float fWidthTextA8 = Assets.fontWonkers21.getBounds(szTextA8).width;
	float fWidthTextA9 = Assets.fontWonkers21.getBounds(szTextA9).width;

	OrthographicCamera guiCam;
	Rectangle boundsBack;
	Rectangle boundsPremiumIcon;
	Vector3 touchPoint;
	SpriteBatch batcher;
	TextureRegion gfxPromoteBkgRegion;

	Texture gfxScreensFile;

	public PromoteSheepGamePaid(Game game) {
		super(game);
		guiCam = new OrthographicCamera(Features.SCREEN_CAMERA_WIDTH, Features.SCREEN_CAMERA_HEIGHT);
		// Centring the camera on half its size puts world (0,0) at the bottom-left corner, so the
		// rectangles and draw calls below use screen-like coordinates with y growing upward.
		guiCam.position.set(Features.SCREEN_CAMERA_WIDTH / 2, Features.SCREEN_CAMERA_HEIGHT / 2, 0);

		// present() uses the same condition to place the arrow, so the tap area and the drawn
		// arrow stay together; changing one without the other leaves the arrow untappable.
		if ((Features.FEATURE_ENABLE_LEADBOLT == true) && (Features.BUILD_FOR_PREMIUM == false))
			boundsBack = new Rectangle(0, 50, 64, 64); // button back - raised above the ad banner
		else
			boundsBack = new Rectangle(0, 0, 64, 64); // button back - left bottom position

		// Matches the premium icon draw in present(): 72 by 72, centred horizontally, with its
		// bottom edge at SCREEN_CAMERA_HEIGHT - 412.
		boundsPremiumIcon = new Rectangle((Features.SCREEN_CAMERA_WIDTH / 2) - 36, Features.SCREEN_CAMERA_HEIGHT - 372 - 40, 72, 72); // premium icon button

		touchPoint = new Vector3();
		batcher = new SpriteBatch();

		// This is the only texture the screen owns, and dispose() releases it.
		gfxScreensFile = Assets.loadTexture("data/sheep/gfx-game-screens.png");

		// A 260 by 400 region at (0, 82) in the sheet, drawn at exactly that size in present().
		gfxPromoteBkgRegion = new TextureRegion(gfxScreensFile, 0, 82, 260, 400);

		// tell the ads handler how ads are to be shown on this screen
		if (((Features.FEATURE_ENABLE_ADMOB == true) || (Features.FEATURE_ENABLE_LEADBOLT == true)) && (Features.BUILD_FOR_PREMIUM == false))
			game.myRequestHandler.showAds(false);

		// Catches the Android back key so it is not passed on to the system.
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Nothing on this screen needs saving or restoring across pause and resume.
	 */
	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void update(float deltaTime) {

		if (Gdx.input.justTouched()) {
			// Unprojecting converts pixel coordinates, which have y pointing down, into camera
			// coordinates in place, so touchPoint can be compared with boundsBack and
			// boundsPremiumIcon.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			// The back button is tested first, and the else-if means one tap triggers at most one
			// action.
			if (OverlapTester.pointInRectangle(boundsBack, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				if (Features.FEATURE_ENABLE_TRACKING == true)
					game.tracker.trackPageView("/promote-premium/back");
				// go to main menu
				game.setScreen(new MainMenuScreen(game));
			} else if (OverlapTester.pointInRectangle(boundsPremiumIcon, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				if (Features.FEATURE_ENABLE_TRACKING == true)
					game.tracker.trackPageView("/promote-premium/buy");
				game.myRequestHandler.showPremiumAndroidMarket();
				// go to main menu
				game.setScreen(new MainMenuScreen(game));
			}
		}

	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		// Only the colour buffer is cleared; the background draw below then covers the whole view.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		guiCam.apply(Gdx.gl10);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		batcher.setProjectionMatrix(guiCam.combined);

		// The background is drawn in its own batch with blending off; the second batch turns
		// blending on for the panel, arrow, text and icon drawn over it.
		batcher.disableBlending();
		batcher.begin();
		batcher.draw(Assets.backgroundRegion, 0, 0, Features.SCREEN_CAMERA_WIDTH, Features.SCREEN_CAMERA_HEIGHT);
		batcher.end();

		batcher.enableBlending();
		batcher.begin();

		// Centres the 260 by 400 panel: its left edge is half the width minus 130 and its bottom
		// is half the height minus 200.
		batcher.draw(gfxPromoteBkgRegion, (Features.SCREEN_CAMERA_WIDTH / 2) - 130, (Features.SCREEN_CAMERA_HEIGHT / 2) - 200, 260, 400);

		if ((Features.FEATURE_ENABLE_LEADBOLT == true) && (Features.BUILD_FOR_PREMIUM == false))
			batcher.draw(Assets.gfxGenArrowLeft, 0, 50, 64, 64);
		else
			batcher.draw(Assets.gfxGenArrowLeft, 0, 0, 64, 64);

		// The centre x is a fixed 160, not half of SCREEN_CAMERA_WIDTH; a heading 120 wide starts
		// at x = 100. The body lines below step 20 units down, from y = 340 to y = 180.
		Assets.fontWonkers28.draw(batcher, szHeading1A, 160.0f - (fWidthHeading1A / 2), 380);

		Assets.fontWonkers21.draw(batcher, szTextA1, 160.0f - (fWidthTextA1 / 2), 340);

		Assets.fontWonkers21.draw(batcher, szTextA2, 160.0f - (fWidthTextA2 / 2), 320);

		Assets.fontWonkers21.draw(batcher, szTextA3, 160.0f - (fWidthTextA3 / 2), 300);

		Assets.fontWonkers21.draw(batcher, szTextA4, 160.0f - (fWidthTextA4 / 2), 280);

		Assets.fontWonkers21.draw(batcher, szTextA5, 160.0f - (fWidthTextA5 / 2), 260);

		Assets.fontWonkers21.draw(batcher, szTextA6, 160.0f - (fWidthTextA6 / 2), 240);

		Assets.fontWonkers21.draw(batcher, szTextA7, 160.0f - (fWidthTextA7 / 2), 220);

		Assets.fontWonkers21.draw(batcher, szTextA8, 160.0f - (fWidthTextA8 / 2), 200);

		Assets.fontWonkers21.draw(batcher, szTextA9, 160.0f - (fWidthTextA9 / 2), 180);

		// Same position and size as boundsPremiumIcon, so the icon is the tap area.
		batcher.draw(Assets.gfxGenPremiumIcon, (Features.SCREEN_CAMERA_WIDTH / 2) - 36, Features.SCREEN_CAMERA_HEIGHT - 372 - 40, 72, 72);

		batcher.end();

		// Blending is turned off after the batch ends, leaving GL state as the next screen's
		// opaque drawing expects.
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void dispose() {
		// Only the texture and batch this screen made are disposed; shared Assets regions and
		// fonts are left alone.
		gfxScreensFile.dispose();
		batcher.dispose();
	}
}
