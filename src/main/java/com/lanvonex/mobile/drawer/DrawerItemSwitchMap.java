/*
 * Fills a lookup array once, when the class initializes, so a switch can be indexed by item
 * ordinal.
 */
package com.lanvonex.mobile.drawer;

import com.lanvonex.mobile.models.DrawerItem;

/**
 * Maps each {@link DrawerItem} ordinal to its case index in a switch over drawer items.
 */
public final class DrawerItemSwitchMap {
    /**
     * Sized to the full enum so every ordinal is a valid index; an item without an assignment
     * below keeps Java's default of 0.
     */
    public static final int[] $SwitchMap$com$lanvonex$mobile$models$DrawerItem = new int[DrawerItem.values().length];

    static {
        // The eleven assignments give case indices 1 through 11 in this order. Reordering the enum
        // constants changes their ordinals but not these mappings, since each entry is looked up
        // by constant name.
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.HIGHLIGHTS.ordinal()] = 1;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.CHANNELS.ordinal()] = 2;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.LIVE_PREVIEW.ordinal()] = 3;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.GUIDE.ordinal()] = 4;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.HUBTYPE_RECORDINGS.ordinal()] = 5;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.UPSELL_RECORDINGS.ordinal()] = 6;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.ON_DEMAND.ordinal()] = 7;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.VOD.ordinal()] = 8;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.SHOP.ordinal()] = 9;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.SETTINGS.ordinal()] = 10;
        $SwitchMap$com$lanvonex$mobile$models$DrawerItem[DrawerItem.NONE.ordinal()] = 11;
    }
}
