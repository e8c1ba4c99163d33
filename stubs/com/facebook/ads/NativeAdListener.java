// Stand-in for the ad SDK (an ad service, not rebuilt here): the callbacks of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    /** The ad's media has downloaded. */
    default void d(Ad ad) {
    }
}
