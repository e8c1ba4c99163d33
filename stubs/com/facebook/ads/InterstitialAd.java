// Stand-in for the ad SDK (an ad service, not rebuilt here): a full-screen ad whose show is only
// logged.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show() {
        Log.i("InterstitialAd", "shown: " + placementId);
    }
}
