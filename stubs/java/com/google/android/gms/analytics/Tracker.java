// Stand-in for Google Analytics for Android (com.google.android.gms.analytics), not the library itself.
// Hits handed to send() are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private volatile String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Drops the hit: the stand-in sends nothing. */
    public void send(Map<String, String> params) {
    }
}
