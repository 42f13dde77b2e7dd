/*
 * An Android Activity that also serves as an AdMob listener: getHandle hands out the activity
 * itself as the AdListener, and each ad callback only writes a debug log line under the tag ILO,
 * adding the error code when an ad fails to arrive.
 */
package com.cyderen.sheep.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

public class ActivityAdListener extends Activity implements IAdListener{
	
    @Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

	@Override
	public AdListener getHandle(){
		// Returns this instance, so the activity itself receives the ad events.
		return this;
	}
	
	@Override
	public void onDismissScreen(Ad ad) {
        Log.d("ILO","onDismissScreen");
    } 
	@Override
    public void onLeaveApplication(Ad ad) {
        Log.d("ILO","onLeaveApplication");
    }

    @Override
    public void onPresentScreen(Ad ad) {
        Log.d("ILO","onPresentScreen");
    }

    @Override
    public void onReceiveAd(Ad ad) {
        Log.d("ILO","Did Receive Ad");
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        Log.d("ILO","failed to receive ad (" + errorCode + ")");
    }

}
