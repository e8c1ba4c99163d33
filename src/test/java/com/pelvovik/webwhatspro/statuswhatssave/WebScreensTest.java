/*
 * Robolectric tests of the two WebView screens, read through the WebView shadow's last loaded URL
 * and its WebViewClient. The web client screen loads a fixed address with JavaScript and DOM
 * storage on and with a user agent that lacks "Mobile", and it keeps every link inside the view.
 * The privacy policy screen keeps web links, hands other schemes to an ACTION_VIEW intent, shows
 * load errors as a toast, and leaves through its back arrow or its home button.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    @Test
    public void webClientLoadsInADesktopWebViewThatKeepsItsLinks() {
        Pelvovik_WhatsWeb_Activity_ activity = Robolectric.setupActivity(Pelvovik_WhatsWeb_Activity_.class);
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://web.whatsapp.com/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // With no "Mobile" in the user agent, the page is asked for as by a desktop browser.
        assertFalse(webView.getSettings().getUserAgentString().contains("Mobile"));
        // False tells the WebView to load the link itself.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://web.whatsapp.com/chat"));
    }

    @Test
    public void privacyPolicyKeepsWebLinksSendsOtherSchemesOutAndToastsErrors() {
        Pelvovik_App_PP_Activity_ activity = Robolectric.setupActivity(Pelvovik_App_PP_Activity_.class);
        WebView webView = activity.findViewById(R.id.billion_mWebview_);
        assertEquals("https://privacy.example/policy", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(webView, "http://privacy.example/terms"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:policy@privacy.example"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:policy@privacy.example", mail.getDataString());
        // From here Robolectric throws ActivityNotFoundException for an intent that no activity
        // resolves, so the next call expects the client to catch it and still report the link as
        // handled.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "unhandled:link"));

        // Uses the four-argument callback; the toast is expected to show the description passed
        // in.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://privacy.example/policy");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyBackArrowClosesAndHomeReturnsToMainHome() {
        Pelvovik_App_PP_Activity_ activity = Robolectric.setupActivity(Pelvovik_App_PP_Activity_.class);
        activity.findViewById(R.id.home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Pelvovik_Main_Home_Activity_.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP is expected, so an existing home screen is brought back rather than stacked
        // again.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());

        // A fresh instance is needed, since the first one is already finishing.
        Pelvovik_App_PP_Activity_ again = Robolectric.setupActivity(Pelvovik_App_PP_Activity_.class);
        again.findViewById(R.id.back_arrow).performClick();
        assertTrue(again.isFinishing());
    }
}
