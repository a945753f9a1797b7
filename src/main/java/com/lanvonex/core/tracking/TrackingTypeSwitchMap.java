/*
 * Maps ListingLayout.GRID, by ordinal, to case 1; every other ListingLayout value stays 0 and
 * matches no case.
 */
package com.lanvonex.core.tracking;

public final class TrackingTypeSwitchMap {
    public static final int[] $SwitchMap$com$lanvonex$core$tracking$TrackingType = new int[ListingLayout.values().length];

    static {
        $SwitchMap$com$lanvonex$core$tracking$TrackingType[ListingLayout.GRID.ordinal()] = 1;
    }
}
