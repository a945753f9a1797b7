/*
 * Turns channel data from ChannelsDataProvider into a single group for the live preview grid and
 * pushes it to the attached view. Between onStart and onStop it listens to the provider and to
 * SessionManager. Provider updates rebuild the group, while session changes only send the current
 * list again. It also remembers the last clicked channel id and answers isSelectedId for the
 * adapter.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.adapter.PlayerConfig;

import d.e.coroutines.Logger;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataGroup;
import app.base.lifecycle.BaseLifecycleView;
import app.channel.ChannelsDataProvider;
import app.storage2.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class LivePreviewPresenter extends BaseLifecycleView<LivePreviewPresenter.LivePreviewView> implements
        ChannelsDataProvider.Listener,
        SessionManager.SessionChangeListener,
        PlayerConfig.SelectedIdChecker {

    private final ChannelsDataProvider channelRepository;
    private final SessionManager eventBus;

    /**
     * Holds at most one merged group after the first update. The same list object goes to the
     * view, so later updates change it in place.
     */
    private final List<ChannelDataGroup> groups = new ArrayList<>(1);
    private boolean favoritesOnly;

    private String selectedId;

    LivePreviewPresenter(final ChannelsDataProvider channelRepository, final SessionManager eventBus) {
        this.channelRepository = channelRepository;
        this.eventBus = eventBus;
    }

    interface LivePreviewView {


        /**
         * Request the views to show channel groups.
         */
        void showGroups(List<ChannelDataGroup> groups);

        /**
         * Request the views to zap to the given channel.
         *
         * @param data  {@link ChannelData} to open.
         * @param screen screen {@link Tracking.TrackingObject}
         */
        void openChannel(ChannelData data, Tracking.TrackingObject screen);

        /**
         * Sign that controlled LivePreviewFragment has no channels (probably favorites list is empty)
         */
        void showEmptyView();
    }

    @Override
    public void onSessionChanged() {
        final LivePreviewView view = getView();
        if (view != null) {
            view.showGroups(getGroups());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.addListener(this);
        channelRepository.addListener(this);

        // Cached channels are pushed at once instead of waiting for the result of refresh.
        if (!channelRepository.getAllChannelList().isEmpty()) {
            onChannelsChanged(channelRepository);
        }
        channelRepository.refresh();
    }

    @Override
    public void onChannelsLoaded(final ChannelsDataProvider repository) {
        onChannelsChanged(repository);
    }

    @Override
    public void onChannelsChanged(final ChannelsDataProvider repository) {
        final String tag = "ResponseHandlingInputStream";
        Logger.d(tag, "channel dataChanged");

        final List<ChannelDataGroup> dataGroupList;

        // The fragment must set favoritesOnly beforehand; otherwise the default false shows all
        // channels.
        if (favoritesOnly) {
            dataGroupList = repository.favoriteChannelGroups();
        } else {
            dataGroupList = repository.channelGroups();
        }

        // All groups are flattened into one list; for example, groups of 2 and 3 channels become
        // one group of 5.
        final List<ChannelData> channels = new ArrayList<>();
        for (final ChannelDataGroup g : dataGroupList) {
            channels.addAll(g.getChannelDataList());
        }
        final ChannelDataGroup group = new ChannelDataGroup("Test Group", channels);
        // The group is rebuilt before the view check, so getGroups holds fresh data even while no
        // view is attached.
        groups.clear();
        groups.add(group);
        final LivePreviewView view = getView();

        if (view == null) {
            return;
        }

        // When the merged group has no channels, showGroups is not called.
        if (hasNoChannels(groups)) {
            view.showEmptyView();
        } else {
            view.showGroups(groups);
        }

    }

    List<ChannelDataGroup> getGroups() {
        return groups;
    }

    boolean hasNoChannels(final List<ChannelDataGroup> groupList) {
        // An empty list also counts as having no channels and returns true.
        for (final ChannelDataGroup g : groupList) {
            if (!g.getChannelDataList().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isSelectedId(final String id) {
        // Before any click, selectedId is null, so every id, null included, returns false.
        return selectedId != null && selectedId.equals(id);
    }

    void onChannelClick(final ChannelData channelData) {
        final LivePreviewView view = getView();
        if (channelData == null || view == null) {
            return;
        }

        // The id is stored before the channel opens, so the adapter's next redraw highlights this
        // channel.
        selectedId = channelData.getCid();

        view.openChannel(channelData, Tracking.Screen.PREVIEW);
    }

    void setFavoritesOnly(final boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
    }

    @Override
    public void onStop() {
        eventBus.removeListener(this);
        channelRepository.removeListener(this);
    }
}
