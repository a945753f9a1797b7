package com.lanvonex.android.coremodule.util;

import javax.inject.Inject;

/** Hands the application's EventLogger to code that has no injector of its own. */
public class EventLoggerHolder {
    private EventLogger eventLogger;

    @Inject
    public EventLoggerHolder() {
    }

    public void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }
}
