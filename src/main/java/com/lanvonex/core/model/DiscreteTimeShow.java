package com.lanvonex.core.model;

/**
 * A show with a fixed start and end, in milliseconds.
 */
public interface DiscreteTimeShow {
    long getStartInMillis();

    long getEndInMillis();
}
