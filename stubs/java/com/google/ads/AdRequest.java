// Stand-in for the ad network's client library, which no registry serves: a request for an ad,
// and the reason a request got none.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		/**
		 * Only NO_FILL is defined here, whereas the real enum has three more codes.
		 */
		NO_FILL
	}
}
