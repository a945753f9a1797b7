/*
 * Holds a table that turns each TeaserType constant listed below into a case number from 1 to 9.
 * The table is filled once, when the class is initialized, so switch code can branch on a small
 * int found at the constant's ordinal.
 */
package com.lanvonex.mobile.content.type;

/**
 * Ordinal lookup used by switch statements over {@link ContentType}.
 */
public final class ContentTypeSwitchMap {
    /**
     * There is one slot per TeaserType constant. Slots not assigned below keep the int default 0,
     * which no listed constant receives.
     */
    public static final int[] $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType = new int[TeaserType.values().length];

    static {
        // Ordinals are read during initialization, so AVOD gets 1 wherever it sits in the enum.
        $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType[TeaserType.AVOD.ordinal()] = 1;
        $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType[TeaserType.PROGRAM_INFO.ordinal()] = 2;
        $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType[TeaserType.EDITORIAL.ordinal()] = 3;
        $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType[TeaserType.VOD_MOVIE.ordinal()] = 4;
        $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType[TeaserType.VOD_SERIES.ordinal()] = 5;
        $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType[TeaserType.VOD_EPSIODE.ordinal()] = 6;
        $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType[TeaserType.EXTERNAL_APP.ordinal()] = 7;
        $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType[TeaserType.EXTERNAL_CONTENT.ordinal()] = 8;
        $SwitchMap$com$lanvonex$mobile$ui$hub$teaser$type$ContentType[TeaserType.DEFAULT.ordinal()] = 9;
    }
}
