/*
 * Gives each of eleven CarouselAdapter.TeaserViewType constants a case number from 1 to 11, stored
 * at that constant's ordinal. A switch over view types can then branch on a plain int read from
 * this table. The table is built once, when the class is first initialized.
 */
package com.lanvonex.mobile.hub.adapter;

/**
 * Ordinal lookup used by switch statements over {@link NavigationItem.Type}.
 */
public final class NavigationTypeSwitchMap {
    /**
     * The length equals the number of TeaserViewType constants. Slots for constants not assigned
     * below stay 0, a value no listed constant receives.
     */
    public static final int[] $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type = new int[CarouselAdapter.TeaserViewType.values().length];

    static {
        // Looking up PROGRAM yields 1 and EXTERNAL_CONTENT yields 11, no matter where they sit in
        // the enum.
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.PROGRAM.ordinal()] = 1;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.AVOD.ordinal()] = 2;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.PROVIDER.ordinal()] = 3;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.EDITORIAL_PAGE.ordinal()] = 4;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.EDITORIAL_COLLECTION.ordinal()] = 5;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.SERIES.ordinal()] = 6;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.VOD_MOVIE.ordinal()] = 7;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.VOD_SERIES.ordinal()] = 8;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.VOD_EPISODE.ordinal()] = 9;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.EXTERNAL_APP.ordinal()] = 10;
        $SwitchMap$com$lanvonex$mobile$ui$hub$adapter$NavigationItem$Type[CarouselAdapter.TeaserViewType.EXTERNAL_CONTENT.ordinal()] = 11;
    }
}
