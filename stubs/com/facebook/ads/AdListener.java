// Stand-in for the ad SDK (an ad service, not rebuilt here): the callbacks of a loading ad.
package com.facebook.ads;

public interface AdListener {
    /** The ad has loaded. */
    void a(Ad ad);

    default void onError(Ad ad, AdError adError) {
    }

    /** The ad was clicked. */
    default void b(Ad ad) {
    }

    /** The ad logged an impression. */
    default void c(Ad ad) {
    }
}
