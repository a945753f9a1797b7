// Stand-in for the Adjust SDK (com.adjust.sdk), not the SDK itself.
// It sends nothing: events are dropped, and only the enabled switch is kept.
package com.adjust.sdk;

public final class Adjust {

    private static volatile boolean enabled = true;

    private Adjust() {
    }

    /** Drops the event: the stand-in sends nothing. */
    public static void trackEvent(AdjustEvent event) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void setEnabled(boolean enabled) {
        Adjust.enabled = enabled;
    }
}
