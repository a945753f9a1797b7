/*
 * Pager adapter backed by a list of TabItem. The page count is the list size, and each page
 * fragment comes from its item's factory. Titles are looked up from each item's string resource
 * and upper-cased with the locale from LocaleHelper. setItems replaces the list in place and
 * returns the adapter for chaining.
 */
package com.lanvonex.mobile.components.common.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.content.LegalTextBuilder;
import app.content.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final LegalTextBuilder stringProvider;
    private final LocaleHelper locale;
    private final List<TabItem> items;

    public TabPagerAdapter(LegalTextBuilder stringProvider, FragmentManager fragmentManager,
                           LocaleHelper locale) {
        super(fragmentManager);
        this.stringProvider = stringProvider;
        this.locale = locale;
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, a title resource reading "Favorites" is shown as "FAVORITES".
        return stringProvider.getString(items.get(position).getTitleResId())
                .toUpperCase(locale.getLocale());
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).createFragment();
    }

    public Fragment getFragmentAt(int position) {
        return (Fragment) instantiateItem(null, position);
    }

    public TabPagerAdapter setItems(List<TabItem> items) {
        // Items are copied into the adapter's own list, so later changes to the caller's list do
        // not change the pages.
        this.items.clear();
        this.items.addAll(items);
        return this;
    }
}
