/*
 * Drives the launch flow inside a test. It sets up the launcher activity, runs the main looper,
 * prints the screen's texts, presses OK on any showing SweetAlert dialog, and waits three
 * simulated seconds for delayed starts. It then follows the next started intent. Intents without a
 * component are printed by action and skipped. The loop ends when a screen starts nothing further.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;
import mediastore.MediaStoreProvider;

/**
 * The start command (see README): runs the app in Robolectric as a user starts it, from its
 * manifest's LAUNCHER activity, following each activity started, and prints every screen reached
 * with its visible texts. With -Dnetwork=off the device has no network.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static void printTexts(View view) {
        // isShown drops views that are hidden themselves or under a hidden parent; empty texts are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("    " + ((TextView) view).getText());
        }
        // Depth-first, so texts print in layout order, each child's subtree before its next
        // sibling.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application " + app.getClass().getName());
        // Registers MediaStoreProvider under the media authority, so media store calls made by the
        // screens resolve during the run.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        if ("off".equals(System.getProperty("network"))) {
            // Every network reports disconnected, so the app's connectivity checks see none.
            for (NetworkInfo network : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
                shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
            }
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // Only intents with a component reach here. asSubclass throws ClassCastException if
            // the class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and becoming visible.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen " + screen.getSimpleName() + ":");
            printTexts(activity.getWindow().getDecorView());
            // The latest dialog may belong to an earlier screen; the isShowing check keeps an
            // already dismissed one from being pressed again.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof SweetAlertDialog && dialog.isShowing()) {
                System.out.println("  Dialog:");
                printTexts(dialog.getWindow().getDecorView());
                System.out.println("  OK pressed");
                dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            }
            // Runs tasks posted with delays up to three seconds, which may start the next screen
            // or finish this one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            if (activity.isFinishing()) {
                System.out.println("  (closed)");
            }
            // getNextStartedActivity removes the intent from the queue, so each one is followed
            // once.
            intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                System.out.println("  asks the system: " + intent.getAction());
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }
}
