// Stand-in for Firebase Analytics (com.google.firebase.analytics), not the library itself.
// It sends nothing: the events logged while collection is enabled are kept in memory (a copy of their
// parameters, readable through loggedEvents), and the collection switch is kept.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private volatile boolean collectionEnabled = true;

    private final List<String> names = new ArrayList<>();
    private final List<Bundle> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Keeps the event while collection is enabled: the stand-in sends nothing. */
    public synchronized void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            names.add(name);
            events.add(params == null ? new Bundle() : new Bundle(params));
        }
    }

    /** Stand-in only: the parameters of the events logged so far under name, in order. */
    public synchronized List<Bundle> loggedEvents(String name) {
        List<Bundle> found = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) {
                found.add(events.get(i));
            }
        }
        return found;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";

        protected Event() {
        }
    }

    public static class Param {
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";

        protected Param() {
        }
    }
}
