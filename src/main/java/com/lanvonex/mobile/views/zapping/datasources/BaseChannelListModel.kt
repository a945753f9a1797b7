/*
 * Declares the lookups every zapping list implements: positions of channels, items or cids, and
 * the item or channel data at a position.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData

interface BaseChannelListModel {
    fun indexOfChannel(channelData: ChannelData?): Int
    fun containsItem(item: ZappingItem): Boolean
    fun indexOfItem(item: ZappingItem): Int
    fun getItem(i: Int): ZappingItem?
    val count: Int
    fun getChannelData(i: Int): ChannelData?
    fun indexOfCid(cid: String?): Int
}
