package com.lanvonex.mobile.models;

import net.appmodule.osnatelTV.R;

/** The entries of the navigation drawer, each tied to the id of its menu item (NONE: no entry, id -1). */
public enum DrawerItem {
    HIGHLIGHTS(R.id.nav_highlights),
    CHANNELS(R.id.nav_channels),
    LIVE_PREVIEW(R.id.nav_live_preview),
    GUIDE(R.id.nav_guide),
    HUBTYPE_RECORDINGS(R.id.nav_hubtype_recordings),
    RECORDINGS(R.id.nav_recordings),
    UPSELL_RECORDINGS(R.id.nav_recordings_upsell),
    ON_DEMAND(R.id.nav_avod),
    VOD(R.id.nav_vod),
    SHOP(R.id.nav_shop),
    SETTINGS(R.id.nav_settings),
    NONE(-1);

    public final int id;

    DrawerItem(int id) {
        this.id = id;
    }

    /** The item whose menu id is menuId, or null if no item has it. */
    public static DrawerItem find(int menuId) {
        for (DrawerItem item : values()) {
            if (item.id == menuId) {
                return item;
            }
        }
        return null;
    }
}
