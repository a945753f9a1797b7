/*
 * Shared base for the channel list tabs: it puts a ChannelListAdapter into an expandable list with
 * swipe-to-refresh and passes list clicks, dialog answers and configuration changes to a
 * ChannelListPresenter, which calls back through the ChannelListView2 methods to fill or reset the
 * list. Subclasses pick a list mode, and onCreate gives it to both the presenter and the adapter.
 * The presenter, adapter and helpers must be set before onAttach, which already uses the
 * presenter, and the host context must implement ChannelListListener. The presenter follows the
 * fragment: its view is attached in onViewCreated and detached in onDestroyView, and it is started
 * and stopped with onStart and onStop.
 */
package com.lanvonex.mobile.components.channel.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.lanvonex.android.coremodule.util.AndroidOsProvider;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.group.ChannelItemGroup;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import app.base.ConfigListener;
import app.base.core.fragment.AnalyticsTracker;
import app.channel.data.ChannelData;
import app.content.AlertDialogPresenter;

import java.util.List;

import kotlin.Pair;

import net.appmodule.osnatelTV.R;

public abstract class BaseChannelListFragment extends AnalyticsTracker implements ChannelListAdapter.ProgramInfoListener,
        ExpandableListView.OnChildClickListener, DialogInterface.OnClickListener, ChannelListView2 {

    private static final String TAG = BaseChannelListFragment.class.getSimpleName();

    @BindView(R.id.channel_list)
    ChannelListView channelListView;

    @BindView(R.id.channel_list_swiperefreshlayout)
    CustomSwipeRefreshLayout customSwipeRefreshLayout;

    ChannelListAdapter adapter;

    AndroidOsProvider versionChecker;

    AlertDialogPresenter dataManager;

    ChannelListPresenter presenter;

    private ChannelRefreshListener refreshListener;

    private DataSetObserver dataSetObserver;

    /**
     * Handed to the upgrade dialog in showChannelNotAvailable; when a configuration change is
     * reported, the presenter is asked to refresh the channel list.
     */
    private final ConfigListener configListener = new ConfigListener() {

        @Override
        public void onConfigChanged() {
            presenter.onChannelListRefresh();
        }
    };

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    public interface ChannelRefreshListener {
        void onRefresh();
    }

    public interface ChannelListListener {
        boolean isEditable();
        void onRefreshRequested();
        void showProgram(ChannelData channelData, Tracking.TrackingObject trackingObject);
        void showProgramActions(ProgramInfo programInfo, List<View> sharedView, Tracking.TrackingObject trackingObject);
        void setEditMode(boolean enabled);
        void setSwipeEnabled(boolean enabled);
    }

    /**
     * The value is passed to both the presenter and the adapter in onCreate; the favorites
     * subclass returns 1, and setListMode treats 3 as editing.
     */
    protected abstract int getListMode();

    @Override
    protected int getLayoutResId() {
        return R.layout.channel_list_fragment;
    }

    /**
     * Swipe callback: it tells the refresh listener, if there is one, and then stops the spinner
     * at once rather than waiting for new data.
     */
    private void notifyRefreshFinished() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        customSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * May stay null; notifyRefreshFinished checks for that before calling it.
     */
    public void setRefreshListener(ChannelRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    protected void setListMode(int mode) {
        adapter.setViewMode(mode);
        // The cast fails unless the parent fragment is a ChannelsFragment; the parent's swipe
        // state follows the mode, as does the adapter's.
        ChannelsFragment parentFragment = (ChannelsFragment) getParentFragment();
        // Mode 3 is the edit mode, in which tabs and swiping are turned off
        parentFragment.setSwipeEnabled(mode != 3);
        parentFragment.setSwipeable(mode != 3);
    }

    /*
     * Methods for ChannelListView2
     */
    @Override
    public void showEmptyView() {
        // Dummy method, need to be overridden as needed
    }

    @Override
    public void showChannelName(String channelId) {
        // Ignored while the adapter is still null.
        if (adapter != null) {
            adapter.setSelectedChannelId(channelId);
        }
    }

    @Override
    public void showChannelGroups(List<ChannelItemGroup> channelItemGroups) {
        // Also ends a pull-to-refresh spinner if one is still showing, so new groups always leave
        // the spinner off.
        adapter.setGroups(channelItemGroups);
        if (customSwipeRefreshLayout.isRefreshing()) {
            customSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /*
     * Methods for ProgramInfoListener
     */
    @Override
    public void onProgramInfoSelected(ProgramInfo programInfo) {
        presenter.onProgramClick(programInfo);
    }

    @Override
    public void showChannelNotAvailable() {
        dataManager.showUpgradeDialog(configListener);
    }

    @Override
    public void showChannelLocked() {
        dataManager.showWifiRequired();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements ChannelListListener; onDetach
        // clears the listener again.
        presenter.setListener((ChannelListListener) context);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A detached fragment reports the click as unhandled; otherwise the presenter's answer for
        // the tapped row's channel decides whether the list counts it as handled.
        if (getActivity() == null) {
            return false;
        }
        Pair<ChannelData, ProgramInfo> channelPair = adapter.getChild(groupPosition, childPosition);
        if (channelPair != null) {
            return presenter.onChannelClick(channelPair.getFirst());
        }
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button other than positive only closes the dialog; positive asks the presenter to
        // refresh the list.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            return;
        }
        presenter.onChannelListRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both receive the same subclass mode, for example 1 for favorites.
        presenter.setListType(getListMode());
        adapter.setViewMode(getListMode());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is a field and outlives the view, so its listener and observer are removed
        // here; onViewCreated registers a fresh observer each time, and without the unregister
        // several observers would stay on the adapter.
        presenter.detachView();
        adapter.setProgramInfoListener(null);
        if (dataSetObserver != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
            dataSetObserver = null;
        }
        channelListView.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.setListener(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bindings
        adapter.setProgramInfoListener(this);
        // When the adapter's data changes and the presenter's selected channel is no longer among
        // its channels (index -1), the list choices and filter are cleared but the selection is
        // kept, as a soft reset.
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                ChannelData selectedChannel = presenter.getChannelData();
                if (selectedChannel == null) {
                    return;
                }
                if (adapter.indexOfChannel(selectedChannel) == -1) {
                    resetChannelList(false);
                }
            }
        };
        adapter.registerDataSetObserver(dataSetObserver);

        channelListView.setAdapter(adapter);
        channelListView.setGroupIndicator(null);
        channelListView.setOnChildClickListener(this);
        // setNestedScrollingEnabled exists only from API 21, so it is called only after a runtime
        // check.
        if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            channelListView.setNestedScrollingEnabled(true);
        }
        channelListView.setSwipeRefreshView(customSwipeRefreshLayout);

        customSwipeRefreshLayout.setOnRefreshListener(this::notifyRefreshFinished);

        // Attached last, because presenter callbacks such as showChannelGroups use the adapter and
        // refresh layout set up above.
        presenter.attachView(this);
    }

    public void resetChannelList(boolean hard) {
        // A hard reset also drops the presenter's selected channel; both kinds clear the list
        // choices and the adapter filter, and the null checks let it run before the view exists.
        if (hard && presenter != null) {
            presenter.setChannelData(null);
        }
        if (channelListView != null && adapter != null) {
            channelListView.clearChoices();
            adapter.clearFilter();
        }
    }

    ChannelListAdapter getAdapter() {
        return adapter;
    }

    ChannelListListener getListener() {
        // Delegates to the presenter, so it returns null after onDetach clears the listener.
        return presenter.getListener();
    }
}
