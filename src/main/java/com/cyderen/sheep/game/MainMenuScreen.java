/*
 * Runs the main menu: four large option buttons, plus About and sound buttons in non-variant-2
 * builds, drawn in a fixed 320x480 camera space. The constructor sets the tap rectangles and ad
 * visibility, releases the BACK key, and sizes the Christmas snowfall from how close the current
 * day is to a fixed day of year. update() hit-tests each new touch against the rectangles and
 * switches screens or toggles sound. present() draws the menu, moves, spawns and removes snow
 * flakes when Christmas mode is on, and keeps music playing while sound is enabled. dispose()
 * saves Settings.
 */
package com.cyderen.sheep.game;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

/**
 * Main menu screen
 */
public class MainMenuScreen extends Screen {

    // Small font size text set for each possible menu option
    String szTextA1 = Messages.getString( "MainMenuScreen.Menu.1.PlayCatch" );
    String szTextA2 = Messages.getString( "MainMenuScreen.Menu.2.SheepRun" );
    String szTextA3 = Messages.getString( "MainMenuScreen.Menu.3.Highscores" );
    String szTextA4 = Messages.getString( "MainMenuScreen.Menu.4.Help" );

    // Pre-calculate the width of each text string
    float fWidthTextA1 = Assets.fontPurisaBlack22.getBounds( szTextA1 ).width;
    float fWidthTextA2 = Assets.fontPurisaBlack22.getBounds( szTextA2 ).width;
    float fWidthTextA3 = Assets.fontPurisaBlack22.getBounds( szTextA3 ).width;
    float fWidthTextA4 = Assets.fontPurisaBlack22.getBounds( szTextA4 ).width;

    private float fStateTime = 0;

    /**
     * Fixed at 320x480 and centred in the constructor. All bounds and draw coordinates below use
     * this 0..320 by 0..480 space.
     */
    OrthographicCamera guiCam = new OrthographicCamera( 320, 480 );
    SpriteBatch batcher;
    Vector3 touchPoint;

    private final List<SnowFlake> snowFlakes;
    /**
     * Upper limit on live flakes, set once in the constructor. It can be zero or negative.
     */
    private int iTotalFlakesVisibleMax;
    /**
     * Counter kept equal to snowFlakes.size() by the add and remove steps in present().
     */
    private int iTotalFlakesVisible;
    private final Random rand;


    Rectangle playSheepCatchBounds;
    Rectangle playSheepRunBounds;
    Rectangle highscoresBounds;
    Rectangle helpBounds;
    Rectangle aboutBounds;
    Rectangle soundBounds;

    /**
     * @param game -
     */
    public MainMenuScreen( Game game ) {
        super( game );
        guiCam.position.set( 160, 240, 0 );
        batcher = new SpriteBatch();
        touchPoint = new Vector3();

        snowFlakes = new ArrayList<SnowFlake>();
        GregorianCalendar dateCurrent = new GregorianCalendar();
        dateCurrent.setTimeInMillis( System.currentTimeMillis() );

        GregorianCalendar dateChristmas = new GregorianCalendar( 2011, 11, 25 );

        int iDaysToXmas;
        // Day-of-year gap between now and the fixed calendar date. Only the day of year is
        // compared, so the year does not matter.
        iDaysToXmas = dateChristmas.get( Calendar.DAY_OF_YEAR ) - dateCurrent.get( Calendar.DAY_OF_YEAR );
        if ( iDaysToXmas < 0 ) {
            // Once the fixed day has passed in the current year, the gap is treated as 30 days.
            iDaysToXmas = 30;
        }

        // The closer it gets to XMas day the more snow flakes are allowed to fall concurrently
        iTotalFlakesVisibleMax = 30 - iDaysToXmas + 5;

        iTotalFlakesVisible = 0;

        rand = new Random();
        fStateTime = 0;

        // These rectangles match the positions of the buttons drawn in present(), except that the
        // Christmas second button is drawn at y 217.
        playSheepCatchBounds = new Rectangle( 40, 280, 240, 62 );
        playSheepRunBounds = new Rectangle( 40, 216, 240, 62 );
        highscoresBounds = new Rectangle( 40, 154, 240, 62 );
        helpBounds = new Rectangle( 40, 90, 240, 62 );
        aboutBounds = new Rectangle( 272, 0, 48, 48 );
        soundBounds = new Rectangle( 0, 0, 48, 48 );

        if ( ( Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT ) && !Features.BUILD_FOR_PREMIUM ) {
            // Banner ads are only shown on this screen for variant 2
            boolean variantTwo = ( Features.FEATURE_VARIANT == 2 );
            // Variant 2 shows banner ads on this menu. Every other variant hides them.
            game.myRequestHandler.showAds( variantTwo );
        }

        // Allow BACK key to cause an exit to desktop
        Gdx.input.setCatchBackKey( false );
    }

