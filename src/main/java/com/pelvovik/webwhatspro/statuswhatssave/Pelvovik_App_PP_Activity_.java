package com.pelvovik.webwhatspro.statuswhatssave;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows the privacy policy page in a WebView, with a back arrow and a home button.
 */
public class Pelvovik_App_PP_Activity_ extends AppCompatActivity {
    private WebView webView;
    ImageView backArrow;
    Button homeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pelvovik_app_pp_activity_);
        AdManager.init(this);
        backArrow = findViewById(R.id.back_arrow);
        homeButton = findViewById(R.id.home);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.showInterstitialAd(Pelvovik_App_PP_Activity_.this);
                Intent i = new Intent(getApplicationContext(), Pelvovik_Main_Home_Activity_.class);
                // SINGLE_TOP plus CLEAR_TOP reuses an existing main-home instance and removes the
                // activities above it, instead of stacking a new copy.
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        //get the Webview from the layout
        webView = (WebView) findViewById(R.id.billion_mWebview_);
        //Enable Javascript
        WebSettings webSettings = webView.getSettings();
        // The loaded page may run scripts and open windows from script.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        webView.loadUrl("https://privacy.example/policy");
    }

    class PrivacyWebViewClient extends WebViewClient {
        final Pelvovik_App_PP_Activity_ activity;

        PrivacyWebViewClient(Pelvovik_App_PP_Activity_ activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView v, String url) {
            // Only http and https links stay inside the WebView. Every other scheme is handed to
            // the system as an ACTION_VIEW intent (nothing opens when no app takes it), and
            // returning true stops the WebView loading it.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // Regular web links load inside the WebView
                return false;
            } else {
                // Other schemes - we'll make an ACTION_VIEW to handle them
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this scheme, so the link opens nothing
                }
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {
            // The WebView's error description is shown as a long toast.
            Toast toast = Toast.makeText(activity, description, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
