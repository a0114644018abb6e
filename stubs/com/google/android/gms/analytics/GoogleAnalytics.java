package com.google.android.gms.analytics;

import android.content.Context;

// Stand-in for Google Analytics' GoogleAnalytics: hands out trackers, sends nothing.
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    // The tracker's configuration (an XML resource) is not read.
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
