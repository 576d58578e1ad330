// Stand-in for Google Analytics (play-services-analytics, not served): com.google.android.gms.analytics.GoogleAnalytics.
// Trackers keep what they are given; nothing leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {}

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured by the XML resource configResId (the id is only kept). */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
