/*
 * Game entry point that passes the app's request handler and activity to the base game, opens on
 * the main menu, and in create loads settings and generic assets behind a progress dialog before
 * the base create runs.
 */
package com.cyderen.sheep.game;

import android.app.Activity;

import com.badlogic.gdx.ApplicationListener;

public class SheepGame extends Game implements ApplicationListener  {

	private IActivityRequestHandler myRequestHandler;
	private Activity myActivity;
	

	public SheepGame(IActivityRequestHandler handler, Activity activity) {
		myRequestHandler = handler;
		myActivity = activity;
	}
		

	@Override
	public Screen getStartScreen() {	
		return new MainMenuScreen(this);
	}
	
	
	@Override
	public void create() {	
    	
		myRequestHandler.toggleProgressDlgOn();
		Settings.load();
		Assets.loadGeneric();
	    myRequestHandler.toggleProgressDlgOff();
	    
		super.create(myRequestHandler, myActivity);
		
   }
	
	
}
