/*
 * Maps EpisodeAdapter.ViewType ordinals to case numbers: SVOD to 1 and VOD to 2, with 0 for any
 * other constant. The array length follows values().length.
 */
package com.lanvonex.mobile.seasonepisodes;

/**
 * Ordinal lookup table used by switch statements over {@link EpisodeItem.ContentType}.
 */
public final class TrailerTypeMap {
    public static final int[] $SwitchMap$com$lanvonex$mobile$components$hub$vod$series$episodes$adapter$EpisodeItem$ContentType = new int[EpisodeAdapter.ViewType.values().length];

    static {
        $SwitchMap$com$lanvonex$mobile$components$hub$vod$series$episodes$adapter$EpisodeItem$ContentType[EpisodeAdapter.ViewType.SVOD.ordinal()] = 1;
        $SwitchMap$com$lanvonex$mobile$components$hub$vod$series$episodes$adapter$EpisodeItem$ContentType[EpisodeAdapter.ViewType.VOD.ordinal()] = 2;
    }
}
