/*
 * Loads the web client in a WebView set up for a script-driven page: JavaScript and DOM storage
 * are on, the user agent is replaced, and a plain WebViewClient handles navigation.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The messenger's web client in a WebView that keeps its links inside. The web client turns mobile
 * browsers away, so the WebView presents itself as a desktop browser.
 */
public class Pelvovik_WhatsWeb_Activity_ extends AppCompatActivity {
    static final String WEB_CLIENT_URL = "https://web.whatsapp.com/";
    static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pelvovik_activity_whatsweb_);
        WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The page's localStorage and sessionStorage stay off without this.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(DESKTOP_USER_AGENT);
        // Without any client set, link loads would go to an outside app. The default client keeps
        // them here.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WEB_CLIENT_URL);
    }
}
