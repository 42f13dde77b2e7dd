/*
 * Shows a static top-ten high score table over the shared background, with a back arrow that
 * returns to the main menu. The constructor formats the ten score lines and works out one shared
 * left edge that centres the widest line. It also hides banner ads and captures the BACK key.
 * update() only checks taps on the back arrow, and present() redraws everything each frame. The
 * back arrow's tap area and its drawn position depend on the same feature flags, so they must be
 * kept in step.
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

/**
 * Highscores screen, show high scores
 */
public class HighscoresScreen extends Screen {

	/**
	 * Holds the widest formatted score width while the constructor runs. After that it holds the
	 * left x coordinate that present() uses for every score line.
	 */
	float xOffset = 0f;
	OrthographicCamera guiCam = new OrthographicCamera( Features.SCREEN_CAMERA_WIDTH, Features.SCREEN_CAMERA_HEIGHT );
	Rectangle backBounds;
	Vector3 touchPoint;
	SpriteBatch batcher;

	Texture imageHighScoreBkg;
	TextureRegion imageHighScoreBkgRegion;
	
	String[] highScores;

	/**
	 * @param game -
	 */
	public HighscoresScreen( Game game ) {
		super( game );
		guiCam.position.set( Features.SCREEN_CAMERA_WIDTH / 2, Features.SCREEN_CAMERA_HEIGHT / 2, 0 );

		// With Leadbolt ads in a non-premium build the back button is raised 50 units. present()
		// draws the arrow at the same offset, so any change here must be made there too.
		if ( Features.FEATURE_ENABLE_LEADBOLT && !Features.BUILD_FOR_PREMIUM ) {
			backBounds = new Rectangle( 0, 50, 64, 64 );
		}
		else {
			backBounds = new Rectangle( 0, 0, 64, 64 );
		}

		touchPoint = new Vector3();

		batcher = new SpriteBatch();
		imageHighScoreBkg = Assets.loadTexture( "data/sheep/gfx-game-screens.png" );
		imageHighScoreBkgRegion = new TextureRegion( imageHighScoreBkg, 269, 170, 240, 340 );

		highScores = new String[ 10 ];

		// Reads exactly ten entries from Settings.highscores, so that array must hold at least ten
		// values. Each line looks like "3. " followed by the score.
		for ( int i = 0; i < 10; i++ ) {
			highScores[i] = ( i + 1 ) + ". " + Settings.highscores[i];
			xOffset = Math.max( Assets.fontWonkers21.getBounds( highScores[i] ).width, xOffset );
		}

		// Centres the widest line plus one space width. For example, with a 320-wide camera, a
		// widest line of 150 and a space of 10, this gives 160 - 80 = 80.
		xOffset = ( Features.SCREEN_CAMERA_WIDTH / 2 )
				- ( xOffset + Assets.fontWonkers21.getSpaceWidth() ) / 2;

		if ( ( Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT )
				&& !Features.BUILD_FOR_PREMIUM ) {
			// Hide the banner ads while this screen is shown
			game.myRequestHandler.showAds( false );
		}

		// Prevent BACK key from causing an exit to desktop
		Gdx.input.setCatchBackKey( true );
	}

	@Override
	public void update( float deltaTime ) {
		if ( Gdx.input.justTouched() ) {
			guiCam.unproject( touchPoint.set( Gdx.input.getX(), Gdx.input.getY(), 0 ) );

			// The return stops any further handling on this screen once the menu screen has been
			// set.
			if ( OverlapTester.pointInRectangle( backBounds, touchPoint.x, touchPoint.y ) ) {
				Assets.playSound( Assets.clickSound );
				game.setScreen( new MainMenuScreen( game ) );
				return;
			}

		}
	}

	@Override
	public void present( float deltaTime ) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT );

		guiCam.update();
		guiCam.apply( Gdx.gl10 );

		gl.glEnable( GL10.GL_TEXTURE_2D );

		batcher.setProjectionMatrix( guiCam.combined );
		// The full-screen background is drawn opaque in its own batch pass. Blending is then
		// turned on for the overlays drawn on top of it.
		batcher.disableBlending();
		batcher.begin();
        batcher.draw( Assets.backgroundRegion, 0, 0, Features.SCREEN_CAMERA_WIDTH, Features.SCREEN_CAMERA_HEIGHT );

		batcher.end();

        batcher.enableBlending();

		batcher.begin();

		// Draw the scores background
		batcher.draw( imageHighScoreBkgRegion, Features.SCREEN_CAMERA_WIDTH / 2 - 240 / 2, 40, 240, 380 );

		// Write the heading text
		String szHeading1A = Messages.getString( "HighscoresScreen.Heading.2" );
		float fWidthHeading1A = Assets.fontWonkers28.getBounds( szHeading1A ).width;
		Assets.fontWonkers28.draw( batcher, szHeading1A, Features.SCREEN_CAMERA_WIDTH / 2
				- fWidthHeading1A / 2, 365 );

		// Now paint the scores
        float y = 100;
		// Starts at rank ten at y = 100 and steps up one line height each time. This puts rank one
		// highest, at 100 + 9 line heights.
		for ( int iPos = 9; iPos >= 0; iPos-- ) {
			// Write the scores at the appropriate place
			Assets.fontWonkers21.draw( batcher, highScores[iPos], xOffset, y );
			y += Assets.fontWonkers21.getLineHeight();
		}

		// Must match the backBounds choice in the constructor so the arrow sits where taps are
		// tested.
		if ( Features.FEATURE_ENABLE_LEADBOLT && !Features.BUILD_FOR_PREMIUM ) {
			batcher.draw( Assets.gfxGenArrowLeft, 0, 50, 64, 64 );
		}
		else {
			batcher.draw( Assets.gfxGenArrowLeft, 0, 0, 64, 64 );
		}

		batcher.end();
	}

	@Override
	public void pause() {
		// Do nothing
	}

	@Override
	public void resume() {
		// Do nothing
	}

	@Override
	public void dispose() {
		// Releases only the texture and batch this screen created. Shared Assets resources stay
		// loaded.
		imageHighScoreBkg.dispose();
		batcher.dispose();
	}

}
