/*
 * Hosts the live preview section as two tabs, all channels and favorites, each one a
 * LivePreviewFragment with its favorites flag set to match. It also reports itself to the drawer
 * and to tracking as the preview screen.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.components.common.BaseTabFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.models.DrawerItem;

import app.di.component.FragmentInjector;

import java.util.Arrays;
import java.util.List;

import net.appmodule.osnatelTV.R;

public class LivePreviewNavFragment extends BaseTabFragment {

    public static LivePreviewNavFragment newInstance() {
        return new LivePreviewNavFragment();
    }

    @Override
    protected List<TabItem> createTabItems() {
        // false gives every channel, true gives favorites only.
        final TabItem adapter = LivePreviewFragment.createTabItem(R.string.all_channels, false);
        final TabItem favoritesAdapter = LivePreviewFragment.createTabItem(R.string.favorites, true);
        return Arrays.asList(adapter, favoritesAdapter);
    }

    @Override
    protected void inject(final FragmentInjector injector) {
        injector.injectLivePreview(this);
    }

    @Override
    public int getDrawerPosition() {
        return R.string.live_preview;
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.LIVE_PREVIEW;
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        // The presenter sends this same screen constant with openChannel.
        return Tracking.Screen.PREVIEW;
    }
}
