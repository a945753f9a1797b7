/*
 * Shows a grid of live channels for one tab, either every channel or favorites only, as set by a
 * boolean in the fragment arguments. LivePreviewPresenter holds the data: it gets the flag in
 * onCreate and this fragment as its view in onViewCreated. It then pushes groups into the adapter
 * or asks for the empty view. A tapped cell goes to the presenter, which records the selection and
 * calls back openChannel, and that call is passed on to the host. The host context must implement
 * both ChannelsListener and PageSelectionListener.
 */
package com.lanvonex.mobile.components.livepreview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.adapter.PlayerConfig;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;

import d.e.coroutines.Logger;
import app.ui.toast.ToastFactory;
import app.base.PlayerLifecycleListener;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataGroup;
import app.di.component.FragmentInjector;
import app.base.core.fragment.AnalyticsTracker;

import java.util.List;

import net.appmodule.osnatelTV.R;

public class LivePreviewFragment extends AnalyticsTracker implements AdapterView.OnItemClickListener,
        LivePreviewPresenter.LivePreviewView {

    /**
     * Interface responsible for starting zapping inside LivePreviewFragment.
     */
    public interface PageSelectionListener {

        /**
         * Called to open channel.
         */
        void openChannel(ChannelData channelData, Tracking.TrackingObject screen);
    }

    private static final String TAG = LivePreviewFragment.class.getSimpleName();

    LivePreviewPresenter presenter;

    PlayerConfig adapter;

    ToastFactory imageLoader;

    @BindView(R.id.channels_gridview)
    GridView gridView;

    @BindView(R.id.favorites_empty)
    View favoritesEmpty;

    /**
     * Arguments are how the favorites flag reaches onCreate, and the framework keeps them when it
     * recreates the fragment.
     */
    private static LivePreviewFragment createFragment(final boolean favoritesOnly) {
        final LivePreviewFragment fragment = new LivePreviewFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("channel_bundle_args_favorite", favoritesOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TabItem createTabItem(final int title, final boolean favoritesOnly) {
        // Each tab makes a new fragment on demand, using the flag captured by this anonymous
        // TabItem.
        return new TabItem(title) {
            @Override
            public Fragment createFragment() {
                return LivePreviewFragment.createFragment(favoritesOnly);
            }
        };
    }

    private PageSelectionListener pageListener;

    private ChannelsFragment.ChannelsListener channelsListener;

    @OnClick(R.id.empty_favorites_button)
    void clickAllChannelsButton() {
        channelsListener.onChannelsReady();
    }

    @Override
    public void showGroups(List<ChannelDataGroup> groups) {
        adapter.setGroups(groups);
    }

    @Override
    public void openChannel(final ChannelData channelData, final Tracking.TrackingObject screen) {
        // The listener is cleared in onDetach, so a call that arrives while the fragment is
        // detached is dropped.
        if (pageListener != null) {
            pageListener.openChannel(channelData, screen);
        }

    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Both casts throw ClassCastException if the host does not implement the interface, so the
        // activity must implement both.
        channelsListener = (ChannelsFragment.ChannelsListener) context;
        pageListener = (LivePreviewFragment.PageSelectionListener) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment not made through createFragment has no arguments here and fails. The flag
        // must reach the presenter before it builds any groups.
        final boolean favoritesOnly = getArguments().getBoolean("channel_bundle_args_favorite");
        presenter.setFavoritesOnly(favoritesOnly);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        channelsListener = null;
        pageListener = null;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Logger.d(TAG, "onItemClick");
        // Once the presenter has stored the clicked id, notifyDataSetChanged redraws the grid so
        // the adapter can ask isSelectedId for the new highlight.
        final ChannelData data = adapter.getItem(position);
        presenter.onChannelClick(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter acts as the adapter's selection checker only while the fragment is
        // resumed.
        adapter.setSelectedIdChecker(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setSelectedIdChecker(presenter);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter can push groups only after it has a view. The adapter set on the grid is
        // the same one that showGroups fills.
        presenter.setView(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    // this page reports no tracking screen
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    @Override
    protected void inject(final FragmentInjector injector) {
        injector.injectLivePreviewFragment(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_preview;
    }

    @Override
    protected PlayerLifecycleListener getPresenter() {
        return presenter;
    }

    @Override
    public void showEmptyView() {
        // The grid shows favoritesEmpty whenever its adapter reports no items.
        gridView.setEmptyView(favoritesEmpty);
    }

}
