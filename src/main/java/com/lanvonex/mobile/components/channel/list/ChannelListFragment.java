/*
 * Concrete channel list fragment: the base class does the work, while this supplies list mode 0
 * and has the injector fill it in through injectChannelItem.
 */
package com.lanvonex.mobile.components.channel.list;

import app.di.component.FragmentInjector;

public class ChannelListFragment extends BaseChannelListFragment {

    public static final String TAG3 = ChannelListFragment.class.getSimpleName();

    public static ChannelListFragment newInstance() {
        ChannelListFragment fragment = new ChannelListFragment();

        return fragment;
    }

    @Override
    protected void inject(FragmentInjector fragmentInjector) {
        fragmentInjector.injectChannelItem(this);
    }

    @Override
    protected int getListMode() {
        return 0;
    }

}
