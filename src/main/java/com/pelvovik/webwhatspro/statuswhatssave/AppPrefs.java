/*
 * Keeps one flag in the private preferences file app_prefs. getInstance builds a new wrapper on
 * each call, but every wrapper reads the same file.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: whether the user has chosen to rate the app.
 */
public class AppPrefs {
    private static final String RATE_APP = "rate_app";
    private final SharedPreferences preferences;

    private AppPrefs(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public boolean isRateApp() {
        // False until setRateApp has stored a value.
        return preferences.getBoolean(RATE_APP, false);
    }

    public void setRateApp(boolean rateApp) {
        // apply updates the in-memory value at once, so a following isRateApp sees it.
        preferences.edit().putBoolean(RATE_APP, rateApp).apply();
    }
}
