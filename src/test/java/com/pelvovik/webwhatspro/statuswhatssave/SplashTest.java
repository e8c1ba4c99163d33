/*
 * Robolectric tests of the splash screen's two paths. With a network, the screen fills both texts
 * and, after three seconds of main-looper time, starts Pelvovik_Main_Home_Activity_ and finishes.
 * With every network disconnected, it shows a SweetAlertDialog instead, no timer moves it on, and
 * it closes only when the dialog's confirm button is pressed.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void withNetworkShowsBothTextsThenOpensMainHomeAfterThreeSeconds() {
        Pelvovik_App_Splash_Activity_ splash = Robolectric.setupActivity(Pelvovik_App_Splash_Activity_.class);
        assertTrue(((TextView) splash.findViewById(R.id.texTop)).getText().length() > 0);
        assertTrue(((TextView) splash.findViewById(R.id.textBottom)).getText().length() > 0);

        // Nothing starts before the fake clock moves.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // idleFor advances the paused main looper's clock by three seconds and runs what was
        // posted to run within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Pelvovik_Main_Home_Activity_.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkWarnsAndOkClosesTheApp() {
        // Every known network is set disconnected before the activity is created, so its
        // connectivity check sees none.
        for (NetworkInfo network : RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Pelvovik_App_Splash_Activity_ splash = Robolectric.setupActivity(Pelvovik_App_Splash_Activity_.class);

        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("OOps!", dialog.getTitleText());
        // Even well past the three-second delay, nothing starts while the warning is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(splash.isFinishing());
    }
}
