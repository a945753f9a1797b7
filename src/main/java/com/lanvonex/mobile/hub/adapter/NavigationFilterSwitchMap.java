/*
 * Assigns case numbers 1 to 5 to the PROGRAM, SERIES, DEFAULT, AVOD and EDITORIAL constants of
 * ListTeaserType.Kind, by ordinal. This happens once, at class initialization, for switch code
 * that branches on the resulting int.
 */
package com.lanvonex.mobile.hub.adapter;

import com.lanvonex.mobile.teaser.viewholder.ListTeaserType;

/**
 * Ordinal lookup used by switch statements over {@link FilterItemType}.
 */
public final class NavigationFilterSwitchMap {
    /**
     * There is one slot per ListTeaserType.Kind constant, so a Kind added to the enum but not
     * listed below reads 0.
     */
    public static final int[] $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$filter$item$FilterItemType = new int[ListTeaserType.Kind.values().length];

    static {
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$filter$item$FilterItemType[ListTeaserType.Kind.PROGRAM.ordinal()] = 1;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$filter$item$FilterItemType[ListTeaserType.Kind.SERIES.ordinal()] = 2;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$filter$item$FilterItemType[ListTeaserType.Kind.DEFAULT.ordinal()] = 3;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$filter$item$FilterItemType[ListTeaserType.Kind.AVOD.ordinal()] = 4;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$filter$item$FilterItemType[ListTeaserType.Kind.EDITORIAL.ordinal()] = 5;
    }
}
