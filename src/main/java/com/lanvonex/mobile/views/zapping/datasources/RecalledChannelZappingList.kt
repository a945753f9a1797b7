/*
 * Wraps a channel list so that one recalled item stands in for the list entry of the same channel.
 * Every index lookup, the count and the channel data pass straight through to the wrapped list.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData

class RecalledChannelZappingList(
    val channelZappingList: ChannelZappingList,
    private val recalledChannelItem: ZappingItem
) : BaseChannelListModel {
    override fun indexOfChannel(channelData: ChannelData?): Int =
        channelZappingList.indexOfChannel(channelData)

    override fun containsItem(item: ZappingItem): Boolean = channelZappingList.containsItem(item)

    override fun indexOfItem(item: ZappingItem): Int = channelZappingList.indexOfItem(item)

    override fun getItem(i: Int): ZappingItem? {
        // The cast requires every entry of the wrapped list to be a ChannelZappingItem or null; a
        // plain item would throw ClassCastException here.
        val zappingItem = channelZappingList.getItem(i) as ChannelZappingItem?

        // The recalled item replaces the list entry of the same channel
        val item: ZappingItem? =
            if (zappingItem != null && zappingItem.cid == recalledChannelItem.programBaseInfo.cid) {

                // For example, if the recalled item has cid A and position 3 holds the channel
                // item for A, getItem(3) returns the recalled item with its own program info.
                recalledChannelItem
            } else {

                zappingItem
            }

        return item
    }

    override val count: Int get() = channelZappingList.count
    override fun getChannelData(i: Int): ChannelData? = channelZappingList.getChannelData(i)
    override fun indexOfCid(cid: String?): Int = channelZappingList.indexOfCid(cid)

}
