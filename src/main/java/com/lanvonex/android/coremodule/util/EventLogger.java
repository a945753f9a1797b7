package com.lanvonex.android.coremodule.util;

import javax.inject.Inject;

import d.e.coroutines.Logger;

/** Logs the app's and the activities' lifecycle events. */
public class EventLogger {
    private static final String TAG = "EventLogger";

    @Inject
    public EventLogger() {
    }

    public void log(String message) {
        Logger.d(TAG, message);
    }
}
