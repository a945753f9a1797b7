// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), not the library itself.
// It sends nothing: log lines and exceptions are dropped, and only the collection switch is kept.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }
}
