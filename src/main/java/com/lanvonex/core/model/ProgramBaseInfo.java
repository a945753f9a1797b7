package com.lanvonex.core.model;

/**
 * What the player shows about the content playing: EPG programs, recordings, VOD and AVOD items.
 * Content without a field keeps the default.
 */
public interface ProgramBaseInfo extends RecordableShow {
    String getImageToken();

    default String getSubtitle() {
        return null;
    }

    default String getLogo() {
        return null;
    }

    default Integer getEpisode() {
        return null;
    }

    default long getDurationInMillis() {
        return getEndInMillis() - getStartInMillis();
    }
}
