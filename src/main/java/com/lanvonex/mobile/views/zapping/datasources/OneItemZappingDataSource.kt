/*
 * Presents one zapping item as a one-entry list: every position maps to that item, and item
 * matches compare program info rather than the items themselves.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData

class OneItemZappingDataSource(private val item: ZappingItem) :
    BaseChannelListModel {
    /**
     * Returns 0 for any channel, null included, because the lone entry sits at position 0.
     */
    override fun indexOfChannel(channelData: ChannelData?): Int = 0
    override fun containsItem(item: ZappingItem): Boolean =
        this.item.programBaseInfo == item.programBaseInfo

    override fun indexOfItem(item: ZappingItem): Int =
        when (this.item.programBaseInfo == item.programBaseInfo) {
            true -> 0
            else -> -1
        }

    override fun getItem(i: Int): ZappingItem? = item
    override val count: Int get() = 1
    /**
     * No channel data backs this list, so the presenter's timed selection schedules nothing for
     * it.
     */
    override fun getChannelData(i: Int): ChannelData? = null
    override fun indexOfCid(cid: String?): Int =
        if (cid != null && this.item.programBaseInfo.cid == cid) 0 else -1

    /**
     * Two sources are equal when their wrapped items are equal under ZappingItem's own equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OneItemZappingDataSource

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }


}
