/*
 * Application class that installs MultiDex before anything else runs, initializes
 * AudienceNetworkAds at startup and keeps itself in a static field.
 */
package com.pelvovik.webwhatspro.statuswhatssave;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;

public class Pelvovik_WhatsApp_ extends Application {

    private static Pelvovik_WhatsApp_ instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, right after super, so classes in secondary
        // dex files can be loaded before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        instance = this;
    }
}
