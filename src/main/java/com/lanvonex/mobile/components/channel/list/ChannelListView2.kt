/*
 * Display actions driven by the channel list presenter: groups, selected channel, empty and
 * unavailable states.
 */
package com.lanvonex.mobile.components.channel.list

import com.lanvonex.mobile.components.channel.list.group.ChannelItemGroup

interface ChannelListView2 {
    fun showChannelGroups(channelGroups: List<ChannelItemGroup>)

    fun showChannelName(channelName: String)

    fun showEmptyView()

    fun showChannelNotAvailable()

    fun showChannelLocked()
}
