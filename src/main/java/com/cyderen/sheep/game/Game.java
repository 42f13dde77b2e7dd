/*
 * Base application class that holds the current Screen and forwards the libGDX lifecycle to it:
 * render calls update and then present with the frame's delta time, while pause, resume and
 * dispose pass straight through. create must run before any of these, because it sets the first
 * screen from getStartScreen and they all call screen directly. When tracking is enabled, create
 * also opens an analytics session and sends start, play-count and package-version events. In that
 * case it also shows the disclaimer dialog on a first run or after a version-code increase.
 */
package com.cyderen.sheep.game;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Locale;

public abstract class Game implements ApplicationListener
{

    // Activity request handler
    public IActivityRequestHandler myRequestHandler;
    Screen screen;
    public GoogleAnalyticsTracker tracker;
    public String szReferree;

    /**
     * Pauses and disposes the old screen before swapping it out; the new screen is not resumed
     * here and starts getting update and present on the next render.
     */
    public void setScreen(Screen screen)
    {
        this.screen.pause();
        this.screen.dispose();
        this.screen = screen;
    }
    private String PREFS_FILE_NAME = ".sheep-game-prefs";

    /**
     * Takes the request handler and activity this class needs, on top of the no-argument create
     * from ApplicationListener.
     */
    public void create(IActivityRequestHandler requestHandler, Activity activity)
    {
        myRequestHandler = requestHandler;

        screen = getStartScreen();
        
        Log.d("GAMELOG","Android Sheep Game started.");
        
        
        // Show user locale information...
        Locale currentLocale = activity.getResources().getConfiguration().locale;
        
        Log.d("GAMELOG","Locale/language: " + currentLocale.getDisplayLanguage());
        Log.d("GAMELOG","Locale/country: " + currentLocale.getDisplayCountry());
        Log.d("GAMELOG","Locale: " + currentLocale.toString());

        
        // Start Google Analytics
        if (Features.FEATURE_ENABLE_TRACKING) {
	        tracker = GoogleAnalyticsTracker.getInstance();
	        
	        String szTrackerID;
	        // Each FEATURE_VARIANT build reports to its own tracker property, and unknown variants
	        // use the default one.
	        switch (Features.FEATURE_VARIANT) {
		        case 1:
		        	szTrackerID = "UA-XXXXXXXX-3";
		        	Log.d("GAMELOG","Google Analytics tracker initialized for PREMIUM.");
		        	break;
		        case 2:
		        	szTrackerID = "UA-XXXXXXXX-4";
		        	Log.d("GAMELOG","Google Analytics tracker initialized for TAP SHEEP ADS.");
		        	break;
		        default:
		        	szTrackerID = "UA-XXXXXXXX-2";
		        	Log.d("GAMELOG","Google Analytics tracker initialized for FREE ADS.");
		        	break;
	        }
	        
	        tracker.startNewSession(szTrackerID, 30, activity);
	        // Premium builds report an event value of 1000000 instead of 1, and the games-played
	        // counter below is only bumped while tracking is enabled.
	        tracker.trackEvent("Events","Action","StartGame", Features.BUILD_FOR_PREMIUM ? 1000000 : 1);

	        // Update Games Started per user
	        Settings.numGamesPlayed++;
	        
	        // Now add this to GA for num of games played per users...
	        tracker.trackEvent("Events","NumOfGamesPlayedPerUsers", "StartedGameNumber_" + Settings.numGamesPlayed, 1);

			// Add to track information event about game version name and code...
			
			String szAppName = "SheepGame-Default";
			String szAppVer = "NA";
			int iAppCode = 0;
			
			// The defaults above survive a failed lookup; since the name is read first, a
			// NameNotFoundException can leave the real name with version NA and code 0.
			try {
				szAppName = activity.getPackageName();
				szAppVer = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
				iAppCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
				
				Log.d("GAMELOG","Package name: " + szAppName);
				Log.d("GAMELOG","Package version name: " + szAppVer);
				Log.d("GAMELOG","Package version code: " + iAppCode);
			} catch(PackageManager.NameNotFoundException e) {
		    	Log.e("GAMELOG","Game.create()/throwable error: " + e.getMessage());
		    } 
			tracker.trackEvent("Information", szAppName, szAppVer, 1);
	        
			
			// Check disclaimer...
			if (Settings.firstRunDone == false || ((iAppCode > Settings.disclaimerVersion) && (Settings.firstRunDone == true)) ) {
				// First run or newer app version, so user SHOULD see disclaimer (again)...
				myRequestHandler.toggleDisclaimerDlgOn();
				Log.d("GAMELOG","Show disclaimer!");

				// Storing the current version code and saving makes the dialog return only when a
				// later build has a higher code; this whole check runs only with tracking enabled.
				Settings.disclaimerVersion = iAppCode;
				Settings.firstRunDone = true;
				Settings.save();
			}
			
	        // Sends the events queued during create.
	        tracker.dispatch();
        }
    }

    @Override
    public void resume()
    {
        screen.resume();
    }

    /**
     * getDeltaTime gives the same frame delta to both calls, so update always runs before present
     * within one frame.
     */
    @Override
    public void render()
    {
        screen.update(Gdx.graphics.getDeltaTime());
        screen.present(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void pause()
    {
        screen.pause();
    }

    @Override
    public void dispose()
    {
        // The screen is released before the tracker session stops, and the application exit is
        // requested last.
        screen.dispose();

        // Stop Google Analytics
        if (Features.FEATURE_ENABLE_TRACKING) {
	        tracker.stopSession();
	        tracker.stop();
	        tracker.dispatch();
        }

        Gdx.app.exit();
    }

    public abstract Screen getStartScreen();
}
