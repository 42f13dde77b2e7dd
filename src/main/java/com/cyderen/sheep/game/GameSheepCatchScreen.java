/*
 * Runs one sheep-catching game session as a screen: update drives a five-state machine (ready,
 * running, paused, level end, game over) and present draws the field and then the overlay for the
 * current state. While running, each tap is converted into a 320x480 GUI space and tested against
 * the pause button, every visible sheep and every visible dog, changing the Field's score and the
 * tap hit/miss counters. When the Field reports the next level or game over, accuracy and bonus
 * are computed. Level end then waits GAME_TIMEOUT_LEVEL_END seconds and builds a fresh Field that
 * carries the score over, while game over saves the score to Settings and returns to the main menu
 * after a tap. gameStateTime is shared by update and present, and drives both the timeouts and the
 * bonus count-up on the end plates.
 */
package com.cyderen.sheep.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class GameSheepCatchScreen extends Screen {

    /**
     * State codes held in iGameState; update and present each switch on it to pick the per-state
     * method.
     */
    static final int GAME_READY = 0;               
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    static final int GAME_LEVEL_END = 3;
    static final int GAME_OVER = 4;
    
    int iSheepCnt = 0;
    /**
     * Passed to every new Field; raised by one at each completed level and set back to 1 when the
     * game-over plate is left.
     */
    int iLevel = 1;
    
    /**
     * Static, so it is shared by every instance of this screen; it makes the coin sound play once
     * per end plate and is cleared when a level-end or game-over plate is left.
     */
    static boolean sbLevelEndSoundPlayed = false;
    
    /**
     * Seconds of gameStateTime, which is set to 0 on entering these states, before a tap is
     * accepted.
     */
    static final float GAME_TIMEOUT_LEVEL_END = 3.0f;
    static final float GAME_TIMEOUT_GAME_OVER = 6.0f;
    
    /**
     * Hearts drawn are GAME_TOTAL_LIVES - lastMissedCount, e.g. one missed sheep leaves 2 hearts.
     */
    static final int GAME_TOTAL_LIVES = 3;
	/**
	 * Used as the index of the last highscore slot, 9, for the new-high-score test.
	 */
	static final int GAME_TOTAL_HIGHSCORE_ENTRIES = 10;
    
    /**
     * Copy of field.iSheepsMissedSoFar, refreshed every running frame; it feeds the hearts, the
     * caught count and the bonus.
     */
    int lastMissedCount = 0;
    /**
     * Counted per tap, not per sheep: a tap on one or more sheep adds 1 here, and any other tap,
     * including a dog-only tap, adds 1 to scoreMissedHit.
     */
    int scoreSheepHit = 0;
    int scoreMissedHit = 0;
    
    /**
     * Summed in every state, paused included, and set back to 0 when a level ends or the game is
     * over.
     */
    float gameStateTime = 0;
    
    /**
     * Bonus and accuracy are set when a level ends or the game is over, and are cleared when that
     * plate is left.
     */
    int iExtraPoints = 0;
    float fHitAccuracy = 0;
    
    int iGameState = GAME_READY;
    OrthographicCamera guiCam;
    Vector3 touchPoint;
    SpriteBatch batcher;
    /**
     * Kept as a field so each per-level Field gets the same sound callbacks and the end plates can
     * call coin() directly.
     */
    Field.FieldListener fieldListener;
    Field field;
    FieldRenderer renderer;
    /**
     * Tap areas in GUI coordinates, matching where the matching art and text are drawn.
     */
    Rectangle pauseBounds;
    Rectangle resumeBounds;
    Rectangle quitBounds;
    /**
     * Score last turned into scoreString, so the string is rebuilt only when field.iScore changes.
     */
    int lastScore;
    String scoreString;


    /**
     * Shows the progress dialog while the game assets load, and hides it at the end of the
     * constructor.
     */
    public GameSheepCatchScreen (Game game) {
        super(game);
        
        game.myRequestHandler.toggleProgressDlgOn();
        
        // A 320x480 camera centred at (160, 240) puts (0, 0) at the bottom-left, so all GUI
        // coordinates below are in this fixed space whatever the display size.
        guiCam = new OrthographicCamera(320, 480);
        guiCam.position.set(320 / 2, 480 / 2, 0);
        touchPoint = new Vector3();
        
        batcher = new SpriteBatch();
        
        Assets.loadGame();
        
        // Sound callbacks for the field events
        fieldListener = new Field.FieldListener() {
        	

			// Also called by the end plates as a one-shot sound when the bonus count-up finishes.
			@Override
			public void coin() {
				Assets.playSound(Assets.coinSound);
			}

			// Joker and NORMAL2 sheep have their own look sounds; every other type uses the first
			// look sound.
			@Override
			public void hitSheepLook(int iSheepType) {
				if( iSheepType == Sheep.SHEEP_TYPE_JOKER ) {
					Assets.playSound(Assets.sheepJokerLookSound1);
				}
				else if( iSheepType == Sheep.SHEEP_TYPE_NORMAL2 ) {
					Assets.playSound(Assets.sheepLookSound2);
				}
				else {
					Assets.playSound(Assets.sheepLookSound1);
				}
			}

			@Override
			public void hitSheepRun(int iSheepType) {
				Assets.playSound( iSheepType == Sheep.SHEEP_TYPE_JOKER ?
						Assets.sheepJokerHitSound1 : Assets.sheepHitSound1);
				
			}


			// Only a joker sheep makes a sound when it appears.
			@Override
			public void showSheep(int iSheepType) {
				
				if( iSheepType == Sheep.SHEEP_TYPE_JOKER ) {
					Assets.playSound(Assets.sheepJokerLookSound1);
				}
			}

			@Override
			public void hitDogLook() {
				Assets.playSound(Assets.dogHitSound);
			}

			@Override
			public void showDog() {
				Assets.playSound(Assets.dogLookSound);
			}
        };
        // The first level's field; updateLevelEnd replaces both field and renderer for each later
        // level.
        field = new Field(fieldListener, iLevel);
        renderer = new FieldRenderer(batcher, field);
        
        // Matches the pause icon drawn in presentRunning at (272, 432), 48x48, in the top-right
        // corner.
        pauseBounds = new Rectangle(320 - 64 + 16, 480 - 64 + 16, 48, 48);
        // Resume spans x 64..256, y 240..276, and quit sits right below it at y 204..240, so the
        // two areas share only their edge.
        resumeBounds = new Rectangle(160 - 96, 240, 192, 36);
        quitBounds = new Rectangle(160 - 96, 240 - 36, 192, 36);
        lastScore = 0;
        scoreString = Messages.getString("GameSheepCatchScreen.UpdateRunning.1.Score0");

	     // Catch the back key
	     Gdx.input.setCatchBackKey(true);	        
        
	     game.myRequestHandler.toggleProgressDlgOff();
    }

    @Override
    public void update (float deltaTime) {
        // Clamping to 0.1 s keeps a long frame, such as the first one after the app resumes, from
        // moving the game more than 100 ms at once.
        if (deltaTime > 0.1f)
            deltaTime = 0.1f;

        gameStateTime += deltaTime;
        
        switch (iGameState) {
        case GAME_READY:
            updateReady();
            break;
        case GAME_RUNNING:
            updateRunning(deltaTime);
            break;
        case GAME_PAUSED:
            updatePaused();
            break;
        case GAME_LEVEL_END:
            updateLevelEnd(deltaTime);
            break;
        case GAME_OVER:
            updateGameOver(deltaTime);
            break;
        }                       
    }
    
    private void updateReady () {
        // Any tap anywhere starts play; there is no button to hit.
        if (Gdx.input.justTouched()) {
            iGameState = GAME_RUNNING;
        }
    }
    
    private void updateRunning (float deltaTime) {
        if (Gdx.input.justTouched()) {
            // unproject turns screen pixels, with y pointing down, into GUI coordinates with y
            // pointing up, so the bounds tests work on any display.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            
            // Is the pause button hit?
            if (OverlapTester.pointInRectangle(pauseBounds, touchPoint.x, touchPoint.y)) {
                // Returning here means a tap on the pause button never counts as a hit or a miss.
                Assets.playSound(Assets.clickSound);  
                iGameState = GAME_PAUSED;
                if (Features.FEATURE_ENABLE_TRACKING) game.tracker.trackPageView("/play-sheeps/pause");
                return;
            }
            
            // No, we hit nothing relevant. Did we hit any sheep?
            boolean touchedSheep = false;
            
            // Every sheep under the tap is scored, not only the top one; hidden and disappearing
            // sheep are skipped and never count.
            for( int i=0; i < field.sheeps.size(); i++ ) {
            	Sheep tmpSheep = field.sheeps.get(i);
            	if( tmpSheep.state == Sheep.SHEEP_STATE_HIDDEN || tmpSheep.state == Sheep.SHEEP_STATE_DISAPPEAR )
            		continue;
            	if( OverlapTester.pointInRectangle(tmpSheep.bounds, touchPoint.x, touchPoint.y) ) {
            		if( tmpSheep.state == Sheep.SHEEP_STATE_LOOK ) {
            			tmpSheep.hitSheepLooking();
            			// A looking sheep is worth 500 if it is a joker and 100 otherwise.
            			field.iScore += ( tmpSheep.iSheepType == Sheep.SHEEP_TYPE_JOKER ? 500 : 100 );
            		}
            		if( tmpSheep.state == Sheep.SHEEP_STATE_RUN ) {
            			tmpSheep.hitSheepRunning();
            			// A running sheep is worth 10 if it is NORMAL and 100 for any other type.
            			field.iScore += ( tmpSheep.iSheepType == Sheep.SHEEP_TYPE_NORMAL ? 10: 100 );
            		}
                    touchedSheep = true;
            	}
            	tmpSheep.update(deltaTime);
            }

            // We touched any part of the sheep?
            if( touchedSheep ) {
            	// At most one hit or one miss per tap, however many sheep were under it.
            	scoreSheepHit++;
            }
            else {
            	scoreMissedHit++;
            }
            
            // Did we hit any dogs?
            for( int i=0; i < field.dogs.size(); i++ ) {
            	Dog tmpDog = field.dogs.get(i);
            	// Dogs only ever cost points: a looking dog costs 250 if NORMAL and 500 otherwise,
            	// and a dog in any other visible state is ignored.
            	if( tmpDog.iState == Dog.DOG_STATE_HIDDEN || tmpDog.iState == Dog.DOG_STATE_DISAPPEAR )
            		continue;
            	if( OverlapTester.pointInRectangle(tmpDog.bounds, touchPoint.x, touchPoint.y) ) {
            		if( tmpDog.iState == Dog.DOG_STATE_LOOK ) {
            			tmpDog.hitDogLooking();
            			field.iScore -= tmpDog.iType == Dog.DOG_TYPE_NORMAL? 250: 500;
            		}
            	}
            	tmpDog.update(deltaTime);
            }
        }

        // Runs on every running frame, tapped or not.
        field.update(deltaTime);
        
        // Rebuilding only on change avoids making a new string every frame.
        if( field.iScore != lastScore ) {
        	lastScore = field.iScore;
        	scoreString = Messages.getString("GameSheepCatchScreen.UpdateRunning.2.Score") + lastScore;
        }

        if( field.iSheepsMissedSoFar != lastMissedCount ) {
        	lastMissedCount = field.iSheepsMissedSoFar;
        }
        
        // Level is complete, compute the accuracy and bonus
        if( field.iState == Field.FIELD_STATE_NEXT_LEVEL ) {
            gameStateTime = 0;
            iGameState = GAME_LEVEL_END;
            // The cast comes before the division so it is float division; e.g. 8 hits and 2 misses
            // give 80.0. With no taps at all it is 0/0, which is NaN in float, and both the bonus
            // and the shown percentage become 0.
            fHitAccuracy = (float) scoreSheepHit / (scoreSheepHit + scoreMissedHit) * 100.0f;
            // Bonus = accuracy squared / 100 times sheep caught; e.g. 80% gives 64, and with 20
            // sheep and 1 missed, 64 * 19 = 1216. The bonus is not added to lastScore here; it is
            // added when the next field is built.
            iExtraPoints = (int) ( (fHitAccuracy * fHitAccuracy / 100) * 
            		(field.iMaxNumOfSheeps - lastMissedCount) );
        }
        
        // Level is lost, save the highscore
        if( field.iState == Field.FIELD_STATE_GAME_OVER ) {
            gameStateTime = 0;
            iGameState = GAME_OVER;
            fHitAccuracy = (float) scoreSheepHit / (scoreSheepHit + scoreMissedHit) * 100.0f;
            iExtraPoints = (int) ( (fHitAccuracy * fHitAccuracy / 100) * 
            		(field.iMaxNumOfSheeps - lastMissedCount) );
            
            // Add the extra points to the last score and save to highscore
        	lastScore += iExtraPoints;
            Settings.addScore(lastScore);
            Settings.save();
        }
    }
    
    private void updatePaused () {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Resume returns at once, and a tap outside both areas leaves the game paused.
            if (OverlapTester.pointInRectangle(resumeBounds, touchPoint.x, touchPoint.y)) { 
                Assets.playSound(Assets.clickSound);  
                iGameState = GAME_RUNNING;
                if (Features.FEATURE_ENABLE_TRACKING) game.tracker.trackPageView("/play-sheeps/pause/resume");
                return;
            }
            
            if (OverlapTester.pointInRectangle(quitBounds, touchPoint.x, touchPoint.y)) { 
                Assets.playSound(Assets.clickSound);
                if (Features.FEATURE_ENABLE_TRACKING) game.tracker.trackPageView("/play-sheeps/pause/quit");
           
                // Call the next screen in line
                game.setScreen( new MainMenuScreen(game) );
            }
        }
    }

    private void updateLevelEnd (float deltaTime) {
    	
    	if( Gdx.input.justTouched() ) {
	    	// Taps before the timeout are ignored, so the bonus count-up on the plate always gets
	    	// its full time.
	    	if( gameStateTime > GAME_TIMEOUT_LEVEL_END ) {
		
	    		// Start new level and carry over the score
	            iLevel++;
	            
	            // A fresh field and renderer for the next level; the old ones are dropped.
	            field = new Field(fieldListener, iLevel);
	            renderer = new FieldRenderer(batcher, field);
	            
	            // The new field starts from the score plus bonus. That differs from lastScore, so
	            // the first running update rebuilds scoreString with the new total.
	            field.iScore = lastScore + iExtraPoints;
	            
	            // Back to READY, so the player taps to start the new level.
	            iGameState = GAME_READY;
	            
	            // Log last level stats
	            if( Features.FEATURE_ENABLE_TRACKING ) {
		            // This local copy shadows the field only inside the tracking block; the reset
		            // below clears the field.
		            float fHitAccuracy = (float) scoreSheepHit / (scoreSheepHit + scoreMissedHit) * 100.0f;
		            game.tracker.trackEvent("Events", "CatchSheepLevelEnd", "HitAccuracy", (int) fHitAccuracy);
		            game.tracker.trackEvent("Events", "CatchSheepLevelEnd", "TotalSheepHits", scoreSheepHit + scoreMissedHit);
	            }
	            
	            // Reset vars
	            scoreSheepHit = 0;
	            // Counters start fresh each level, so accuracy and bonus are measured per level.
	            scoreMissedHit = 0;
	            fHitAccuracy = 0;
	            iExtraPoints = 0;  
	            sbLevelEndSoundPlayed = false;
	    	}
    	}
    	
    	// Request a new ad if ads are enabled and not premium
    	if( gameStateTime > GAME_TIMEOUT_LEVEL_END && 
    			(Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
    		// Runs on every frame once the timeout has passed, passing the elapsed time to the
    		// handler.
    		game.myRequestHandler.getNewAd(gameStateTime);
    	}
    }

    private void updateGameOver (float deltaTime) {
        // The tap is accepted only after GAME_TIMEOUT_GAME_OVER seconds, so the count-up and the
        // final total are always shown first.
        if (Gdx.input.justTouched() && gameStateTime > GAME_TIMEOUT_GAME_OVER ) {
        	
            // Log last level stats
	        if( Features.FEATURE_ENABLE_TRACKING ) {
	            game.tracker.trackEvent("Events", "CatchSheepGameOver", "TotalScore", lastScore);
	            float fHitAccuracy = (float) scoreSheepHit / (scoreSheepHit + scoreMissedHit) * 100.0f;
	            game.tracker.trackEvent("Events", "CatchSheepGameOver", "HitAccuracy", (int) fHitAccuracy);
	            game.tracker.trackEvent("Events", "CatchSheepGameOver", "TotalSheepHits", scoreSheepHit + scoreMissedHit);
	            game.tracker.trackEvent("Events", "CatchSheepGameOver", "LevelReached", iLevel);
	        }
            
        	// Reset vars
            scoreSheepHit = 0;
            scoreMissedHit = 0;
            fHitAccuracy = 0;
            iExtraPoints = 0;  
            sbLevelEndSoundPlayed = false;
            iLevel = 1;

            // Leaves the game for the main menu.
            game.setScreen( new MainMenuScreen(game) );            
        }
    	
    	// Request a new ad if ads are enabled and not premium
    	if( gameStateTime > GAME_TIMEOUT_GAME_OVER && 
   			(Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
    		// As at level end, this runs on every frame after the timeout.
    		game.myRequestHandler.getNewAd(gameStateTime);
    	}
    }
    
    @Override
    public void present (float deltaTime) {
        GLCommon gl = Gdx.gl;
        // The field is drawn first and the overlay after it, so the overlay always sits on top.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        
        renderer.render();

        guiCam.update();
        // The renderer was built with this same batcher, so the GUI projection is set here before
        // the overlay pass whatever the field pass used.
        batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        batcher.begin();
        
        switch (iGameState) {
        case GAME_READY:
            presentReady();
            break;
        case GAME_RUNNING:
            presentRunning();
            break;
        case GAME_PAUSED:
            presentPaused();
            break;
        case GAME_LEVEL_END:
            presentLevelEnd();
            break;
        case GAME_OVER:
            presentGameOver();
            break;
        }

        batcher.end();
    }
   
    private void presentReady () {
        // The plate covers x 40..280 and y 160..320, centred on the 320-wide screen.
        batcher.draw(Assets.levelStartPlate, 40, 160, 240, 160);
      
	    String szText1 = Messages.getString("GameSheepCatchScreen.Ready.1.Ready");
	    String szText2 = Messages.getString("GameSheepCatchScreen.Ready.2.Level") + iLevel;
	    String szText3 = Messages.getString("GameSheepCatchScreen.Ready.2.TapToPlay");
	    
	    float tw1 = Assets.fontWonkers28.getBounds(szText1).width;
	    float tw2 = Assets.fontWonkers21.getBounds(szText2).width;
	    float tw3 = Assets.fontWonkers21.getBounds(szText3).width;
	    
	    // Each line is centred on x = 160 by subtracting half of its measured width; the title is
	    // shifted 2 units to the right.
	    Assets.fontWonkers28.draw(batcher, szText1, 160 - tw1/2 + 2, 270);
	    Assets.fontWonkers21.draw(batcher, szText2, 160 - tw2/2, 240);
	    Assets.fontWonkers21.draw(batcher, szText3, 160 - tw3/2, 210);

	    // Ads are shown on every overlay except the running one, which hides them so they never
	    // cover play.
	    if( (Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
			game.myRequestHandler.showAds(true);
		}
    }
    
    private void presentRunning () {
        // Drawn in the same rectangle as pauseBounds, so what the player sees and what they can
        // tap match.
        batcher.draw(Assets.pause, 320 - 64 + 16, 480 - 64 + 16, 48, 48);
        
        // Draw the score bar and the remaining lives
        batcher.draw(Assets.gfxGenButtonBlue, 4, 480-44);
        Assets.fontWonkers21.draw(batcher, scoreString, 25, 468);
      
        // Hearts are 28 units apart from x = 8; if lastMissedCount reaches 3 or more, no heart is
        // drawn.
        for( int i=0; i< GAME_TOTAL_LIVES - lastMissedCount; i++ )
        	batcher.draw(Assets.iconHeart, 8 + ( i * 28 ), 406);

	    if( (Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
			game.myRequestHandler.showAds(false);
		}
    }
    
    private void presentPaused () {
        batcher.draw(Assets.levelStartPlate, 40, 160, 240, 160);

        String szText1 = Messages.getString("GameSheepCatchScreen.Pause.1.Resume");
	    String szText2 = Messages.getString("GameSheepCatchScreen.Pause.2.Quit");
	    // Resume and quit text sit at y 260 and 228, inside resumeBounds and quitBounds.
	    float tw1 = Assets.fontWonkers28.getBounds(szText1).width;
	    float tw2 = Assets.fontWonkers28.getBounds(szText2).width;
	    Assets.fontWonkers28.draw(batcher, szText1, 160 - tw1/2, 260);
	    Assets.fontWonkers28.draw(batcher, szText2, 160 - tw2/2, 260 - 32);

        // Draw the score bar and the remaining lives
        batcher.draw(Assets.gfxGenButtonBlue, 4, 480-44);
        Assets.fontWonkers21.draw(batcher, scoreString, 25, 468);
      
        for( int i=0; i< GAME_TOTAL_LIVES - lastMissedCount; i++ )
        	batcher.draw(Assets.iconHeart, 8 + ( i * 28 ), 406);

	    if( (Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
			game.myRequestHandler.showAds(true);
		}
    }
    
    private void presentLevelEnd () {
        batcher.draw(Assets.statsPlate, 30, 40, 260, 400);
        
	    String szText1 = Messages.getString("GameSheepCatchScreen.LevelEnd.1.Level") + iLevel + Messages.getString("GameSheepCatchScreen.LevelEnd.2.Done");
	    String szText2 = Messages.getString("GameSheepCatchScreen.LevelEnd.3.GoodWork");
	    String szText3 = Messages.getString("GameSheepCatchScreen.LevelEnd.4.YouCaught") + ( field.iMaxNumOfSheeps - lastMissedCount );
	    String szText4 = Messages.getString("GameSheepCatchScreen.LevelEnd.5.SheepsAnd");
	    String szText5 = Messages.getString("GameSheepCatchScreen.LevelEnd.6.YourAccuracy");
	    String szText6 = Messages.getString("GameSheepCatchScreen.LevelEnd.7.Was") + (int) fHitAccuracy + "%";
	    String szText7 = Messages.getString("GameSheepCatchScreen.LevelEnd.8.Bonus0000");
	    String szText8 = Messages.getString("GameSheepCatchScreen.LevelEnd.9.Total") + lastScore;
	    String szText9 = Messages.getString("GameSheepCatchScreen.LevelEnd.10.PrepareFor");
	    String szText10 = Messages.getString("GameSheepCatchScreen.LevelEnd.11.NextLevel");
	    
	    float tw1 = Assets.fontWonkers28.getBounds(szText1).width;
	    float tw2 = Assets.fontWonkers21.getBounds(szText2).width;
	    float tw3 = Assets.fontWonkers21.getBounds(szText3).width;
	    float tw4 = Assets.fontWonkers21.getBounds(szText4).width;
	    float tw5 = Assets.fontWonkers21.getBounds(szText5).width;
	    float tw6 = Assets.fontWonkers21.getBounds(szText6).width;
	    float tw7 = Assets.fontWonkers21.getBounds(szText7).width;
	    float tw9 = Assets.fontWonkers21.getBounds(szText9).width;
	    float tw10 = Assets.fontWonkers21.getBounds(szText10).width;

	    // Get the waiting time
		int iWaitingTime = (int) ( GAME_TIMEOUT_LEVEL_END - gameStateTime + 0.49f );
	    String szWaitTime = "";
	    if( iWaitingTime > 0 ) {
	    	szWaitTime = Messages.getString("GameSheepCatchScreen.LevelEnd.12.Loading") + iWaitingTime;
	    	int iExtraPointsCounter = 0;
	    	// The bonus counts up at bonus/3 points per second; e.g. a bonus of 1216 gives a step
	    	// of 405, so 607 is shown at t = 1.5. A bonus of 0 takes the else branch and shows 0.
	    	int iExtraPointsCounterStep = (int) ( iExtraPoints / GAME_TIMEOUT_LEVEL_END );
	    	if(  iExtraPointsCounter < iExtraPoints )
	    		iExtraPointsCounter = (int)( gameStateTime * iExtraPointsCounterStep );
	    	else
	    		iExtraPointsCounter = iExtraPoints;
		    szText7 = Messages.getString("GameSheepCatchScreen.LevelEnd.13.Bonus") + iExtraPointsCounter;
	    }
	    else {
	    	szWaitTime = Messages.getString("GameSheepCatchScreen.LevelEnd.14.Ready");
	    	szText7 = Messages.getString("GameSheepCatchScreen.LevelEnd.15.Bonus") + iExtraPoints;
	    	// This total, lastScore + bonus, is the score the next field starts with.
	    	int iSum = lastScore + iExtraPoints;
	    	szText8 = Messages.getString("GameSheepCatchScreen.LevelEnd.16.Total") + iSum;
	    	
	    	// The coin sound plays on the first frame after the count-up, not on every frame.
	    	if( !sbLevelEndSoundPlayed ) {
	    		fieldListener.coin();
	    		sbLevelEndSoundPlayed = true;
	    	}
	    }

	    // Measured after the branch above, because these two strings change there.
	    float tw8 = Assets.fontWonkers21.getBounds(szText8).width;
	    float tw11 = Assets.fontWonkers21.getBounds(szWaitTime).width;
	    
	    Assets.fontWonkers28.draw(batcher, szText1, 160 - tw1/2, 420);
	    Assets.fontWonkers21.draw(batcher, szText2, 160 - tw2/2, 420 - 40);
	    Assets.fontWonkers21.draw(batcher, szText3, 160 - tw3/2, 420 - 80);
	    Assets.fontWonkers21.draw(batcher, szText4, 160 - tw4/2, 420 - 100);
	    Assets.fontWonkers21.draw(batcher, szText5, 160 - tw5/2, 420 - 120);
	    Assets.fontWonkers21.draw(batcher, szText6, 160 - tw6/2, 420 - 140);
	    Assets.fontWonkers21.draw(batcher, szText7, 160 - tw7/2, 420 - 180);
	    Assets.fontWonkers21.draw(batcher, szText8, 160 - tw8/2, 420 - 200);
	    Assets.fontWonkers21.draw(batcher, szText9, 160 - tw9/2, 420 - 260);
	    Assets.fontWonkers21.draw(batcher, szText10, 160 - tw10/2, 420 - 280);
	    Assets.fontWonkers21.draw(batcher, szWaitTime, 160 - tw11/2, 420 - 320);

	    if( (Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
			game.myRequestHandler.showAds(true);
		}
    }

    private void presentGameOver () {
        batcher.draw(Assets.statsPlate, 30, 40, 260, 400);

	    String szText1 = Messages.getString("GameSheepCatchScreen.GameOver.1.GameOver");
	    // Caught is the field's sheep count minus the misses, the same count used in the bonus
	    // formula.
	    String szText2 = Messages.getString("GameSheepCatchScreen.GameOver.2.YouCaught") + ( field.iMaxNumOfSheeps - lastMissedCount );
	    String szText3 = Messages.getString("GameSheepCatchScreen.GameOver.3.SheepsAnd");
	    String szText4 = Messages.getString("GameSheepCatchScreen.GameOver.4.YourAccuracy");
	    String szText5 = Messages.getString("GameSheepCatchScreen.GameOver.5.Was") + (int) fHitAccuracy + "%";
	    String szText6 = Messages.getString("GameSheepCatchScreen.GameOver.6.Bonus0000");
	    // field.iScore does not include the bonus, so this shows the score before the bonus during
	    // the count-up; after the count-up the total becomes field.iScore + bonus.
	    String szText7 = Messages.getString("GameSheepCatchScreen.GameOver.7.Total") + field.iScore;
	    String szText8 = "";
	    // The test uses lastScore, which already includes the bonus, against the entry at index 9
	    // of the highscore table.
	    if( lastScore >= Settings.highscores[GAME_TOTAL_HIGHSCORE_ENTRIES-1] ) {
		    szText8 = Messages.getString("GameSheepCatchScreen.GameOver.8.NewHighScore");    	
	    }
	    String szText9 = Messages.getString("GameSheepCatchScreen.GameOver.9.GoodJobTryToBeat");
	    String szText10 = Messages.getString("GameSheepCatchScreen.GameOver.10.YourScoreNextTime");
	    
	    float tw1 = Assets.fontWonkers28.getBounds(szText1).width;
	    float tw2 = Assets.fontWonkers21.getBounds(szText2).width;
	    float tw3 = Assets.fontWonkers21.getBounds(szText3).width;
	    float tw4 = Assets.fontWonkers21.getBounds(szText4).width;
	    float tw5 = Assets.fontWonkers21.getBounds(szText5).width;
	    float tw6 = Assets.fontWonkers21.getBounds(szText6).width;
	    float tw8 = Assets.fontWonkers21.getBounds(szText8).width;
	    float tw9 = Assets.fontWonkers21.getBounds(szText9).width;
	    float tw10 = Assets.fontWonkers21.getBounds(szText10).width;
	    
	    // Get the waiting time
		int iWaitingTime = (int) ( GAME_TIMEOUT_GAME_OVER - gameStateTime + 0.49f );
	    String szWaitTime = "";
	    
	    if( iWaitingTime > 0 ) {
	    	szWaitTime = Messages.getString("GameSheepCatchScreen.GameOver.11.Loading") + iWaitingTime;
	    	int iExtraPointsCounter = 0;
	    	// Counts up at bonus/6 points per second, so the count-up spans the longer game-over
	    	// wait.
	    	int iExtraPointsCounterStep = (int) ( iExtraPoints / GAME_TIMEOUT_GAME_OVER );
	    	if(  iExtraPointsCounter < iExtraPoints )
	    		iExtraPointsCounter = (int)( gameStateTime * iExtraPointsCounterStep );
	    	else
	    		iExtraPointsCounter = iExtraPoints;
		    szText6 = Messages.getString("GameSheepCatchScreen.GameOver.12.Bonus") + iExtraPointsCounter;
	    }
	    else {
	    	szWaitTime = Messages.getString("GameSheepCatchScreen.GameOver.13.Ready");
	    	szText6 = Messages.getString("GameSheepCatchScreen.GameOver.14.Bonus") + iExtraPoints;
	    	int iSum = field.iScore + iExtraPoints;
	    	szText7 = Messages.getString("GameSheepCatchScreen.GameOver.15.Total") + iSum;
	    	
	    	// Uses the same static flag as level end, which updateGameOver clears on leaving.
	    	if( !sbLevelEndSoundPlayed ) {
	    		fieldListener.coin();
	    		sbLevelEndSoundPlayed = true;
	    	}
	    }

	    float tw7 = Assets.fontWonkers21.getBounds(szText7).width;
	    float tw11 = Assets.fontWonkers21.getBounds(szWaitTime).width;

	    Assets.fontWonkers28.draw(batcher, szText1, 160 - tw1/2, 420 - 20);
	    Assets.fontWonkers21.draw(batcher, szText2, 160 - tw2/2, 420 - 60);
	    Assets.fontWonkers21.draw(batcher, szText3, 160 - tw3/2, 420 - 80);
	    Assets.fontWonkers21.draw(batcher, szText4, 160 - tw4/2, 420 - 100);
	    Assets.fontWonkers21.draw(batcher, szText5, 160 - tw5/2, 420 - 120);
	    Assets.fontWonkers21.draw(batcher, szText6, 160 - tw6/2, 420 - 160);
	    Assets.fontWonkers21.draw(batcher, szText7, 160 - tw7/2, 420 - 180);
	    Assets.fontWonkers21.draw(batcher, szText8, 160 - tw8/2, 420 - 210);
	    Assets.fontWonkers21.draw(batcher, szText9, 160 - tw9/2, 420 - 260);
	    Assets.fontWonkers21.draw(batcher, szText10, 160 - tw10/2, 420 - 280);
	    Assets.fontWonkers21.draw(batcher, szWaitTime, 160 - tw11/2, 420 - 320);

	    if( (Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM) {
			game.myRequestHandler.showAds(true);
		}
	    
	    if (Features.FEATURE_ENABLE_SCORENINJA){
	    }
	     
    }
    
    @Override
    public void pause () {
        // A system pause during play moves the game to the paused menu; every other state is left
        // unchanged.
        if (iGameState == GAME_RUNNING)
            iGameState = GAME_PAUSED;
    }

    @Override
    public void resume () {
    }

    @Override
    public void dispose () {
		// Frees the game assets loaded in the constructor and this screen's own batcher.
		Assets.unloadGame();
		batcher.dispose();
    }

}
