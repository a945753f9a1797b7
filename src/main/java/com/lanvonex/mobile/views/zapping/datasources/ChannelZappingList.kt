/*
 * Presents a list of channel selector entries as a zapping list. Channels, items and cids are
 * matched by comparing cids against each entry's channel data, and out-of-range positions yield
 * null rather than throwing.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData
import com.lanvonex.mobile.views.ChannelListSelectorData

data class ChannelZappingList(private val channelListSelectorData: List<ChannelListSelectorData>) :
    BaseChannelListModel {


    override fun indexOfChannel(channelData: ChannelData?): Int = if (channelData == null) -1
    else
        channelListSelectorData.indexOfFirst { it.channelData.cid == channelData.cid }

    /**
     * Only channel items carry a cid, so a plain ZappingItem is always reported as absent.
     */
    override fun containsItem(item: ZappingItem): Boolean =
        if (item is ChannelZappingItem) channelListSelectorData.indexOfFirst { it.channelData.cid == item.cid } != -1
        else false

    override fun indexOfItem(item: ZappingItem): Int =
        if (item is ChannelZappingItem) channelListSelectorData.indexOfFirst { it.channelData.cid == item.cid }
        else -1

    /**
     * getOrNull returns null for positions outside the list, for example getItem(-1) or
     * getItem(count).
     */
    override fun getItem(i: Int): ZappingItem? = channelListSelectorData.getOrNull(i)?.zappingItem

    override val count: Int get() = channelListSelectorData.size

    override fun getChannelData(i: Int): ChannelData? = channelListSelectorData.getOrNull(i)?.channelData
    override fun indexOfCid(cid: String?): Int =
        if (cid == null) -1 else channelListSelectorData.indexOfFirst { it.channelData.cid == cid }
}
