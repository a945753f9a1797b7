/*
 * Favorites-only variant of the guide. isFavoritesOnly returns true, so GuideFragment.onCreate
 * puts the presenter in favorites mode. A showNoFavorites call reveals an empty-state view, and
 * that view's button reports onChannelsReady to the hosting context, which must also implement
 * ChannelsFragment.ChannelsListener.
 */
package com.lanvonex.mobile.components.guide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;

import app.di.component.FragmentInjector;

import net.appmodule.osnatelTV.R;

public class GuideFavoritesFragment extends GuideFragment {

    public static final String TAG4 = GuideFavoritesFragment.class.getSimpleName();

    @BindView(R.id.favorites_empty)
    View favoritesEmptyView;

    private ChannelsFragment.ChannelsListener channelsListener;

    /**
     * Builds a tab labelled with the favorites string whose fragment is a GuideFavoritesFragment.
     */
    public static TabItem createAllChannelsTab() {
        return new TabItem(R.string.favorites) {
            @Override
            public Fragment createFragment() {
                return new GuideFavoritesFragment();
            }
        };
    }

    @Override
    public void showNoFavorites() {
        // Only made visible here; nothing in this class hides it again.
        favoritesEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    boolean isFavoritesOnly() {
        return true;
    }

    @OnClick(R.id.empty_favorites_button)
    void clickAllChannelsButton() {
        channelsListener.onChannelsReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement ChannelsFragment.ChannelsListener as well as the GuideHost
        // that the superclass casts to. If either is missing, onAttach throws ClassCastException.
        channelsListener = (ChannelsFragment.ChannelsListener) context;
    }

    @Override
    protected void inject(FragmentInjector injector) {
        injector.injectGuideFavoritesFragment(this);
    }

}
