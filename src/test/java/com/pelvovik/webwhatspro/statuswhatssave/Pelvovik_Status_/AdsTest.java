/*
 * Tests the ads. Each interstitial request shows once loaded, counted by log entries. The
 * how-to-use screen adds one banner and its back button returns to the status menu. The click
 * counter shows an interstitial on its fifth counted click and starts again at 1.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelvovik.webwhatspro.statuswhatssave.AdManager;
import com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_HomeActivity_;
import com.pelvovik.webwhatspro.statuswhatssave.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static int interstitialsShown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Each shown interstitial is expected to leave one log entry under this tag. The count is
        // cumulative over the test.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void everyRequestShowsAnInterstitialOnceLoaded() {
        AdManager.showInterstitialAd(RuntimeEnvironment.getApplication());
        AdManager.showInterstitialAd(RuntimeEnvironment.getApplication());
        // Two calls build two separate ads, and each shows once loaded.
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void howToUseShowsItsBannerAndBackReturnsToTheStatusMenu() {
        UseAppActivityWhatsChat activity = Robolectric.setupActivity(UseAppActivityWhatsChat.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());

        activity.findViewById(R.id.backbtn).performClick();
        assertEquals(Pelvovik_HomeActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyFifthCountedClickShowsAnInterstitialAndStartsTheCountAgain() throws IOException {
        StatusStoriesTest.write(ImagesFragment.STATUS_FOLDER, "a.mp4");
        RecentStoriesActivityWhatsChat activity = StatusStoriesTest.todaysStories();
        RecyclerView grid = StatusStoriesTest.grid(activity);
        // Starting at 1, four clicks raise the counter to 5 with no ad. The fifth click shows one
        // and sets the counter back to 1.
        ClickCounter.counter = 1;
        // Taken after the screen is set up, so ads shown while it opened are not counted.
        int before = interstitialsShown();
        for (int click = 1; click <= 4; click++) {
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        assertEquals(before, interstitialsShown());
        assertEquals(5, ClickCounter.counter);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(before + 1, interstitialsShown());
        assertEquals(1, ClickCounter.counter);
    }
}
