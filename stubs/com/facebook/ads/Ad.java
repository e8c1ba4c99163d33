// Stand-in for the ad SDK (an ad service, not rebuilt here): an ad that loads without fetching
// anything. Loading posts the loaded callback on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class Ad {
    final String placementId;
    private AdListener listener;
    private boolean loaded;

    Ad(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds on the next main-looper turn and never calls onError, unlike the SDK, which
     * fetches the ad over the network.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(Ad.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A plain view labelled as an ad, heightDp high. */
    static View render(Context context, Ad ad, int heightDp) {
        TextView view = new TextView(context);
        view.setText("Ad (" + ad.placementId + ")");
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (heightDp * context.getResources().getDisplayMetrics().density)));
        return view;
    }
}
