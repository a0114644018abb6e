package com.google.android.gms.analytics;

import android.content.Context;

// Stand-in for Google Analytics' GoogleAnalytics: hands out trackers, sends nothing.
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    // The tracker is configured from an XML resource (<integer|bool|string name="ga_…">value</…>).
    public Tracker newTracker(int configResId) {
        return new Tracker(context.getResources().getXml(configResId));
    }
}
