// Stand-in for the ad SDK (an ad service, not rebuilt here): a native banner ad.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends Ad {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
