package com.lanvonex.core.model;

/**
 * A show that can be recorded, alone or as part of its series.
 */
public interface RecordableShow extends DiscreteTimeShow {
    long getProgramId();

    int getSeriesId();

    String getCid();

    String getTitle();

    String getEpisodeTitle();

    boolean isSeriesRecordingEligible();
}
