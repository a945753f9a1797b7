/*
 * Base screen that shows tabs in a swipeable pager with a sliding tab strip above it, and keeps
 * the drawer locked. Subclasses supply the tabs through createTabItems, which onCreate hands to
 * the injected adapter. onViewCreated then joins adapter, pager and strip and registers this class
 * as the page listener. Its callbacks do nothing here, so subclasses override the ones they need.
 * The adapter must be injected before onCreate, and the pager and strip fields must be bound
 * before onViewCreated.
 */
package com.lanvonex.mobile.components.common;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;
import com.lanvonex.mobile.fragments.DrawerFragment;
import com.lanvonex.mobile.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import app.base.core.fragment.AnalyticsTracker;

import java.util.List;

import net.appmodule.osnatelTV.R;

public abstract class TabFragment extends DrawerFragment implements ViewPager.OnPageChangeListener {
    public static final String TAG = TabFragment.class.getSimpleName();

    @BindView(R.id.fragment_tabs_slidingtablayout)
    SlidingTabLayout pagerTabs;

    @BindView(R.id.fragment_tabs_viewpager)
    SwipeFixableViewPager viewPager;

    TabPagerAdapter adapter;

    protected abstract List<TabItem> createTabItems();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabs;
    }

    @Override
    public boolean isDrawerLocked() {
        return true;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    protected AnalyticsTracker getCurrentFragment() {
        // Looks up the fragment the adapter holds for the visible page and casts it, so every page
        // fragment must implement AnalyticsTracker or this throws ClassCastException.
        return (AnalyticsTracker) adapter.getFragmentAt(viewPager.getCurrentItem());
    }

    protected void selectTab(int tabIndex) {
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items are set here, before any view exists, so the adapter already has its tabs when
        // onViewCreated attaches it to the pager.
        adapter.setItems(createTabItems());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager.setAdapter(adapter);
        // Subclasses turn swiping off by overriding isSwipeEnabled; tabs can still be changed from
        // the strip or through selectTab.
        viewPager.setSwipeable(isSwipeEnabled());
        pagerTabs.setOnPageChangeListener(this);
        pagerTabs.setDistributeEvenly(true);
        pagerTabs.setWithUnderline(false);
        pagerTabs.setCustomTabView(R.layout.view_details_tab_pager, R.id.pager_tab_text_view);
        pagerTabs.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //no-op
    }

    @Override
    public void onPageSelected(int position) {
        //no-op
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //no-op
    }
}
