package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

// Counts clicks so that an interstitial ad is shown every "limit" clicks.
public class ClickCounter {
    /**
     * Shared by every adapter that uses it. The counter starts at 1 and resets to 1, so with a
     * limit of 5 the ad shows on clicks 5, 10, 15 and so on.
     */
    public static int limit = 5;
    public static int counter = 1;
}
