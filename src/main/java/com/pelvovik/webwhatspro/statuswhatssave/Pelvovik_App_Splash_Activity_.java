/*
 * Shows a splash screen with two animated text views, then decides where to go based on
 * connectivity. When any network is connected, the opening of the main home screen is posted 3
 * seconds later and the splash finishes itself. Otherwise a warning dialog appears whose only
 * button closes the splash. The animations use the static appContext, which onCreate must set
 * before starting them. onDestroy cancels the pending start and clears every static field.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Pelvovik_App_Splash_Activity_ extends AppCompatActivity {
    private Handler handler;
    /**
     * These static fields hold the current activity and its views between onCreate and onDestroy.
     */
    private static Animation currentAnimation;
    private static Context appContext;
    private static TextView topText;
    private static TextView bottomText;


    /**
     * The top and bottom helpers differ only in the animation resource they load.
     */
    private static void startTopAnimation(final View view) {
        currentAnimation = AnimationUtils.loadAnimation(appContext,R.anim.holder_top_fast);
        view.startAnimation(currentAnimation);
        currentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the animation ends, the listener detaches itself and the view drops the
                // finished animation.
                animation.setAnimationListener(null);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private static void startBottomAnimation(final View view) {
        currentAnimation = AnimationUtils.loadAnimation(appContext,R.anim.holder_bottom_fast);
        view.startAnimation(currentAnimation);
        currentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager or a
     * null network list counts as no network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();

            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pelvovik_app_activity_splash_);
        // appContext has to be set first, because both animation helpers load their resources
        // through it.
        appContext = this;
        topText = findViewById(R.id.texTop);
        bottomText = findViewById(R.id.textBottom);
        startTopAnimation(topText);
        startBottomAnimation(bottomText);
        handler = new Handler();
        try {
            // An exception in this block is only printed. If it happens before postDelayed or
            // show, nothing is scheduled and the splash stays open.
            if (isNetworkAvailable()) {
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // This method will be executed once the timer is over
                        // Start your app main activity
                        Intent i = new Intent(Pelvovik_App_Splash_Activity_.this, Pelvovik_Main_Home_Activity_.class);
                        startActivity(i);

                        // close this activity
                        finish();
                    }
                }, 3000);
            } else {
                SweetAlertDialog mSweetAlertDialog;
                mSweetAlertDialog = new SweetAlertDialog(Pelvovik_App_Splash_Activity_.this, SweetAlertDialog.WARNING_TYPE);
                // Touches outside the dialog do not dismiss it, so OK is the only way to leave.
                mSweetAlertDialog.setCanceledOnTouchOutside(false);
                mSweetAlertDialog.setTitleText("OOps!")
                        .setContentText("Network Not Available! Please Check your Internet Connection!!")
                        .setConfirmText("OK")
                        .showCancelButton(false)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // OK closes the dialog and finishes the splash, so without a
                                // network the app goes no further.
                                sDialog.cancel();
                                finish();
                            }
                        })
                        .show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // A splash that is gone opens no main home, and the static fields let go of it.
        handler.removeCallbacksAndMessages(null);
        currentAnimation = null;
        appContext = null;
        topText = null;
        bottomText = null;
        super.onDestroy();
    }

}
