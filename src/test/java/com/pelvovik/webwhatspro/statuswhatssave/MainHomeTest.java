/*
 * Tests the main home screen: its permission request, its ads and its three entries. It also tests
 * the Back flow. Back offers rate-or-exit until AppPrefs holds the rating; after that it shows the
 * screen's own exitDialog. start and pressBack run the main looper after each step, so posted work
 * and dialogs exist before the asserts.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {
    /**
     * The https page is expected because the test package manager has no market handler unless a
     * test adds one.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.pelvovik.webwhatspro.statuswhatssave";

    private static Pelvovik_Main_Home_Activity_ start() {
        Pelvovik_Main_Home_Activity_ home = Robolectric.setupActivity(Pelvovik_Main_Home_Activity_.class);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static AlertDialog pressBack(Pelvovik_Main_Home_Activity_ home) {
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog just shown by Back; the cast expects an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** AlertDialog hands a button's click on through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithPermissionRequestEntriesAndAds() {
        Pelvovik_Main_Home_Activity_ home = start();
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        View nativeAd = home.findViewById(R.id.master_native_ad_container);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(1, ((ViewGroup) nativeAd).getChildCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.nativebanner_ad_fb)).getChildCount());

        // entries and screens are paired by index, and each click's started intent is taken from
        // the queue in turn.
        int[] entries = {R.id.rlwhatsweb, R.id.rlstatus, R.id.privacypolicy};
        Class<?>[] screens = {Pelvovik_WhatsWeb_Activity_.class, Pelvovik_HomeActivity_.class, Pelvovik_App_PP_Activity_.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void firstBackOffersRateOrExitAndExitCloses() {
        Pelvovik_Main_Home_Activity_ home = start();
        AlertDialog dialog = pressBack(home);
        // Before rating, Back shows a separate rate-or-exit dialog, not exitDialog.
        assertNotSame(home.exitDialog, dialog);
        click(dialog, Dialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        // Exiting leaves the rate flag false.
        assertFalse(AppPrefs.getInstance(home).isRateApp());
    }

    @Test
    public void rateIsRememberedSoTheNextBackShowsTheExitDialogWithItsAd() {
        Pelvovik_Main_Home_Activity_ home = start();
        click(pressBack(home), Dialog.BUTTON_POSITIVE);
        assertTrue(AppPrefs.getInstance(home).isRateApp());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The fallback page, since no market handler is registered in this test.
        assertEquals(STORE_PAGE, store.getDataString());
        assertTrue(home.isFinishing());

        // A new activity reads the stored flag, so the rating carries over to it.
        Pelvovik_Main_Home_Activity_ again = start();
        AlertDialog exit = pressBack(again);
        // Once the rating is stored, Back shows the screen's own exitDialog.
        assertSame(again.exitDialog, exit);
        assertEquals(1, ((ViewGroup) again.exitDialogView.findViewById(R.id.native_ad_fb)).getChildCount());
        click(exit, Dialog.BUTTON_POSITIVE);
        // The positive button keeps the screen open; only the negative one, pressed next, closes
        // it.
        assertFalse(again.isFinishing());
        click(pressBack(again), Dialog.BUTTON_NEGATIVE);
        assertTrue(again.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAppWhenOneHandlesMarketLinks() {
        Pelvovik_Main_Home_Activity_ home = start();
        ComponentName store = new ComponentName("store.app", "store.app.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        // An activity with a market-scheme view filter makes resolveActivity find a handler, so
        // open keeps the market link.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(store, filter);

        RateAppHelper.open(home, "some.app");
        assertEquals("market://details?id=some.app", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
