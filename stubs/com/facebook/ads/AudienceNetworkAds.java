// Stand-in for the ad SDK (an ad service, not rebuilt here): its start-up call. Nothing is fetched.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    /** Starts the SDK: the stand-in only logs it. */
    public static void initialize(Context context) {
        Log.i("AdSdk", "initialized for " + context.getPackageName());
    }
}
