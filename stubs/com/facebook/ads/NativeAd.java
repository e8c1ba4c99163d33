// Stand-in for the ad SDK (an ad service, not rebuilt here): a native ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends Ad {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
