package com.google.android.gms.analytics;

// Stand-in for Google Analytics' Tracker; the app calls nothing on it.
public final class Tracker {

    Tracker() {
    }
}
