/*
 * Shows the last help page, built like the first two from the help atlas, Assets.fontPurisaBlack18
 * and a running y for the text, with the info icon under the heading and the joker sheep near the
 * bottom. The constructor places the next-button rectangle, raised 50 units for non-premium ad
 * builds, and requests ads. A tap inside that rectangle plays a click and replaces this page with
 * a new MainMenuScreen.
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
 * Its fields are initialized before the constructor runs, so the strings and font measurements
 * need the message bundle and font ready beforehand.
 */
public class HelpScreen3 extends Screen {
	// Text
	String szHeading1A = Messages.getString("HelpScreen3.0"); //$NON-NLS-1$	
	String szTextA1 = Messages.getString("HelpScreen3.1"); //$NON-NLS-1$
	String szTextA2 = Messages.getString("HelpScreen3.2"); //$NON-NLS-1$
	String szTextA3 = Messages.getString("HelpScreen3.3"); //$NON-NLS-1$
	String szTextA4 = Messages.getString("HelpScreen3.4"); //$NON-NLS-1$
	String szTextA5 = Messages.getString("HelpScreen3.5"); //$NON-NLS-1$
	String szTextA6 = Messages.getString("HelpScreen3.6"); //$NON-NLS-1$
	String szTextA7 = Messages.getString("HelpScreen3.7"); //$NON-NLS-1$
	String szTextA8 = Messages.getString("HelpScreen3.8"); //$NON-NLS-1$
	String szTextA9 = Messages.getString("HelpScreen3.9"); //$NON-NLS-1$
	
	float fWidthHeading1A = Assets.fontPurisaBlack18.getBounds(szHeading1A).width;
	float fWidthTextA1 = Assets.fontPurisaBlack18.getBounds(szTextA1).width;
	float fWidthTextA2 = Assets.fontPurisaBlack18.getBounds(szTextA2).width;
	float fWidthTextA3 = Assets.fontPurisaBlack18.getBounds(szTextA3).width;
	float fWidthTextA4 = Assets.fontPurisaBlack18.getBounds(szTextA4).width;
	float fWidthTextA5 = Assets.fontPurisaBlack18.getBounds(szTextA5).width;
	float fWidthTextA6 = Assets.fontPurisaBlack18.getBounds(szTextA6).width;
	float fWidthTextA7 = Assets.fontPurisaBlack18.getBounds(szTextA7).width;
	float fWidthTextA8 = Assets.fontPurisaBlack18.getBounds(szTextA8).width;
	float fWidthTextA9 = Assets.fontPurisaBlack18.getBounds(szTextA9).width;
	
	OrthographicCamera guiCam = new OrthographicCamera(320, 480);
    Rectangle nextBounds;
    Vector3 touchPoint;
    SpriteBatch batcher;
    
    Texture helpImage;
    TextureRegion helpRegion, iconInfo, iconHand, iconSheep, iconStop, iconDog, iconRedCross, iconJokerSheep;

