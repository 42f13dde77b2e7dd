// Stand-in for the analytics client library, which no registry serves: a tracker that sends
// nothing and logs each call under the tag "ILO".
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {
	private static GoogleAnalyticsTracker instance;

	public static GoogleAnalyticsTracker getInstance() {
		if (instance == null)
			instance = new GoogleAnalyticsTracker();
		return instance;
	}

	public void startNewSession(String szAccountId, int iDispatchPeriod, Context context) {
		Log.d("ILO", "Tracker.startNewSession(" + szAccountId + ", " + iDispatchPeriod + ")");
	}

	public void trackEvent(String szCategory, String szAction, String szLabel, int iValue) {
		Log.d("ILO", "Tracker.trackEvent(" + szCategory + ", " + szAction + ", " + szLabel + ", " + iValue + ")");
	}

	public void trackPageView(String szPage) {
		Log.d("ILO", "Tracker.trackPageView(" + szPage + ")");
	}

	/**
	 * Always false; the real tracker returns true once a dispatch starts.
	 */
	public boolean dispatch() {
		Log.d("ILO", "Tracker.dispatch()");
		return false;
	}

	public void stopSession() {
		Log.d("ILO", "Tracker.stopSession()");
	}

	public void stop() {
		Log.d("ILO", "Tracker.stop()");
	}
}
