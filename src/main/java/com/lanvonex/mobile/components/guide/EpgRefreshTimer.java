package com.lanvonex.mobile.components.guide;

import app.content.Clock;

/**
 * lastRefreshMillis starts at 0, so needsRefresh stays true until markRefreshed is called. reset
 * restores that state.
 */
public class EpgRefreshTimer {

    private final Clock clock;
    private long lastRefreshMillis;

    public EpgRefreshTimer(Clock clock) {
        this.clock = clock;
    }

    // A refresh is due once more than two hours have passed since the last one.
    public boolean needsRefresh() {
        return clock.getCurrentTimeMillis() - lastRefreshMillis > 7200000L;
    }

    public void reset() {
        lastRefreshMillis = 0;
    }

    public void markRefreshed() {
        lastRefreshMillis = clock.getCurrentTimeMillis();
    }
}
