/*
 * Builds a lookup table from each CastStreamType ordinal to a fixed case number between 1 and 8.
 */
package app.cast.deserialize;

import com.lanvonex.cast.api.model.CastStreamType;

/**
 * Maps the ordinal of each {@link CastStreamType} to the case index used when switching over it.
 */
public final class CastStreamTypeMap {
    /**
     * Sized to all constants; a constant not assigned below keeps the array default 0. For
     * example, Live maps to 1 and Unknown to 8.
     */
    public static final int[] STREAM_TYPE_SWITCH_MAP = new int[CastStreamType.values().length];

    static {
        STREAM_TYPE_SWITCH_MAP[CastStreamType.Live.ordinal()] = 1;
        STREAM_TYPE_SWITCH_MAP[CastStreamType.Recording.ordinal()] = 2;
        STREAM_TYPE_SWITCH_MAP[CastStreamType.Avod.ordinal()] = 3;
        STREAM_TYPE_SWITCH_MAP[CastStreamType.Replay.ordinal()] = 4;
        STREAM_TYPE_SWITCH_MAP[CastStreamType.Timeshift.ordinal()] = 5;
        STREAM_TYPE_SWITCH_MAP[CastStreamType.VodMovie.ordinal()] = 6;
        STREAM_TYPE_SWITCH_MAP[CastStreamType.VodEpisode.ordinal()] = 7;
        STREAM_TYPE_SWITCH_MAP[CastStreamType.Unknown.ordinal()] = 8;
    }
}
