// Stand-in for the ad SDK (an ad service, not rebuilt here): the callbacks of a loading ad.
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);

    default void onError(Ad ad, AdError adError) {
    }

    default void onAdClicked(Ad ad) {
    }

    default void onLoggingImpression(Ad ad) {
    }
}
