/*
 * Flattens a list of channel groups into one list of channels and serves each channel as a plain
 * TextView cell. setGroups replaces the flattened list and setSelectedIdChecker swaps the
 * selection rule, and both refresh the attached view. getView then asks the current checker about
 * each cell's cid.
 */
package com.lanvonex.mobile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.channel.data.ChannelData;
import app.channel.data.ChannelDataGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the live preview: one cell per channel of the given groups, showing the channel
 * title and marked selected when the SelectedIdChecker names its cid.
 */
public class PlayerConfig extends BaseAdapter {

    /** Tells which channel id is the selected one. */
    public interface SelectedIdChecker {
        boolean isSelectedId(String id);
    }

    /**
     * Kept in group order, so positions run across groups: groups of 3 and 2 channels give
     * positions 0 to 4, with position 3 being the first channel of the second group.
     */
    private final List<ChannelData> channels = new ArrayList<>();
    private SelectedIdChecker selectedIdChecker;

    public void setGroups(List<ChannelDataGroup> groups) {
        // Clearing first makes each call replace the list rather than append to it; a channel
        // listed in two groups still appears twice.
        channels.clear();
        for (ChannelDataGroup group : groups) {
            channels.addAll(group.getChannelDataList());
        }
        notifyDataSetChanged();
    }

    public void setSelectedIdChecker(SelectedIdChecker selectedIdChecker) {
        this.selectedIdChecker = selectedIdChecker;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelData getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the channel id, not the position, so a duplicated channel yields the same id
        // at two positions.
        return channels.get(position).getChannelId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already a TextView; otherwise a new cell is
        // built.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        ChannelData channelData = getItem(position);
        cell.setText(channelData.getChannel().getTitle());
        // With no checker set, no cell is marked.
        boolean selected = selectedIdChecker != null && selectedIdChecker.isSelectedId(channelData.getCid());
        cell.setSelected(selected);
        cell.setActivated(selected);
        return cell;
    }
}
