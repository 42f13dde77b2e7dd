package com.cyderen.sheep.game;

/**
 * Calls the game makes into the hosting platform for ads, dialogs, screen wake and the store
 * prompt. Screens reach it through game.myRequestHandler.
 */
public interface IActivityRequestHandler {
	
	// Create the advertisement views
    public void createAds();
    
    // Show or hide advertisements
    public void showAds( boolean show );
    
    // Get a new ad
    public void getNewAd( float refreshrate );
    
    // Turn ads off
    public void disposeAds();

    // Show progress dialog
    public void toggleProgressDlgOn();
    
    // Hide progress dialog
    public void toggleProgressDlgOff();
    
    // Show disclaimer dialog
    public void toggleDisclaimerDlgOn();
    
    // Hide disclaimer dialog
    public void toggleDisclaimerDlgOff();
    
    // Prevent display from turning off
    public void toggleScreenAlwaysOn();
    
    // Allow display to turn off
    public void toggleScreenAlwaysOff();

    // Prompt user to install premium sheep game    
    public void showPremiumAndroidMarket();
		
}
