package com.lanvonex.mobile.components.channel;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;

import app.content.LocaleHelper;
import app.common.base.content.StringProvider;

import net.appmodule.osnatelTV.R;

/**
 * Two fixed tabs: position 0 shows all channels and any other position shows favorites. Each tab
 * fragment is created once per adapter, or restored with the screen, and then reused.
 */
class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private final StringProvider stringProvider;
    private ChannelListFragment allChannelsFragment;
    private ChannelFavoriteFragment favoritesFragment;
    private final LocaleHelper localeProvider;
    private BaseChannelListFragment.ChannelRefreshListener listener;

    ChannelPagerAdapter(StringProvider stringProvider, FragmentManager fm, LocaleHelper localeProvider,
                        BaseChannelListFragment.ChannelRefreshListener listener) {
        super(fm);
        this.stringProvider = stringProvider;
        this.localeProvider = localeProvider;
        this.listener = listener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the favorites title, which matches getItem. getCount
        // keeps positions to 0 and 1.
        if (position == 0) {
            // Uppercasing uses the locale from localeProvider rather than the device default.
            return stringProvider.getString(R.string.all_channels).toUpperCase(localeProvider.getLocale());
        }

        return stringProvider.getString(R.string.favorites).toUpperCase(localeProvider.getLocale());
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Created on first request only; instantiateItem hands the refresh listener to every
            // page the pager shows, restored ones included.
            if (allChannelsFragment == null) {
                allChannelsFragment = ChannelListFragment.newInstance();
                allChannelsFragment.setRefreshListener(listener);
            }
            return allChannelsFragment;
        }
        if (favoritesFragment == null) {
            favoritesFragment = ChannelFavoriteFragment.newInstance();
            favoritesFragment.setRefreshListener(listener);
        }
        return favoritesFragment;
    }

    /**
     * After the screen is recreated, the pager hands back the pages it restored rather than asking
     * getItem, so those are kept here (with the refresh listener) and getItem returns them.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseChannelListFragment fragment = (BaseChannelListFragment) super.instantiateItem(container, position);
        fragment.setRefreshListener(listener);
        if (position == 0) {
            allChannelsFragment = (ChannelListFragment) fragment;
        } else {
            favoritesFragment = (ChannelFavoriteFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with the two branches of getItem and getPageTitle.
        return 2;
    }

}
