// Stand-in for Google Analytics for Android (com.google.android.gms.analytics), not the library itself.
// It sends nothing; it only keeps the app-wide opt-out switch.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private volatile boolean appOptOut;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the given tracking id; the stand-in's trackers send nothing. */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    public void setAppOptOut(boolean optOut) {
        this.appOptOut = optOut;
    }
}
