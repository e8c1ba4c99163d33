/*
 * Wraps the Audience Network SDK for the screens. init starts the SDK with the application
 * context. Each show method builds a fresh ad, attaches a listener and requests a load, so the ad
 * appears only later, from the load callback, after the method has returned. No ad object is kept
 * between calls, so nothing is reused and every call makes a new request.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * The ad placements, and the interstitial and banner that the screens ask for.
 */
public class AdManager {
    /**
     * Not final: each show method reads the current value only when it builds its ad, so a change
     * affects only later requests.
     */
    public static String primaryPlacementId = "interstitial_placement";
    public static String secondaryPlacementId = "native_placement";
    public static String tertiaryPlacementId = "native_banner_placement";

    public static void init(Context context) {
        // Whatever context the caller passes, the SDK is given its application context.
        AudienceNetworkAds.initialize(context.getApplicationContext());
    }

    /**
     * Loads a new interstitial on every call and shows it once it has loaded.
     */
    public static void showInterstitialAd(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, primaryPlacementId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // show runs only from the load callback, so nothing appears unless the load
                // succeeds.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Adds a native banner into the screen's banner_container once it has loaded.
     */
    public static void showBannerAd(final Activity activity) {
        final NativeBannerAd bannerAd = new NativeBannerAd(activity, tertiaryPlacementId);
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                ViewGroup container = activity.findViewById(R.id.banner_container);
                container.addView(NativeBannerAdView.render(activity, bannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        bannerAd.loadAd();
    }
}
