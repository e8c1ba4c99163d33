// Stand-in for the ad SDK (an ad service, not rebuilt here): renders a native banner ad as a plain
// view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        // Type ignored; draws only a label.
        return Ad.render(context, ad, 100);
    }
}
