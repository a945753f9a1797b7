/*
 * Puts a retained item in front of another zapping list and shifts every wrapped position up by
 * one. Position 0 answers with the retained item and position i with the wrapped list's item at i
 * - 1, so the count is one larger.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData

class RetainedItemZappingList(
    val zappingList: BaseChannelListModel,
    private val firstItem: ZappingItem
) : BaseChannelListModel {


    /**
     * A channel absent from the wrapped list gives -1 + 1 = 0 here, which is the retained item's
     * position.
     */
    override fun indexOfChannel(channelData: ChannelData?): Int =
        zappingList.indexOfChannel(channelData) + 1

    override fun containsItem(item: ZappingItem): Boolean =
        firstItem.programBaseInfo == item.programBaseInfo || zappingList.containsItem(item)

    /**
     * The retained item matches by program info first; otherwise a wrapped index of 2 becomes 3.
     */
    override fun indexOfItem(item: ZappingItem): Int =
        if (item.programBaseInfo == firstItem.programBaseInfo) 0 else zappingList.indexOfItem(item) + 1

    override fun getItem(i: Int): ZappingItem? =
        if (i == 0) firstItem else zappingList.getItem(i - 1)


    override val count: Int get() = zappingList.count + 1
    /**
     * Position 0 reads the wrapped list at -1; no channel data is kept for the retained item
     * itself.
     */
    override fun getChannelData(i: Int): ChannelData? = zappingList.getChannelData(i - 1)
    /**
     * A cid matching the retained item wins over any match in the wrapped list; a cid found in
     * neither gives -1 + 1 = 0.
     */
    override fun indexOfCid(cid: String?): Int =
        if (cid == null) -1 else if (firstItem.programBaseInfo.cid == cid) 0 else zappingList.indexOfCid(
            cid
        ) + 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RetainedItemZappingList

        if (zappingList != other.zappingList) return false
        if (firstItem != other.firstItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zappingList.hashCode()
        result = 31 * result + firstItem.hashCode()
        return result
    }


}
