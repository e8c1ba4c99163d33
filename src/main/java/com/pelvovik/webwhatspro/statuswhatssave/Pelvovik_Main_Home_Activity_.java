/*
 * Main menu with buttons for the web screen, the status hub and the privacy policy; the first two
 * show an interstitial before opening. onCreate requests runtime permissions, loads a native ad
 * and a native banner ad, and builds an exit dialog with its own native ad. Back presses depend on
 * the stored rate flag. Once it is set, the prebuilt exit dialog is shown and its ad is loaded on
 * demand. Otherwise a rate-or-exit dialog appears. Choosing rate sets the flag, so later back
 * presses use the exit dialog. onCreate must finish before any back press, because onBackPressed
 * uses appPrefs, exitDialog and exitDialogNativeAd.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.pelvovik.webwhatspro.statuswhatssave.dialog.ExitDialogFactory;
import com.pelvovik.webwhatspro.statuswhatssave.listener.ExitDialogListener;

public class Pelvovik_Main_Home_Activity_ extends AppCompatActivity {
  private NativeAd exitDialogNativeAd;
  private NativeBannerAd nativeBannerAd;
  RelativeLayout whatsWebLayout, statusLayout;

  protected AppPrefs appPrefs;

  public void loadNativeAd(final Activity activity) {

    final LinearLayout container = activity.findViewById(R.id.master_native_ad_container);
    /* AudienceNetwork Implementation */
    final NativeAd nativeAd = new NativeAd(activity, AdManager.secondaryPlacementId);
    nativeAd.setAdListener(new NativeAdListener() {
      @Override
      public void onAdLoaded(Ad ad) {
        // The check makes sure the callback belongs to the ad created in this call. The container
        // is emptied before the new view is added, so loading again replaces the old ad.
        if (ad == nativeAd) {
          // Render Ad into View
          container.setVisibility(View.VISIBLE);
          View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
          container.removeAllViews();
          container.addView(adView);
        }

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
    nativeAd.loadAd();
  }

  public void requestStoragePermissions() {
    // Runtime permission requests exist only from API 23, so older versions get no prompt. Request
    // code 123 identifies this request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //Runtime Permissions if required
      // ask for permissions here
      requestPermissions(
              new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                      android.Manifest.permission.READ_PHONE_STATE,
                      android.Manifest.permission.ACCESS_COARSE_LOCATION},
              123);
    }
  }

  View exitDialogView;
  AlertDialog.Builder exitDialogBuilder;
  AlertDialog exitDialog;

  @Override
  public void onBackPressed() {
    if (appPrefs.isRateApp()) {
      // The exit ad is loaded only here, on the first back press. Its listener, set in onCreate,
      // fills the dialog if the ad arrives while the dialog is open.
      if (!exitDialogNativeAd.isAdLoaded()) {
        exitDialogNativeAd.loadAd();
      }
      exitDialog.show();
    } else {
      // A fresh dialog comes from the factory on each back press until the user chooses to rate.
      ExitDialogFactory.create(this, new ExitDialogListener() {
        @Override
        public void onExit(Dialog dialog) {
          dialog.dismiss();
          finish();
        }

        @Override
        public void onRateApp(Dialog dialog) {
          // The flag is saved before the store page opens, so from then on back presses show the
          // exit dialog.
          appPrefs.setRateApp(true);
          RateAppHelper.open(Pelvovik_Main_Home_Activity_.this, getPackageName());
          dialog.dismiss();
          finish();
        }
      }).show();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pelvovik_app_activity_main_);
    requestStoragePermissions();

    // appPrefs is set here and is read in onBackPressed.
    appPrefs = AppPrefs.getInstance(this);
    loadNativeAd(Pelvovik_Main_Home_Activity_.this);
    Button pp = findViewById(R.id.privacypolicy);
    whatsWebLayout = findViewById(R.id.rlwhatsweb);
    whatsWebLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AdManager.showInterstitialAd(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), Pelvovik_WhatsWeb_Activity_.class));
      }
    });
    statusLayout = findViewById(R.id.rlstatus);
    statusLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AdManager.showInterstitialAd(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), Pelvovik_HomeActivity_.class));
      }
    });
    pp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AdManager.showInterstitialAd(Pelvovik_Main_Home_Activity_.this);
        startActivity(new Intent(Pelvovik_Main_Home_Activity_.this, Pelvovik_App_PP_Activity_.class));
      }
    });
    // This ad is only created here; loadAd is first called from onBackPressed.
    exitDialogNativeAd = new NativeAd(this, AdManager.secondaryPlacementId);
    // Exit dialog that shows a native ad
    exitDialogBuilder = new AlertDialog.Builder(this);
    // The dialog layout is inflated once and kept in a field, so the exit ad listener can find
    // native_ad_fb inside it later.
    exitDialogView = getLayoutInflater().inflate(R.layout.pelvovik_pro_exit_dialog_, null);

    exitDialogBuilder.setView(exitDialogView);
    // The positive button is labeled "NO", shows an interstitial and only closes the dialog.
    exitDialogBuilder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        AdManager.showInterstitialAd(getApplicationContext());
        dialog.cancel();
      }
    });
    // The negative button is labeled "YES" and finishes the activity.
    exitDialogBuilder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        finish();
      }
    });

    // Create the alert dialog
    exitDialog = exitDialogBuilder.create();

    // Render the native ad into the exit dialog
    exitDialogNativeAd.setAdListener(new NativeAdListener() {

      @Override
      public void onAdLoaded(Ad ad) {
        // Render the ad here!
        View adView = NativeAdView.render(Pelvovik_Main_Home_Activity_.this, exitDialogNativeAd, NativeAdView.Type.HEIGHT_300);
        // Add to the layout
        LinearLayout nativeAdContainer = exitDialogView.findViewById(R.id.native_ad_fb);
        // Add ad to container
        nativeAdContainer.addView(adView);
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

    // The banner ad uses the tertiary placement and is loaded right away, unlike the exit dialog
    // ad.
    nativeBannerAd = new NativeBannerAd(this, AdManager.tertiaryPlacementId);
    nativeBannerAd.setAdListener(new NativeAdListener() {

      @Override
      public void onAdLoaded(Ad ad) {
        View adView = NativeBannerAdView.render(Pelvovik_Main_Home_Activity_.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
        // Add the ad view to your activity layout
        LinearLayout bannerContainer = findViewById(R.id.nativebanner_ad_fb);
        // The rendered banner is appended to nativebanner_ad_fb without clearing the container
        // first.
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

// Request an ad
    nativeBannerAd.loadAd();

  }
}
