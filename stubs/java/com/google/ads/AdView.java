// Stand-in for the ad network's client library, which no registry serves: the banner view. There
// is no ad network here, so it shows nothing and answers every request with NO_FILL.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;
	private boolean bDestroyed = false;

	public AdView(Activity activity, String szAdUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The failure arrives inside loadAd, whereas the real view reports it later.
	 */
	public void loadAd(AdRequest request) {
		if (!bDestroyed && listener != null)
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
	}

	public void destroy() {
		bDestroyed = true;
		listener = null;
	}
}
