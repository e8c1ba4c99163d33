// Stand-in for the ad SDK (an ad service, not rebuilt here): renders a native ad as a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd ad, Type type) {
        // Type is ignored; only a label is drawn.
        return Ad.render(context, ad, 300);
    }
}
