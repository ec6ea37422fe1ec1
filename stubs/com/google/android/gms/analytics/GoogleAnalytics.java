// Stand-in for Google Analytics: sends nothing anywhere; hands out trackers that keep their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static final GoogleAnalytics sInstance = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return sInstance;
    }

    /** The tracker's configuration resource is not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
