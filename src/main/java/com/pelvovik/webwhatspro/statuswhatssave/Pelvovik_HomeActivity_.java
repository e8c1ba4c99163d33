/*
 * Status-saver hub that hides the title and action bar and initializes AdManager. It then loads a
 * native banner ad, which is added to fb_native_banner_container once it arrives. Three layouts
 * open the recent stories, saved stories and usage screens. Each one starts its screen with
 * NEW_TASK and CLEAR_TOP and then finishes this activity. The first two also show an interstitial
 * after the new screen is started.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_.RecentStoriesActivityWhatsChat;
import com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_.SavedStoriesActivityWhatsChat;
import com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_.UseAppActivityWhatsChat;

public class Pelvovik_HomeActivity_ extends AppCompatActivity {
    LinearLayout todayLayout, prevStoriesLayout,useAppLayout;
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, because the platform requires
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getSupportActionBar().hide();
        setContentView(R.layout.pelvovik_activity_home_);
        AdManager.init(this);
        // Native banner ad shown in fb_native_banner_container

        nativeBannerAd = new NativeBannerAd(this, AdManager.tertiaryPlacementId);
        // Only onAdLoaded has a body, so a failed load leaves the banner container empty.
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                // Render the native banner ad into its container
                View adView = NativeBannerAdView.render(Pelvovik_HomeActivity_.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                LinearLayout bannerContainer = findViewById(R.id.fb_native_banner_container);
                // The rendered view is appended to the container without clearing it first.
                bannerContainer.addView(adView);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // load the ad
        nativeBannerAd.loadAd();


        todayLayout = findViewById(R.id.ll_today);
        prevStoriesLayout = findViewById(R.id.ll_prev);
        useAppLayout = findViewById(R.id.ll_use);

        todayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Pelvovik_HomeActivity_.this, RecentStoriesActivityWhatsChat.class);
                // CLEAR_TOP removes any activities above an existing instance of the target, and
                // this screen finishes itself afterwards.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                AdManager.showInterstitialAd(getApplicationContext());
                finish();
            }
        });
        prevStoriesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Pelvovik_HomeActivity_.this, SavedStoriesActivityWhatsChat.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The saved-stories screen gets the extra "callingactivity" set to "maincall" so
                // it can tell where it was opened from.
                i.putExtra("callingactivity", "maincall");
                startActivity(i);
                AdManager.showInterstitialAd(getApplicationContext());
                finish();
            }
        });
        useAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Pelvovik_HomeActivity_.this, UseAppActivityWhatsChat.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // The usage screen opens without an interstitial, unlike the other two.
                finish();
            }
        });
    }

}