    @Override
    public void update( float deltaTime ) {
        fStateTime += deltaTime;
        if ( Gdx.input.justTouched() ) {
            guiCam.unproject( touchPoint.set( Gdx.input.getX(), Gdx.input.getY(), 0 ) );

            // Only the first matching rectangle in this chain acts, so overlapping areas go to the
            // earlier test.
            if ( OverlapTester.pointInRectangle( playSheepCatchBounds, touchPoint.x, touchPoint.y ) ) {

                if( Features.FEATURE_ENABLE_TRACKING ) {
                    // Track a page view here so we'll know when user started game
                    game.tracker.trackPageView( "/play-sheeps-catch" );
                }

                Assets.playSound( Assets.clickSound );
                game.setScreen( new GameSheepCatchScreen( game ) );
            }
            else if ( OverlapTester.pointInRectangle( playSheepRunBounds, touchPoint.x, touchPoint.y ) ) {

                if( Features.FEATURE_ENABLE_TRACKING ) {
                    // Track a page view here so we'll know when user started game
                    game.tracker.trackPageView( "/play-sheeps-run" );
                }

                Assets.playSound( Assets.clickSound );
                // In variant 2 this button opens the premium promotion screen. Otherwise, a
                // non-beta build only plays the click and stays on the menu.
                if ( Features.FEATURE_VARIANT == 2 ) {

                    if( Features.FEATURE_ENABLE_TRACKING ) {
                        // user clicked on image saying they can upgrade to the paid version of Sheep!
                        game.tracker.trackPageView( "/promote-premium" );
                    }

                    game.setScreen( new PromoteSheepGamePaid( game ) );
                }
                else {
                    // Sheep run is only playable in beta builds
                    if ( Features.FEATURE_BETA ) {
                        game.setScreen( new GameSheepRunScreen( game ) );
                    }
                }

            }
            else if ( OverlapTester.pointInRectangle( highscoresBounds, touchPoint.x, touchPoint.y ) ) {

                if( Features.FEATURE_ENABLE_TRACKING ) {
                    // we pull up the recent high scores
                    game.tracker.trackPageView( "/highscores" );
                }

                Assets.playSound( Assets.clickSound );
                game.setScreen( new HighscoresScreen( game ) );
            }
            else if ( OverlapTester.pointInRectangle( helpBounds, touchPoint.x, touchPoint.y ) ) {

                if( Features.FEATURE_ENABLE_TRACKING ) {
                    // user display the help page
                    game.tracker.trackPageView( "/help" );
                }
                Assets.playSound( Assets.clickSound );
                game.setScreen( new HelpScreen( game ) );
            }
            else if ( Features.FEATURE_VARIANT != 2 && OverlapTester.pointInRectangle( aboutBounds, touchPoint.x,
                    touchPoint.y ) ) {

                if( Features.FEATURE_ENABLE_TRACKING ) {
                    // user display the about page
                    game.tracker.trackPageView( "/about" );
                }
                Assets.playSound( Assets.clickSound );
                game.setScreen( new AboutScreen( game ) );
            }
            else if ( Features.FEATURE_VARIANT != 2 && OverlapTester.pointInRectangle( soundBounds, touchPoint.x,
                    touchPoint.y ) ) {

                if( Features.FEATURE_ENABLE_TRACKING ) {
                    // user  toggles sound effects on off
                    game.tracker.trackPageView( "/sound_toggle" );
                }
                Assets.playSound( Assets.clickSound );

                // The music follows the flag at once. Because present() calls play() every frame
                // while sound is enabled, the music resumes after a pause.
                Settings.soundEnabled = !Settings.soundEnabled;
                if ( Settings.soundEnabled ) {
                    // User has selected to play sound
                    Assets.musicGame.play();
                }
                else {
                    // User has selected to NOT play sound
                    Assets.musicGame.pause();
                }
            }
        }
    }

    @Override
    public void present( float deltaTime ) {
        GLCommon gl = Gdx.gl;

        gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );
        gl.glClear( GL10.GL_COLOR_BUFFER_BIT );
        guiCam.update();

        batcher.setProjectionMatrix( guiCam.combined );

        // The opaque background is drawn in a separate batch pass before blending is enabled for
        // the logo, buttons and text.
        batcher.disableBlending();
        batcher.begin();
        batcher.draw( Assets.backgroundRegion, 0, 0, Features.SCREEN_CAMERA_WIDTH, Features.SCREEN_CAMERA_HEIGHT );
        batcher.end();

        batcher.enableBlending();
        batcher.begin();
        batcher.draw( Assets.gfxGenLogo, 30, 360, 260, 80 );
        if ( Features.BUILD_FOR_PREMIUM ) {
            // Draws a small overlay beside the logo, only in premium builds.
            batcher.draw( Assets.gfxGenLogoPaid, 205, 369, 56, 21 );
        }

