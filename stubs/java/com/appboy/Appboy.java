// Stand-in for the Appboy (Braze) SDK (com.appboy), not the SDK itself.
// It records nothing and sends nothing; it only keeps the current user so that callers get one.
package com.appboy;

import android.content.Context;

import com.appboy.configuration.AppboyConfig;

public class Appboy {

    private static Appboy instance;

    private AppboyUser currentUser = new AppboyUser(null);

    private Appboy() {
    }

    /** Accepts the configuration; the stand-in has nothing to configure. */
    public static void configure(Context context, AppboyConfig config) {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    /** Makes {@code userId} the current user unless it already is. */
    public synchronized void changeUser(String userId) {
        if (userId == null ? currentUser.getUserId() != null : !userId.equals(currentUser.getUserId())) {
            currentUser = new AppboyUser(userId);
        }
    }

    public synchronized AppboyUser getCurrentUser() {
        return currentUser;
    }

    /** Drops the event: the stand-in sends nothing. */
    public void logCustomEvent(String eventName) {
    }
}
