/*
 * Assigns the pager adapter to a TabFragment, which must happen before that fragment's onCreate.
 */
package com.lanvonex.mobile.components.common;

import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;

public final class TabFragmentInjector {

    public static void injectAdapter(TabFragment instance, TabPagerAdapter adapter) {
        instance.adapter = adapter;
    }
}