        if ( Features.FEATURE_MODE_XMAS ) {
            // Christmas themed menu buttons
            batcher.draw( Assets.gfxGenButtonLightBlue, 40, 280, 240, 62 );
            batcher.draw( Assets.gfxGenButtonLightBlue, 40, 217, 240, 62 );
            batcher.draw( Assets.gfxGenButtonLightBlue, 40, 154, 240, 62 );
            batcher.draw( Assets.gfxGenButtonLightBlue, 40, 90, 240, 62 );
        }
        else {
            batcher.draw( Assets.gfxGenButtonYellow, 40, 280, 240, 62 );
            batcher.draw( Assets.gfxGenButtonYellow, 40, 216, 240, 62 );
            batcher.draw( Assets.gfxGenButtonYellow, 40, 154, 240, 62 );
            batcher.draw( Assets.gfxGenButtonYellow, 40, 90, 240, 62 );
        }

        // Each label is centred on x = 160 using the widths measured when the screen was
        // constructed.
        Assets.fontPurisaBlack22.draw( batcher, szTextA1, ( 160 - ( fWidthTextA1 / 2 ) ), 287 + Assets.fontPurisaBlack22
                .getLineHeight() );

        Assets.fontPurisaBlack22.draw( batcher, szTextA2, ( 160 - ( fWidthTextA2 / 2 ) ), 223 + Assets.fontPurisaBlack22
                .getLineHeight() );

        Assets.fontPurisaBlack22.draw( batcher, szTextA3, ( 160 - ( fWidthTextA3 / 2 ) ), 159 + Assets.fontPurisaBlack22
                .getLineHeight() );

        Assets.fontPurisaBlack22.draw( batcher, szTextA4, ( 160 - ( fWidthTextA4 / 2 ) ), 95 + Assets.fontPurisaBlack22
                .getLineHeight() );

        if ( Features.FEATURE_VARIANT != 2 ) {
            // Draw the button which when clicked will bring up the "About" screen
            batcher.draw( Assets.gfxGenMenuAbout, 272, 0, 48, 48 );
            // Draw the button which toggles sound on/off
            batcher.draw( ( Settings.soundEnabled ? Assets.gfxGenSoundOn : Assets.gfxGenSoundOff ), 0, 0, 48, 48 );
        }

        if ( Features.FEATURE_BETA ) {
            // Draw a sticker if the current build state is beta
            batcher.draw( Assets.gfxGenMenuBeta, 20, 240, 50, 50 );
        }

        if ( Features.FEATURE_MODE_XMAS ) {
            // Update and draw the falling snow flakes, dropping finished ones
            if ( iTotalFlakesVisible > 0 ) {
                // After a removal, i is stepped back so the element that shifted into slot i is
                // not skipped.
                for ( int i = 0; i < snowFlakes.size(); i++ ) {
                    final SnowFlake tmpFlake = snowFlakes.get( i );
                    // Update the position of the flake
                    tmpFlake.update( deltaTime );
                    if ( tmpFlake.iState == SnowFlake.SNOWFLAKE_STATE_FALLING ) {
                        TextureRegion region = ( tmpFlake.iType == 0 ) ? Assets.xmasSnowflake1 : Assets.xmasSnowflake2;
                        // Each flake is drawn as a square with a side of 64 times its fSize,
                        // offset by half that side from its position.
                        batcher.draw( region, tmpFlake.position.x + ( 64 * tmpFlake.fSize ) / 2,
                                tmpFlake.position.y + ( 64 * tmpFlake.fSize ) / 2, ( 64 * tmpFlake.fSize ),
                                ( 64 * tmpFlake.fSize ) );
                    }
                    if ( tmpFlake.iState == SnowFlake.SNOWFLAKE_STATE_GONE ) {
                        snowFlakes.remove( i );
                        iTotalFlakesVisible--;
                        i--;
                    }
                }
            }

            // A new flake needs room under the limit, a random roll above 0.95 (about a
            // one-in-twenty chance per frame), and more than one second since the screen opened.
            if ( ( iTotalFlakesVisible < iTotalFlakesVisibleMax ) && ( rand.nextFloat() > 0.95f ) && fStateTime > 1 ) {
                // Add a new Christmas theme falling snow flake
                int posX = (int) ( rand.nextFloat() * ( Features.SCREEN_CAMERA_WIDTH - 64 ) );
                int posY = (int) ( rand.nextFloat() * ( Features.SCREEN_CAMERA_HEIGHT / 2 ) + Features.SCREEN_CAMERA_HEIGHT );

                snowFlakes.add( new SnowFlake( posX, posY ) );
                iTotalFlakesVisible++;
            }
        }

        batcher.end();

        // Start the music if the user hasn't turned it off
        try {
            if ( Settings.soundEnabled ) {
                Assets.musicGame.play();
            }
        }
        catch ( Throwable e ) {
            Log.e( "ILO", "MainMenuScreen.present()/throwable error: " + e.getMessage() );
        }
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
        // Save settings
        Settings.save();
        batcher.dispose();
    }

}
