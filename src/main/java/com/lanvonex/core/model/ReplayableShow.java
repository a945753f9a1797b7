package com.lanvonex.core.model;

/**
 * A show that can be replayed until replayUntilInMillis, unless it is blacked out.
 */
public interface ReplayableShow extends DiscreteTimeShow {
    boolean isBlackout();

    long getReplayUntilInMillis();
}
