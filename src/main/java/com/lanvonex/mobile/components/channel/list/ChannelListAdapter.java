/*
 * Adapts grouped channel rows to an ExpandableListView, with each child a channel paired with its
 * current program. setGroups replaces the groups wholesale. Rows are drawn by holders from the
 * factory. The view mode, the selected channel and the set of collapsed group names all feed
 * rendering, and changing any of them triggers a redraw. Callers address rows by absolute
 * position, counting one header row per group, and reorder the first group with swapChannels.
 * After markPendingUpdate, commitFavoriteOrder sends the first group's channel ids to the
 * favorites updater once.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.service.ZapiService;

import d.e.coroutines.Logger;
import app.channel.data.ChannelData;
import app.content.LegalTextBuilder;

import com.lanvonex.mobile.components.channel.list.group.ChannelItemGroup;
import com.lanvonex.mobile.ui.holder.ChannelViewHolderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import net.appmodule.osnatelTV.R;

public class ChannelListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = ChannelListAdapter.class.getSimpleName();
    /**
     * Owned list that setGroups refills; index 0 is the group that swapChannels reorders and
     * commitFavoriteOrder sends.
     */
    private final List<ChannelItemGroup> groups = new ArrayList<>();

    private final ChannelViewHolderFactory viewHolderFactory;
    private final ZapiService.FavoritesUpdater favoritesService;
    /**
     * Used here only for its isBlank check on the selected channel id.
     */
    private final LegalTextBuilder channelRepository;

    private ChannelTouchListener touchListener;
    private ViewModeListener viewModeListener;
    private ChannelListAdapter.ProgramInfoListener programInfoListener;

    /**
     * Mode 0 shows group headers and honours collapse state; any other mode hides headers and
     * expands every group, and mode 3 also makes children unselectable.
     */
    private int viewMode = 0;
    private String selectedChannelId;

    /**
     * Set by markPendingUpdate and cleared by setGroups and commitFavoriteOrder, so a reorder is
     * sent at most once.
     */
    private boolean pendingUpdate;
    /**
     * True from an ACTION_DOWN on a favorite row until markPendingUpdate; while it is set,
     * getChildView leaves row visibility as it is instead of forcing VISIBLE.
     */
    private boolean touched;
    private boolean selectable = true;

    /**
     * Names of collapsed groups, keyed by name so the state outlives setGroups; groups that share
     * a name share this state.
     */
    private Set<String> collapsedGroups = new HashSet<>();

    public ChannelListAdapter(
            ChannelViewHolderFactory viewHolderFactory,
            ZapiService.FavoritesUpdater favoritesService,
            LegalTextBuilder channelRepository) {
        this.viewHolderFactory = viewHolderFactory;
        this.favoritesService = favoritesService;
        this.channelRepository = channelRepository;
    }

    /**
     * Maps an absolute position to an index in the first group, subtracting its header row, or
     * gives -1 outside it: with 4 children, position 1 gives 0, 4 gives 3, and 0 or 5 give -1.
     * Throws if there are no groups.
     */
    private int childIndex(int absolutePosition) {
        int childIndex = absolutePosition - 1;
        if (childIndex < 0 || childIndex >= groups.get(0).getChannelDataList().size()) {
            childIndex = -1;
        }
        return childIndex;
    }

    /**
     * Lists the first group's channels in display order. This is the order commitFavoriteOrder
     * sends.
     */
    private List<String> getChannelIds() {
        List<String> ids = new ArrayList<>();
        for (ChannelItemGroup group : groups.subList(0, Math.min(1, groups.size()))) {
            List<Pair<ChannelData, ProgramInfo>> channels = group.getChannelDataList();
            for (Pair<ChannelData, ProgramInfo> pair : channels) {
                ids.add(pair.getFirst().getCid());
            }
        }
        return ids;
    }

    private boolean onChildTouch(
            final ChannelViewHolder viewHolder,
            final Pair channelAndProgram,
            final View convertView,
            final View v,
            final MotionEvent event) {

        // Only favorite rows react; other rows fall through to the list's normal handling.
        if (!viewHolder.isFavorite()) {
            return false;
        }

        // On a press the listener is told before the row is clicked; the click runs even when no
        // listener is set.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touched = true;
                touchListener.onChannelTouched((ChannelData) channelAndProgram.getFirst());
            }
            convertView.performClick();
        }
        // Never consumes the event, so later handlers and the list still see the whole gesture.
        return false;
    }

    public void clearFilter() {
        // Already cleared, so a needless redraw is skipped.
        if (this.selectedChannelId == null) {
            return;
        }

        selectedChannelId = null;
        notifyDataSetChanged();
    }

    @Override
    public Pair<ChannelData, ProgramInfo> getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChannelDataList().get(childPosition);
    }

    // Absolute positions count one header row per group before its children.
    public ChannelData getChannelAt(int position) {
        // Each group costs one for its header, then one per child. With groups of 3 and 2
        // children, position 1 is the first channel, 4 is the second header (null) and 5 is the
        // second group's first channel. Position 0, negatives and positions past the end give
        // null.
        if (position > 0) {
            int localCount = position;
            for (ChannelItemGroup group : groups) {
                localCount--;
                int posInGroup = 0;
                for (Pair<ChannelData, ProgramInfo> pair : group.getChannelDataList()) {
                    if (localCount == posInGroup) {
                        return pair.getFirst();
                    }
                    posInGroup++;
                }
                localCount -= posInGroup;
            }
        }
        return null;
    }

    public long getChannelIdAt(int absolutePosition) {
        final ChannelData channel = getChannelAt(absolutePosition);
        // -1 stands for a header or an out-of-range position.
        return channel != null ? channel.getChannelId() : -1L;
    }

    /**
     * Inverse of getChannelAt: counts from 1 past the first header, adds one per child and one per
     * following header, and matches by cid; returns -1 if absent. item must not be null.
     */
    public int indexOfChannel(ChannelData item) {
        int i = 1;
        for (ChannelItemGroup group : groups) {
            for (Pair<ChannelData, ProgramInfo> pair : group.getChannelDataList()) {
                if (pair.getFirst().getCid().equals(item.getCid())) {
                    return i;
                }
                i++;
            }
            i++;
        }
        return -1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        final Pair<ChannelData, ProgramInfo> pair = getChild(groupPosition, childPosition);

        // Child ids are the channel id, so they stay the same across reorders, which hasStableIds
        // relies on.
        return pair != null ? pair.getFirst().getChannelId() : -1L;
    }

    @Override
    public View getChildView(
            final int groupPosition,
            final int childPosition,
            final boolean isLastChild,
            View convertView,
            ViewGroup parent) {

        Logger.d(TAG, "getChildView()");

        ChannelViewHolder viewHolder;

        // A holder is created once per row view and kept in its tag for reuse.
        if (convertView == null) {
            Logger.d(TAG, "create new ChannelViewHolder");
            viewHolder = viewHolderFactory.create(parent, programInfoListener);
            convertView = viewHolder.itemView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
            Logger.d(TAG, "reuse convertView");
        }

        final Pair channelAndProgram = getChild(groupPosition, childPosition);
        viewHolder.bindProgram(channelAndProgram, viewMode);

        // A row is selected only when a non-blank selected id equals its cid.
        viewHolder.setSelectedState(!channelRepository.isBlank(selectedChannelId)
                && ((ChannelData) channelAndProgram.getFirst())
                .getCid().equals(selectedChannelId));

        final ChannelViewHolder finalViewHolder = viewHolder;
        final View finalConvertView = convertView;
        // Set again on every bind so the listener captures this row's current channel rather than
        // one from an earlier use of the recycled view.
        viewHolder.setDragTouchListener((v, event) -> onChildTouch(
                finalViewHolder,
                channelAndProgram,
                finalConvertView,
                v,
                event));

        // During a touch started by onChildTouch, visibility is left as it is; otherwise every
        // bound row is made visible.
        if (!touched) {
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChannelDataList().size();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The negated position gives a fixed id per position: group 2 gets -2.
        return -groupPosition;
    }

    @Override
    public View getGroupView(
            int groupPosition,
            boolean isExpanded,
            View convertView,
            ViewGroup parent) {

        if (parent instanceof ExpandableListView) {
            // In mode 0, the list's expansion is forced to match collapsedGroups and isExpanded is
            // overridden to agree, so the arrow below shows the stored state; in other modes, and
            // for groups not recorded as collapsed, the group is expanded.
            if (viewMode == 0
                    && collapsedGroups.contains(groups.get(groupPosition).getName())) {

                if (viewMode == 0
                        && collapsedGroups.contains(groups.get(groupPosition).getName())) {
                    ExpandableListView expandableListView = ((ExpandableListView) parent);
                    expandableListView.collapseGroup(groupPosition);
                    isExpanded = false;
                }
            } else {
                ((ExpandableListView) parent).expandGroup(groupPosition);
                isExpanded = true;
            }
        }

        if (viewMode != 0) {
            // Outside mode 0 the header is an empty frame, so group names are hidden.
            return new FrameLayout(parent.getContext());
        }

        final GroupViewHolder viewHolder;

        // A FrameLayout left from a non-zero mode has no GroupViewHolder tag, so an inflated
        // header replaces it.
        if (convertView == null || (convertView instanceof FrameLayout)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.list_group_name);
            viewHolder.indicator = (TextView) convertView.findViewById(R.id.list_group_ce_indicator);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(groups.get(groupPosition).getName());

        // Arrow up for an expanded group, down for a collapsed one.
        if (isExpanded) {
            viewHolder.indicator.setText(R.string.ic_z_arrow_filled_up);
        } else {
            viewHolder.indicator.setText(R.string.ic_z_arrow_filled_down);
        }

        return convertView;
    }

    @Override
    public ChannelItemGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // False only in mode 3, as set by setViewMode.
        return selectable;
    }

    /**
     * Call after a drag reorder: clears the touch flag, marks the order to be sent, and redraws.
     */
    public void markPendingUpdate() {
        touched = false;
        pendingUpdate = true;
        notifyDataSetChanged();
    }

    public void setSelectedChannelId(String cid) {
        // Null is ignored, so clearFilter is the way to unset the selection; the same id skips the
        // redraw.
        if (cid == null || cid.equals(this.selectedChannelId)) {
            return;
        }

        this.selectedChannelId = cid;
        notifyDataSetChanged();
    }

    /**
     * Replaces the groups and drops any pending reorder, so an uncommitted order is not sent for
     * the new data.
     */
    public void setGroups(List<ChannelItemGroup> newGroups) {
        groups.clear();
        pendingUpdate = false;
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    public void setProgramInfoListener(ChannelListAdapter.ProgramInfoListener programInfoListener) {
        this.programInfoListener = programInfoListener;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        // Mode 3 makes every child unselectable; the listener hears of the change before the
        // redraw.
        selectable = viewMode != 3;

        if (viewModeListener != null) {
            viewModeListener.onViewModeChanged(viewMode);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Records collapse state by group name so getGroupView can apply it again.
        collapsedGroups.add(groups.get(groupPosition).getName());
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        collapsedGroups.remove(groups.get(groupPosition).getName());
    }

    public void setChannelTouchListener(ChannelTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setViewModeListener(ViewModeListener viewModeListener) {
        this.viewModeListener = viewModeListener;
    }

    /**
     * Swaps two channels in the first group by absolute position; a pair that touches a header or
     * another group is ignored. Positions 1 and 3 swap the first and third channels.
     */
    public void swapChannels(int from, int to) {
        Logger.d(TAG, "swapFavoriteChannels: " + from + ", " + to);

        if (groups.isEmpty()) {
            return;
        }

        List<Pair<ChannelData, ProgramInfo>> items =
                groups.get(0).getChannelDataList();

        int fromChildIndex = childIndex(from);
        int toChildIndex = childIndex(to);
        if (fromChildIndex != -1 && toChildIndex != -1) {
            Collections.swap(items, childIndex(from), childIndex(to));
            notifyDataSetChanged();
        }
    }

    /**
     * Header views carry a GroupViewHolder tag and are left alone.
     */
    public void recycleChildView(View view) {
        Object tag = view.getTag();

        if (tag instanceof ChannelViewHolder) {
            ChannelViewHolder viewHolder = (ChannelViewHolder) tag;
            viewHolder.unbind();
        }
    }

    /**
     * Sends the first group's order only if markPendingUpdate ran since the last send or
     * setGroups.
     */
    public void commitFavoriteOrder() {
        if (pendingUpdate) {
            favoritesService.updateFavorites(getChannelIds());
            pendingUpdate = false;
        }
    }

    public interface ChannelTouchListener {
        void onChannelTouched(ChannelData channel);
    }

    public interface ProgramInfoListener {
        void onProgramInfoSelected(ProgramInfo programInfo);
    }

    /**
     * Filled by getGroupView from the list_header layout and stored as the header's tag.
     */
    public static class GroupViewHolder {
        public TextView name;
        public TextView indicator;
    }

    /** Header row views (group name and collapse indicator) for adapters that reuse list_header. */
    public static class HeaderViewHolder {
        public TextView groupName;
        public TextView ceIndicator;
    }

    public interface ViewModeListener {
        void onViewModeChanged(int mode);
    }

}
