// Stand-in for the ad SDK (an ad service, not rebuilt here): the callbacks of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    default void onMediaDownloaded(Ad ad) {
    }
}
