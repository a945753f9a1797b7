/*
 * Translates ContentType constants into case numbers 1 to 10 through an int array indexed by
 * ordinal. The static block below fills it when the class is first initialized. Switch code looks
 * up a constant's ordinal here and branches on the number found.
 */
package com.lanvonex.mobile.hub.adapter;

import com.lanvonex.mobile.teaser.type.ContentType;

/**
 * Ordinal lookup used by switch statements over {@link SectionItemType}.
 */
public final class NavigationSectionSwitchMap {
    /**
     * The array length follows ContentType.values(), so it grows with the enum. Any constants not
     * named below keep slot value 0.
     */
    public static final int[] $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType = new int[ContentType.values().length];

    static {
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.PROGRAM.ordinal()] = 1;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.SERIES.ordinal()] = 2;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.AVOD.ordinal()] = 3;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.EDITORIAL.ordinal()] = 4;
        // Numbers follow the order of assignment, not ordinals, so EDITORIAL_COLLECTION gets 5
        // whatever its position in ContentType.
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.EDITORIAL_COLLECTION.ordinal()] = 5;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.VOD_MOVIE.ordinal()] = 6;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.VOD_SERIES.ordinal()] = 7;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.VOD_EPISODE.ordinal()] = 8;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.EXTERNAL_APP.ordinal()] = 9;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$section$item$SectionItemType[ContentType.EXTERNAL_CONTENT.ordinal()] = 10;
    }
}
