/*
 * Describes one tab: a title string resource id, plus a factory that subclasses implement to build
 * that page's fragment.
 */
package com.lanvonex.mobile.components.common.tabs;

import androidx.fragment.app.Fragment;

public abstract class TabItem {

    public int titleResId;

    public TabItem(int titleResId) {
        this.titleResId = titleResId;
    }

    public abstract Fragment createFragment();

    public int getTitleResId() {
        return titleResId;
    }
}
