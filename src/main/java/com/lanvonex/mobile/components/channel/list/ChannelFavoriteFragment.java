/*
 * Favorites tab of the channel list, running in list mode 1 with an edit item in the options menu.
 * Choosing edit switches the list to mode 3, which turns off swipe refresh and parent swiping, and
 * opens an action mode. When that mode ends, by the user or from onStop, the adapter commits the
 * new favorite order, mode 1 returns and the listener leaves edit mode. An empty favorites list
 * shows a placeholder whose button calls the parent listener, so the host activity must be a
 * MobileBaseComponent that also implements ChannelsFragment.ChannelsListener.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.appcompat.view.ActionMode;

import app.di.component.FragmentInjector;

import com.lanvonex.mobile.MobileBaseComponent;
import com.lanvonex.mobile.components.channel.ChannelsFragment;

import java.util.Collections;

import net.appmodule.osnatelTV.R;

public class ChannelFavoriteFragment extends BaseChannelListFragment {

    public static final String TAG2 = ChannelFavoriteFragment.class.getSimpleName();

    @BindView(R.id.favorites_empty)
    View favoritesEmpty;

    private MenuItem editMenuItem;
    private ActionMode actionMode;
    private ChannelsFragment.ChannelsListener parentListener;

    public static ChannelFavoriteFragment newInstance() {
        return new ChannelFavoriteFragment();
    }

    private void startEditMode() {
        // The cast fails unless the host is a MobileBaseComponent; the returned mode is kept so
        // onStop can end it.
        actionMode = ((MobileBaseComponent) getActivity()).startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.setTitle(getString(R.string.edit_favorites));
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // The mode adds no menu items, so prepare reports no change and item clicks go
                // unhandled.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs however the mode ends, so the new order is saved even when onStop closes
                // it.
                actionMode = null;
                getAdapter().commitFavoriteOrder();
                disableEditing();
                ChannelListListener listener = getListener();
                if (listener != null) {
                    listener.setEditMode(false);
                }
            }
        });
        // Told after the action mode is requested; the null check covers a detached fragment,
        // whose listener onDetach has cleared.
        ChannelListListener listener = getListener();
        if (listener != null) {
            listener.setEditMode(true);
        }
    }

    private void enableEditing() {
        setListMode(3);
    }

    private void disableEditing() {
        setListMode(1);
    }

    private void showEditMenuItem() {
        if (editMenuItem == null) {
            return;
        }
        editMenuItem.setVisible(true);
    }

    @Override
    protected void setListMode(int listMode) {
        super.setListMode(listMode);
        // Pull-to-refresh is also switched off while editing: mode 3 disables it and mode 1
        // enables it again.
        customSwipeRefreshLayout.setEnabled(listMode != 3);
    }

    /*
     * Methods for ChannelListView2
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Clearing the groups empties the list, which makes it show the favoritesEmpty
        // placeholder.
        adapter.setGroups(Collections.emptyList());
        channelListView.setEmptyView(favoritesEmpty);
    }

    /*
     * Methods for Fragment
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host also implements ChannelsListener.
        parentListener = (ChannelsFragment.ChannelsListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called, which supplies the edit item.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getListMode() {
        return 1;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.favorite_channels_menu, menu);
        editMenuItem = menu.findItem(R.id.edit_favorites);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_favorites) {
            // The list mode switches to editing before the action mode opens.
            enableEditing();
            startEditMode();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The menu may not exist yet, which leaves the item null; the item is hidden while paused
        // and shown again in onResume.
        if (editMenuItem == null) {
            return;
        }
        editMenuItem.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        showEditMenuItem();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (actionMode == null) {
            return;
        }
        // Finish an edit mode that is still open
        actionMode.finish();
        actionMode = null;
    }

    @Override
    protected void inject(FragmentInjector injector) {
        injector.injectChannelFavoriteFragment(this);
    }

    /*
     * Click handlers
     */
    @OnClick(R.id.empty_favorites_button)
    void clickAllChannelsButton() {
        // Lets the parent listener react to the empty placeholder's button.
        parentListener.onChannelsReady();
    }
}
