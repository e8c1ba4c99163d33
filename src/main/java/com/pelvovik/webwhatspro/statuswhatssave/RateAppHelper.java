/*
 * Starts a view intent for the market link. Only when resolveActivity finds no handler is its data
 * switched to the https store page.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a package's page in the app store, or on the store's web site when no store app handles
 * market links.
 */
public class RateAppHelper {
    public static void open(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Null means no installed activity accepts the market intent.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }
}
