/*
 * Runs one play session of the sheep-running game as a state machine held in iGameState: READY
 * waits for a tap, RUNNING feeds touch and tilt input into SheepRunWorld, PAUSED offers resume or
 * quit, LEVEL_END builds the next level's world, and GAME_OVER saves the score and returns to
 * MainMenuScreen. Each frame, update() picks the state handler from the input, and present() then
 * draws the world through SheepRunWorldRenderer and lays a HUD or dialog over it with guiCam. The
 * handlers share gameStateTime, which drives the countdowns, along with iExtraPoints,
 * iGameLastScore, the static sbLevelEndSoundPlayed flag and the static RunningSheep.iLives.
 */
package com.cyderen.sheep.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class GameSheepRunScreen extends Screen {
	
    /**
     * State codes for iGameState; GAME_LEVEL_END and GAME_OVER below continue this sequence, and
     * all five must stay distinct because update() and present() switch on them.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    
    /**
     * Used only as a size: presentGameOver reads Settings.highscores at index
     * GAME_TOTAL_HIGHSCORE_ENTRIES - 1, the lowest listed score.
     */
    static final int GAME_TOTAL_HIGHSCORE_ENTRIES = 10;
    static final int GAME_TOTAL_LIVES = 3;
    
    static final int GAME_LEVEL_END = 3;
    static final int GAME_OVER = 4;
    /**
     * presentGameOver counts down over half of this value, so the game-over countdown lasts 3
     * seconds.
     */
    static final float GAME_TIMEOUT_GAME_OVER = 6;
    
    static final float GAME_TIMEOUT_LEVEL_END = 3;
    /**
     * Static, so one flag covers every instance; it makes the coin sound play once when a
     * countdown ends, and updateLevelEnd and updateGameOver reset it.
     */
    static boolean sbLevelEndSoundPlayed = false;
    
    /**
     * Fixed camera for the overlay and for turning touch positions into the same units as the
     * button bounds.
     */
    OrthographicCamera guiCam;
    /**
     * Reused for every unproject so that no vector is allocated on each touch.
     */
    Vector3 touchPoint;
    SpriteBatch batcher;
    
    /**
     * Passed to every SheepRunWorld this screen creates, and also called directly by the screen
     * for the tap jump and the countdown coin sound.
     */
    SheepRunWorld.WorldListener worldListener;
    
    private int iGameState = GAME_READY;
    private int iGameLevel;
    /**
     * Seconds since the last reset; it grows in every state but is reset only on entering
     * LEVEL_END or GAME_OVER, where the countdowns read it.
     */
    float gameStateTime = 0;
    /**
     * Bonus for the finished level or run, computed from height over time when RUNNING ends.
     */
    int iExtraPoints = 0;
    
	SheepRunWorld sheepRunWorld;
	SheepRunWorldRenderer renderer;
	boolean bRunSheepJumpState;
	private Rectangle pauseBounds;
	private Rectangle resumeBounds;
	private Rectangle quitBounds;
    /**
     * Last displayed score, world iScore plus whole meters; on game over it also includes the
     * bonus.
     */
    private int iGameLastScore;
    /**
     * Rebuilt only when the score changes, so the per-frame draw does no string concatenation.
     */
    private String szGameScoreString;
    
    public GameSheepRunScreen(Game game) {
        super(game);        
        // The progress dialog stays up while assets and the first world load and is switched off
        // at the end of the constructor.
        game.myRequestHandler.toggleProgressDlgOn();
        guiCam = new OrthographicCamera(Features.SCREEN_CAMERA_WIDTH, Features.SCREEN_CAMERA_HEIGHT); 
        // Centring the camera puts the origin at the bottom-left, the frame that the bounds
        // rectangles and draw positions assume.
        guiCam.position.set(Features.SCREEN_CAMERA_WIDTH / 2, Features.SCREEN_CAMERA_HEIGHT / 2, 0); 
        touchPoint = new Vector3();
        
        batcher = new SpriteBatch();
        
        // Must run before the world and renderer are created; dispose() calls the matching
        // unloadGame.
        Assets.loadGame();        
        
        worldListener = new SheepRunWorld.WorldListener() {
	        @Override
	        public void highJump() {
	            Assets.playSound(Assets.highJumpSound);
	        }

	        @Override
	        public void hit() {
	            Assets.playSound(Assets.hitSound);
	        }

	        @Override
	        public void coin() {
	            Assets.playSound(Assets.coinSound);
	        }
	        
	        @Override
	        public void heart() {
	            Assets.playSound(Assets.sheepJokerHitSound1);
	        }
    	};

        iGameLevel = 1;
        
        // Lives are static on RunningSheep; this screen sets them only here, not when a level
        // changes.
        RunningSheep.iLives = GAME_TOTAL_LIVES;
                
        sheepRunWorld = new SheepRunWorld(worldListener, iGameLevel);
        renderer = new SheepRunWorldRenderer(batcher, sheepRunWorld);
		
		// Touch areas in guiCam units; the pause area (256–320, 416–480) is larger than the 48×48
		// icon drawn at 272,432, which gives a margin around it; the resume and quit areas sit
		// under their labels drawn at y 260 and 228.
		pauseBounds = new Rectangle(256, 416, 64, 64);
		resumeBounds = new Rectangle(64, 240, 192, 36);
		quitBounds = new Rectangle(64, 204, 192, 36);
    
		iGameLastScore = 0;
		szGameScoreString = Messages.getString("GameSheepRunScreen.0.Score0"); 
        
		// The back key is caught so it does not close the app mid-game; pause() and the pause
		// button handle leaving play.
		Gdx.input.setCatchBackKey(true);
		// Keeps the display awake during play; dispose() turns this off.
		game.myRequestHandler.toggleScreenAlwaysOn();
		
		game.myRequestHandler.toggleProgressDlgOff();
    }

	@Override
	public void update(float deltaTime) {
		
		// Clamps a long frame, for example a 0.5 s stall after loading, to 0.1 s so the world does
		// not jump.
		if (deltaTime > 0.1f) deltaTime = 0.1f; 
		
		gameStateTime += deltaTime;
		
		switch(iGameState) {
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
				updateLevelEnd();
				break;
			case GAME_OVER:
				updateGameOver();
				break;
		}
	}

	private void updateReady() {
		// Any tap starts the level, wherever it lands.
		if(Gdx.input.justTouched()) {
			iGameState = GAME_RUNNING;
		}
	}

	private void updateRunning(float deltaTime) {
		if(Gdx.input.justTouched()) {
			// unproject turns pixel coordinates, whose y grows downward, into guiCam units before
			// testing the rectangles.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if(OverlapTester.pointInRectangle(pauseBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				iGameState = GAME_PAUSED;
				// Returning skips the jump and the world update, so the pausing tap does not also
				// make the sheep jump.
				return;
			}
			
			// A touch that misses the pause button only acts when the sheep is running;
			// otherwise it is ignored.
			if (sheepRunWorld.runningSheep.iState == RunningSheep.RUNSHEEP_STATE_RUN) {
				sheepRunWorld.runningSheep.fly();
				worldListener.highJump();			
			}
		}
		
		// On Android the tilt comes from the accelerometer; elsewhere LEFT and RIGHT act as a
		// fixed tilt of ±5, and RIGHT wins when both are held because it is checked second.
		if(Gdx.app.getType() == Application.ApplicationType.Android) {
			sheepRunWorld.update(deltaTime, Gdx.input.getAccelerometerX(), 
			                     Gdx.input.getAccelerometerY());
		} else {
			float accel = 0;
			if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) accel = 5f;
			if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) accel = -5f;
			sheepRunWorld.update(deltaTime, accel, 0);			            
		}
		
    	// Score is world points plus whole meters run, for example iScore 200 and height 57.8 give
    	// 257.
    	if (sheepRunWorld.iScore + (int) sheepRunWorld.fWorldHeightSoFar != iGameLastScore) {
    		iGameLastScore = sheepRunWorld.iScore + (int) sheepRunWorld.fWorldHeightSoFar;
            szGameScoreString = Messages.getString("GameSheepRunScreen.UpdateRunning.1.Score") + iGameLastScore; 
    	}
		
		// level finished
		if (sheepRunWorld.iWorldState == SheepRunWorld.WORLD_STATE_NEXT_LEVEL) {
			gameStateTime = 0;
			iGameState = GAME_LEVEL_END;
			// Bonus is meters per second × 150, for example 300 meters in 60 s gives 5 × 150 =
			// 750.
			iExtraPoints = (int) ((sheepRunWorld.fWorldHeightSoFar / sheepRunWorld.fWorldTime) * 150);
		}
		
		// game over
		if (RunningSheep.iLives <= 0 || sheepRunWorld.iWorldState == SheepRunWorld.WORLD_STATE_GAME_OVER) {
			gameStateTime = 0;
			iGameState = GAME_OVER;
			iExtraPoints = (int) ((sheepRunWorld.fWorldHeightSoFar / sheepRunWorld.fWorldTime) * 150);
			iGameLastScore += iExtraPoints;
			// The final score, bonus included, is recorded and persisted before the game-over
			// panel is shown.
			Settings.addScore(iGameLastScore);
			Settings.save();
		}
	}
	
	private void updatePaused() {
		if(Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Taps outside both the resume and quit areas leave the game paused.
			if(OverlapTester.pointInRectangle(resumeBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				iGameState = GAME_RUNNING;
				return;
			}
			
			if(OverlapTester.pointInRectangle(quitBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game));
				return;
			}
		}
	}

	private void updateLevelEnd() {
		// No countdown check here, so a tap during the loading countdown already starts the next
		// level.
		if (Gdx.input.justTouched()) {
			if (Features.FEATURE_ENABLE_TRACKING) game.tracker.trackEvent("Events", "RunSheepLevelEnd", "TotalMetersRun", (int) sheepRunWorld.fWorldMaxHeight);
			iGameLevel++;			
			// The renderer is bound to one world, so it must be rebuilt along with the world or it
			// would keep drawing the old level.
			sheepRunWorld = new SheepRunWorld(worldListener, iGameLevel);
			renderer = new SheepRunWorldRenderer(batcher, sheepRunWorld);   
			// Score carries over with the bonus, for example 257 + 750 makes the next level start
			// at 1007.
			sheepRunWorld.iScore = iGameLastScore + iExtraPoints;
			iGameState = GAME_READY;
			iExtraPoints = 0;			
			// Cleared so the next countdown plays its coin sound again.
			sbLevelEndSoundPlayed = false;
		}
	}
	
	private void updateGameOver() {
		if (Gdx.input.justTouched()) {
			if (Features.FEATURE_ENABLE_TRACKING) game.tracker.trackEvent("Events", "RunSheepGameOver", "TotalScore", iGameLastScore);
			if (Features.FEATURE_ENABLE_TRACKING) game.tracker.trackEvent("Events", "RunSheepGameOver", "TotalMetersRun", (int) sheepRunWorld.fWorldMaxHeight);
			if (Features.FEATURE_ENABLE_TRACKING) game.tracker.trackEvent("Events", "RunSheepGameOver", "LevelReached", iGameLevel);
			iExtraPoints = 0;
			sbLevelEndSoundPlayed = false;
			// Back to level 1 before switching to the menu.
			iGameLevel = 1;
			game.setScreen(new MainMenuScreen(game));
		}
	}
	
	@Override
	public void present(float deltaTime) {
		// The world is drawn first with the renderer's own setup; the shared batcher then gets
		// guiCam's projection so the overlay is drawn on top in screen units.
		GLCommon gl = Gdx.gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		renderer.render();
		
		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		switch(iGameState) {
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
	
	private void presentReady() {
		// All overlay text is centred on x = 160 by shifting each string left by half its measured
		// width.
		batcher.draw(Assets.levelStartPlate, 40, 160, 240, 160);
		
		String szText1 = Messages.getString("GameSheepRunScreen.PresentReady.1.Ready"); 
		String szText2 = Messages.getString("GameSheepRunScreen.PresentReady.2.Level") + iGameLevel; 
		String szText3 = Messages.getString("GameSheepRunScreen.PresentReady.3.TapToPlay"); 
		float textWidth1 = Assets.fontWonkers28.getBounds(szText1).width;
		float textWidth2 = Assets.fontWonkers21.getBounds(szText2).width;
		float textWidth3 = Assets.fontWonkers21.getBounds(szText3).width;
		Assets.fontWonkers28.draw(batcher, szText1, 160 - textWidth1 / 2 + 2, 270);
		Assets.fontWonkers21.draw(batcher, szText2, 160 - textWidth2 / 2, 240);
		Assets.fontWonkers21.draw(batcher, szText3, 160 - textWidth3 / 2, 210);
		
		// show ads
		if ((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM)
			game.myRequestHandler.showAds(true);
	}

	private void presentRunning() {				
		batcher.draw(Assets.pause, 272, 432, 48, 48);
		
		batcher.draw(Assets.gfxGenButtonBlue, 4, Features.SCREEN_CAMERA_HEIGHT - 44);
		
		Assets.fontWonkers21.draw(batcher, szGameScoreString, 25, Features.SCREEN_CAMERA_HEIGHT - 12);
		// One heart per remaining life, 28 units apart.
		for (int i = 0; i < RunningSheep.iLives; i++) 
			batcher.draw(Assets.iconHeart, 8 + i * 28, 406);
		
		// hide ads
		if ((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM)
			game.myRequestHandler.showAds(false);
	}

	private void presentPaused() {
		batcher.draw(Assets.levelStartPlate, 40, 160, 240, 160);
		
		String szText1 = Messages.getString("GameSheepRunScreen.PresentPaused.1.Resume"); 
		String szText2 = Messages.getString("GameSheepRunScreen.PresentPaused.2.Quit"); 
		float textWidth1 = Assets.fontWonkers28.getBounds(szText1).width;
		float textWidth2 = Assets.fontWonkers28.getBounds(szText2).width;
		Assets.fontWonkers28.draw(batcher, szText1, 160 - textWidth1 / 2, 260);
		Assets.fontWonkers28.draw(batcher, szText2, 160 - textWidth2 / 2, 228);
		
		batcher.draw(Assets.gfxGenButtonBlue, 4, 436);
		
		Assets.fontWonkers21.draw(batcher, szGameScoreString, 25, 468);

		for (int i = 0; i < RunningSheep.iLives; i++) 
			batcher.draw(Assets.iconHeart, 8 + i * 28, 406);
		// show ads
		if ((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM)
			game.myRequestHandler.showAds(true);
	}
	
	private void presentLevelEnd() {
		batcher.draw(Assets.statsPlate, 30, 40, 260, 400);
			
		String topText = Messages.getString("GameSheepRunScreen.PresentLevelEnd.1.Level") + iGameLevel + Messages.getString("GameSheepRunScreen.PresentLevelEnd.2.Done"); 
		String mainText1 = Messages.getString("GameSheepRunScreen.PresentLevelEnd.3.WowYouMadeIt"); 
		String mainText2 = Messages.getString("GameSheepRunScreen.PresentLevelEnd.4.YouRunOver") + (int) sheepRunWorld.fWorldMaxHeight; 
		String mainText3 = Messages.getString("GameSheepRunScreen.PresentLevelEnd.5.MetersAndYourTime"); 
		String mainText4 = Messages.getString("GameSheepRunScreen.PresentLevelEnd.6.UsedWas") + (int) sheepRunWorld.fWorldTime + Messages.getString("GameSheepRunScreen.PresentLevelEnd.7.Seconds"); 
		String mainText5 = Messages.getString("GameSheepRunScreen.PresentLevelEnd.8.WellDone"); 
		String mainTextBonus = Messages.getString("GameSheepRunScreen.PresentLevelEnd.9.Bonus0000"); 
		String mainTextTotal = Messages.getString("GameSheepRunScreen.PresentLevelEnd.10.Total") + iGameLastScore; 
		String mainText8 = Messages.getString("GameSheepRunScreen.PresentLevelEnd.11.ReadyFor"); 
		String mainText9 = Messages.getString("GameSheepRunScreen.PresentLevelEnd.12.NextLevel"); 
		
		float topWidth = Assets.fontWonkers28.getBounds(topText).width;
		float mainTextWidth1 = Assets.fontWonkers21.getBounds(mainText1).width;
		float mainTextWidth2 = Assets.fontWonkers21.getBounds(mainText2).width;
		float mainTextWidth3 = Assets.fontWonkers21.getBounds(mainText3).width;
		float mainTextWidth4 = Assets.fontWonkers21.getBounds(mainText4).width;
		float mainTextWidth5 = Assets.fontWonkers21.getBounds(mainText5).width;
		float mainTextBonusWidth = Assets.fontWonkers21.getBounds(mainTextBonus).width;
		float mainTextWidth8 = Assets.fontWonkers21.getBounds(mainText8).width;
		float mainTextWidth9 = Assets.fontWonkers21.getBounds(mainText9).width;

		// Remaining seconds rounded with +0.49 and truncation: at gameStateTime 0.8 it shows 3 −
		// 0.8 + 0.49 = 2.69 → 2, and once under 0.51 s remain it reaches 0 and the final text
		// appears.
		int iWaitingTime = (int) (GAME_TIMEOUT_LEVEL_END - gameStateTime + 0.49f);
		
		String waitText; 
		if (iWaitingTime > 0) {
			waitText = Messages.getString("GameSheepRunScreen.PresentLevelEnd.13.Loading") + iWaitingTime; 
			int iExtraPointsCounter = 0;
			// The bonus counts up linearly during the countdown: 750 gives a step of 250 per
			// second, so at 1.2 s the label shows 300.
			int iExtraPointsCounterStep =  (int) (iExtraPoints / GAME_TIMEOUT_LEVEL_END);
			
			if (iExtraPointsCounter < iExtraPoints)
				iExtraPointsCounter = (int) (gameStateTime * iExtraPointsCounterStep);
			else
				iExtraPointsCounter = iExtraPoints;
			mainTextBonus = Messages.getString("GameSheepRunScreen.PresentLevelEnd.14.Bonus") + iExtraPointsCounter; 
		} else {
			waitText = Messages.getString("GameSheepRunScreen.PresentLevelEnd.15.TapToPlay"); 			
			mainTextBonus = Messages.getString("GameSheepRunScreen.PresentLevelEnd.16.Bonus") + iExtraPoints; 
			// Same sum that updateLevelEnd hands to the next world as its starting score.
			int iSum = iGameLastScore + iExtraPoints;
			mainTextTotal = Messages.getString("GameSheepRunScreen.PresentLevelEnd.17.Total") + iSum; 
			// Plays the coin sound once when the tally completes.
			if (!sbLevelEndSoundPlayed) worldListener.coin();
			sbLevelEndSoundPlayed = true;
		}
		float mainTextTotalWidth = Assets.fontWonkers21.getBounds(mainTextTotal).width;
		float waitTextWidth = Assets.fontWonkers21.getBounds(waitText).width;
		
		Assets.fontWonkers28.draw(batcher, topText, 160 - topWidth / 2, 420);
		Assets.fontWonkers21.draw(batcher, mainText1, 160 - mainTextWidth1 / 2, 380);
		Assets.fontWonkers21.draw(batcher, mainText2, 160 - mainTextWidth2 / 2, 340);
		Assets.fontWonkers21.draw(batcher, mainText3, 160 - mainTextWidth3 / 2, 320);
		Assets.fontWonkers21.draw(batcher, mainText4, 160 - mainTextWidth4 / 2, 300);
		Assets.fontWonkers21.draw(batcher, mainText5, 160 - mainTextWidth5 / 2, 280);
		
		Assets.fontWonkers21.draw(batcher, mainTextBonus, 160 - mainTextBonusWidth / 2, 240);
		Assets.fontWonkers21.draw(batcher, mainTextTotal, 160 - mainTextTotalWidth / 2, 220);
		Assets.fontWonkers21.draw(batcher, mainText8, 160 - mainTextWidth8 / 2, 160);
		Assets.fontWonkers21.draw(batcher, mainText9, 160 - mainTextWidth9 / 2, 140);
		Assets.fontWonkers21.draw(batcher, waitText, 160 - waitTextWidth / 2, 100);
		
		// show ads
		if ((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM)
			game.myRequestHandler.showAds(true);
	}
	
	private void presentGameOver() {
		batcher.draw(Assets.statsPlate, 30, 40, 260, 400);

		String topText = Messages.getString("GameSheepRunScreen.PresentGameOver.1.GameOver"); 
		String mainText1 = Messages.getString("GameSheepRunScreen.PresentGameOver.2.OhNoYourRun"); 
		String mainText2 = Messages.getString("GameSheepRunScreen.PresentGameOver.3.IsNowOverBut"); 
		String mainText3 = Messages.getString("GameSheepRunScreen.PresentGameOver.4.DoNotWorryYou"); 
		String mainText4 = Messages.getString("GameSheepRunScreen.PresentGameOver.5.GotToLevel") + iGameLevel + Messages.getString("GameSheepRunScreen.PresentGameOver.6.Smiley"); 
		String mainTextBonus = Messages.getString("GameSheepRunScreen.PresentGameOver.7.Bonus0000"); 
		// On game over iGameLastScore already holds the bonus, so the total shown during the
		// countdown subtracts it while the bonus label counts up.
		String mainTextTotal = Messages.getString("GameSheepRunScreen.PresentGameOver.8.Total") + (iGameLastScore - iExtraPoints); 
		String mainText7 = ""; 
		
		// A new high score is flagged when the score at least equals the lowest entry in the
		// table.
		if (iGameLastScore >= Settings.highscores[GAME_TOTAL_HIGHSCORE_ENTRIES - 1]) {
			mainText7 = Messages.getString("GameSheepRunScreen.PresentGameOver.9.NewHighscore"); 
		}
		
		String mainText8 = Messages.getString("GameSheepRunScreen.PresentGameOver.10.GoodJobTryToBeat"); 
		String mainText9 = Messages.getString("GameSheepRunScreen.PresentGameOver.11.YourScoreNextTime"); 
		
		float topWidth = Assets.fontWonkers28.getBounds(topText).width;
		float mainTextWidth1 = Assets.fontWonkers21.getBounds(mainText1).width;
		float mainTextWidth2 = Assets.fontWonkers21.getBounds(mainText2).width;
		float mainTextWidth3 = Assets.fontWonkers21.getBounds(mainText3).width;
		float mainTextWidth4 = Assets.fontWonkers21.getBounds(mainText4).width;
		float mainTextBonusWidth = Assets.fontWonkers21.getBounds(mainTextBonus).width;
		float mainTextWidth7 = Assets.fontWonkers21.getBounds(mainText7).width;
		float mainTextWidth8 = Assets.fontWonkers21.getBounds(mainText8).width;
		float mainTextWidth9 = Assets.fontWonkers21.getBounds(mainText9).width;

		// Counts down over half of GAME_TIMEOUT_GAME_OVER, so 3 seconds, with the same +0.49
		// rounding as the level-end panel.
		int iWaitingTime = (int) (GAME_TIMEOUT_GAME_OVER / 2 - gameStateTime + 0.49f);
		
		String waitText; 
		if (iWaitingTime > 0) {
			waitText = Messages.getString("GameSheepRunScreen.PresentGameOver.12.Loading") + iWaitingTime; 
			int iExtraPointsCounter = 0;
			int iExtraPointsCounterStep =  (int) (iExtraPoints / (GAME_TIMEOUT_GAME_OVER / 2));
			
			if (iExtraPointsCounter < iExtraPoints)
				iExtraPointsCounter = (int) (gameStateTime * iExtraPointsCounterStep);
			else
				iExtraPointsCounter = iExtraPoints;
			mainTextBonus = Messages.getString("GameSheepRunScreen.PresentGameOver.13.Bonus") + iExtraPointsCounter; 
		} else {
			waitText = Messages.getString("GameSheepRunScreen.PresentGameOver.14.TapToClose"); 			
			mainTextBonus = Messages.getString("GameSheepRunScreen.PresentGameOver.15.Bonus") + iExtraPoints;
			mainTextTotal = Messages.getString("GameSheepRunScreen.PresentGameOver.16.Total") + iGameLastScore; 			
			if (!sbLevelEndSoundPlayed) worldListener.coin();
			sbLevelEndSoundPlayed = true;
		}
		float mainTextTotalWidth = Assets.fontWonkers21.getBounds(mainTextTotal).width;
		float waitTextWidth = Assets.fontWonkers21.getBounds(waitText).width;
		
		Assets.fontWonkers28.draw(batcher, topText, 160 - topWidth / 2, 400);
		Assets.fontWonkers21.draw(batcher, mainText1, 160 - mainTextWidth1 / 2, 360);
		Assets.fontWonkers21.draw(batcher, mainText2, 160 - mainTextWidth2 / 2, 340);
		Assets.fontWonkers21.draw(batcher, mainText3, 160 - mainTextWidth3 / 2, 320);
		Assets.fontWonkers21.draw(batcher, mainText4, 160 - mainTextWidth4 / 2, 300);
		
		Assets.fontWonkers21.draw(batcher, mainTextBonus, 160 - mainTextBonusWidth / 2, 260);
		Assets.fontWonkers21.draw(batcher, mainTextTotal, 160 - mainTextTotalWidth / 2, 240);
		Assets.fontWonkers21.draw(batcher, mainText7, 160 - mainTextWidth7 / 2, 210);
		
		Assets.fontWonkers21.draw(batcher, mainText8, 160 - mainTextWidth8 / 2, 160);
		Assets.fontWonkers21.draw(batcher, mainText9, 160 - mainTextWidth9 / 2, 140);
		Assets.fontWonkers21.draw(batcher, waitText, 160 - waitTextWidth / 2, 100);		
		
		// show ads
		if ((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM)
			game.myRequestHandler.showAds(true);
	}
	
	@Override
	public void pause() {
		// Only a running game is paused; READY, LEVEL_END and GAME_OVER already wait for a tap.
		if(iGameState == GAME_RUNNING)
			iGameState = GAME_PAUSED;
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Releases what the constructor set up: game assets, the sprite batch and the keep-awake
		// setting.
		Assets.unloadGame();
		batcher.dispose();
		game.myRequestHandler.toggleScreenAlwaysOff();
	}
	
}