    public HelpScreen3(Game game) {
        super(game);
        guiCam.position.set(320 / 2, 480 / 2, 0);
        // Same 50-unit lift as present() uses for the arrow; the two must stay in step.
        if((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
        	// Banner at bottom needs buttons to be shown more to the top
        	nextBounds = new Rectangle(256, 0 + 50, 64, 64);
        } else {
        	nextBounds = new Rectangle(256, 0, 64, 64);
        }
        
        touchPoint = new Vector3();
        batcher = new SpriteBatch();
        
        helpImage = Assets.loadTexture("data/sheep/gfx-game-screen-help.png");
        // Every icon region points into helpImage, so all of them become unusable once dispose()
        // frees it.
        helpRegion = new TextureRegion(helpImage, 0, 0, 320, 480);
        
        // Icons
        iconInfo = new TextureRegion(helpImage, 322, 0, 72, 62);
        iconHand = new TextureRegion(helpImage, 395, 0, 58, 68);
        iconSheep = new TextureRegion(helpImage, 325, 77, 64, 58);
        iconStop = new TextureRegion(helpImage, 412, 73, 64, 64);
        iconDog = new TextureRegion(helpImage, 335, 141, 48, 64);
        iconRedCross = new TextureRegion(helpImage, 392, 143, 62, 61);
        iconJokerSheep = new TextureRegion(helpImage, 330, 214, 58, 63);
        
        // Check if we want to show ads
        if(Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) {
        	// Here the banner is requested when either ad flag is set.
        	game.myRequestHandler.showAds(true);
        }  
    }

    @Override
    public void resume() {
    	
    }

    @Override
    public void pause() {
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            // Converts the new touch from downward-growing pixels into the camera's bottom-left
            // space before the hit test.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            
            // Next button
            if(OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
                // The click plays first; the following setScreen() builds a fresh MainMenuScreen
                // instead of returning to an earlier one.
                Assets.playSound(Assets.clickSound);
            	// Going back to the menu ends the help sequence. setScreen() disposes this screen.
            	game.setScreen(new MainMenuScreen(game));
            }
        }        
    }

    @Override
    public void present(float deltaTime) {
        GLCommon gl = Gdx.gl;
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);     
        guiCam.update();
        guiCam.apply(Gdx.gl10);
        
        gl.glEnable(GL10.GL_TEXTURE_2D);        
        batcher.setProjectionMatrix(guiCam.combined);
        // Opaque pass for the full-screen background; blending comes on only for the second batch
        // pass.
        batcher.disableBlending();
        
        // Draw background
        batcher.begin();
        // Stretches the 320 by 480 region to the configured camera size; ending the batch here
        // lets the blending change take effect on the next begin().
        batcher.draw(helpRegion, 0, 0, Features.SCREEN_CAMERA_WIDTH, Features.SCREEN_CAMERA_HEIGHT);
        batcher.end();

        // Draw other stuff and enable blending
        batcher.enableBlending();
        batcher.begin();
        
        if((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
        	batcher.draw(Assets.gfxGenArrowRight, 256, 50, 64, 64);        	
        } else {
        	batcher.draw(Assets.gfxGenArrowRight, 256, 0, 64, 64);
        }
        
        // Draw texts & textures
        float fADelta = 280.0f;
        // Heading centered on x 160 at height 390, from the width measured at construction.
        Assets.fontPurisaBlack18.draw(batcher, szHeading1A, 160 - fWidthHeading1A / 2, 390);
                
        // Draw info icon:
        batcher.draw(iconInfo, Features.SCREEN_CAMERA_WIDTH / 2 - 72 / 2, Features.SCREEN_CAMERA_HEIGHT - 180, 72, 62);
        
        // Running y for the text: A1 to A7 land at 300, 280, 260, 235, 215, 195 and 175, one
        // 25-unit step separating the first three lines.
        fADelta += 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA1, 160 - fWidthTextA1 / 2, fADelta);
        fADelta -= 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA2, 160 - fWidthTextA2 / 2, fADelta);
        fADelta -= 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA3, 160 - fWidthTextA3 / 2, fADelta);
        fADelta -= 25; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA4, 160 - fWidthTextA4 / 2, fADelta);
        fADelta -= 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA5, 160 - fWidthTextA5 / 2, fADelta);
        fADelta -= 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA6, 160 - fWidthTextA6 / 2, fADelta);
        fADelta -= 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA7, 160 - fWidthTextA7 / 2, fADelta);
        
        // Draw textures:
        batcher.draw(iconJokerSheep, Features.SCREEN_CAMERA_WIDTH / 2 - 34, Features.SCREEN_CAMERA_HEIGHT - 400, 58, 63);
        
        batcher.end();
        // Leaves GL blending off for the next screen's drawing.
        gl.glDisable(GL10.GL_BLEND);
    }
    
    @Override
    public void dispose() {
    	// Releases the batch and atlas created in the constructor.
    	batcher.dispose();
    	helpImage.dispose();
    }    
}
