/*
 * Shows the first of three help pages: the help atlas background, a centered heading over the info
 * icon, seven centered localized lines, and a sheep and hand icon with one extra line near the
 * bottom. The constructor loads the atlas, slices icon regions from it and places the next-button
 * rectangle, lifting it 50 units when ads are on in a non-premium build. On each new touch
 * update() converts the point to camera space and, if it hits that rectangle, plays a click and
 * moves to HelpScreen2. present() redraws the whole page every frame.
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

public class HelpScreen extends Screen {
	// Text
	String szHeading1A = Messages.getString("HelpScreen.0"); //$NON-NLS-1$	
	String szTextA1 = Messages.getString("HelpScreen.1"); //$NON-NLS-1$
	String szTextA2 = Messages.getString("HelpScreen.2"); //$NON-NLS-1$
	String szTextA3 = Messages.getString("HelpScreen.3"); //$NON-NLS-1$
	String szTextA4 = Messages.getString("HelpScreen.4"); //$NON-NLS-1$
	String szTextA5 = Messages.getString("HelpScreen.5"); //$NON-NLS-1$
	String szTextA6 = Messages.getString("HelpScreen.6"); //$NON-NLS-1$
	String szTextA7 = Messages.getString("HelpScreen.7"); //$NON-NLS-1$
	String szTextA8 = Messages.getString("HelpScreen.8"); //$NON-NLS-1$
	String szTextA9 = Messages.getString("HelpScreen.9"); //$NON-NLS-1$
	String szTextB1 = Messages.getString("HelpScreen.10"); //$NON-NLS-1$
	
	/**
	 * Widths are measured once here so present() can center each line without measuring every
	 * frame; a width of 100 gives x = 160 - 50 = 110, so the line spans 110 to 210 around the
	 * middle of the 320-wide view.
	 */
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
	float fWidthTextB1 = Assets.fontPurisaBlack18.getBounds(szTextB1).width;
	
	
	/**
	 * A 320 by 480 view; once centered at (160, 240) in the constructor, its world coordinates run
	 * 0 to 320 across and 0 to 480 up from the bottom left, the space all draw and hit positions
	 * below use.
	 */
	OrthographicCamera guiCam = new OrthographicCamera(320, 480);
    Rectangle nextBounds;
    Vector3 touchPoint;
    SpriteBatch batcher;
    
    Texture helpImage;
    TextureRegion helpRegion, iconInfo, iconHand, iconSheep, iconStop, iconDog, iconRedCross, iconJokerSheep;

    public HelpScreen(Game game) {
        super(game);
        guiCam.position.set(320 / 2, 480 / 2, 0);
        // The 64 by 64 button hugs the right edge (256 + 64 = 320); the 50-unit lift here has to
        // match the one present() applies to the arrow, or taps will miss it.
        if((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
        	// Banner at bottom needs buttons to be shown more to the top
        	nextBounds = new Rectangle(256, 0 + 50, 64, 64);
        } else {
        	nextBounds = new Rectangle(256, 0, 64, 64);
        }
        
        touchPoint = new Vector3();
        batcher = new SpriteBatch();
        
        // The atlas holds the 320 by 480 background at its top-left corner and the icons to the
        // right of x 320; region arguments are x, y, width and height in atlas pixels.
        helpImage = Assets.loadTexture("data/sheep/gfx-game-screen-help.png");
        helpRegion = new TextureRegion(helpImage, 0, 0, 320, 480);
        
        // Icons
        iconInfo = new TextureRegion(helpImage, 322, 0, 72, 62);
        iconHand = new TextureRegion(helpImage, 395, 0, 58, 68);
        iconSheep = new TextureRegion(helpImage, 325, 77, 68, 58);
        iconStop = new TextureRegion(helpImage, 412, 73, 64, 64);
        iconDog = new TextureRegion(helpImage, 335, 141, 48, 64);
        iconRedCross = new TextureRegion(helpImage, 392, 143, 62, 61);
        iconJokerSheep = new TextureRegion(helpImage, 330, 214, 58, 63);
        
        // Check if we want to show ads
        if(Features.FEATURE_ENABLE_ADMOB) {
        	game.myRequestHandler.showAds(true);
        }  
        
        // Catch button events
        Gdx.input.setCatchBackKey(true);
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
            // Screen pixels grow downward, so unproject flips them into camera space; on a 320 by
            // 480 display a tap at pixel (300, 450) becomes (300, 30), inside the button when it
            // sits at y 0.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            
            // Next button
            if(OverlapTester.pointInRectangle(nextBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
            	// setScreen() disposes this screen, which releases its SpriteBatch and texture.
            	game.setScreen(new HelpScreen2(game));
            }
        }        
    }

    @Override
    public void present(float deltaTime) {
        GLCommon gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);     
        guiCam.update();
        guiCam.apply(Gdx.gl10);
        
        gl.glEnable(GL10.GL_TEXTURE_2D);        
        batcher.setProjectionMatrix(guiCam.combined);
        // The background covers the whole view, so it is drawn opaque; blending is switched on
        // only for the text and icons, which need their transparent edges.
        batcher.disableBlending();
        
        // Draw background
        batcher.begin();
        batcher.draw(helpRegion, 0, 0, Features.SCREEN_CAMERA_WIDTH, Features.SCREEN_CAMERA_HEIGHT);
        batcher.end();

        // Draw other stuff and enable blending
        batcher.enableBlending();
        batcher.begin();
        
        if((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
        	// Same spot as nextBounds in the ad layout; otherwise the arrow sits at the camera
        	// width minus 64, which lines up with the x 256 hit area when that width is 320.
        	batcher.draw(Assets.gfxGenArrowRight, 256, 50, 64, 64);        	
        } else {
        	batcher.draw(Assets.gfxGenArrowRight, Features.SCREEN_CAMERA_WIDTH - 64, 0, 64, 64);
        }
        
        // Draw texts & textures
        float fADelta = 280.0f;
        Assets.fontPurisaBlack18.draw(batcher, szHeading1A, 160 - fWidthHeading1A / 2, 390);
                
        // Draw info icon:
        batcher.draw(iconInfo, Features.SCREEN_CAMERA_WIDTH / 2 - 72 / 2, Features.SCREEN_CAMERA_HEIGHT - 180, 72, 62);
        
        // fADelta is a running y moving down the page: these steps put A1 to A7 at 300, 280, 260,
        // 240, 215, 190 and 170, the 25-unit gaps splitting the text into groups.
        fADelta += 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA1, 160 - fWidthTextA1 / 2, fADelta);
        fADelta -= 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA2, 160 - fWidthTextA2 / 2, fADelta);
        fADelta -= 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA3, 160 - fWidthTextA3 / 2, fADelta);
        fADelta -= 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA4, 160 - fWidthTextA4 / 2, fADelta);
        fADelta -= 25; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA5, 160 - fWidthTextA5 / 2, fADelta);
        fADelta -= 25; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA6, 160 - fWidthTextA6 / 2, fADelta);
        fADelta -= 20; 
        Assets.fontPurisaBlack18.draw(batcher, szTextA7, 160 - fWidthTextA7 / 2, fADelta);
        
        // Draw textures:
        batcher.draw(iconSheep, Features.SCREEN_CAMERA_WIDTH / 2 - 36 - 20, Features.SCREEN_CAMERA_HEIGHT - 400, 68, 58);
        // The hand sits 20 units right of the sheep and 30 units lower, and is drawn second, so it
        // overlaps the sheep.
        batcher.draw(iconHand, Features.SCREEN_CAMERA_WIDTH / 2 - 36 - 20 + 20, Features.SCREEN_CAMERA_HEIGHT - 430, 58, 68);
        
        
        // Unlike the lines above, B1 is not centered: it starts 18 units right of the middle at y
        // 130.
        Assets.fontPurisaBlack18.draw(batcher, szTextB1, Features.SCREEN_CAMERA_WIDTH / 2 - 20 + 38, 130);
        
        
        batcher.end();
        // Leaves GL blending off for whatever renders after this screen.
        gl.glDisable(GL10.GL_BLEND);
    }
    
    @Override
    public void dispose() {
    	batcher.dispose();
    	helpImage.dispose();
    }    
}
