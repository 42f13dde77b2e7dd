// Stand-in for the ad network's client library, which no registry serves: an ad, as the listener
// callbacks name it.
package com.google.ads;

public interface Ad {
}
