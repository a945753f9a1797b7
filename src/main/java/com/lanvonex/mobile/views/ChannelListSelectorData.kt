/*
 * Pairs a ChannelData with its ZappingItem as one selector entry.
 */
package com.lanvonex.mobile.views

import app.channel.data.ChannelData
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem

data class ChannelListSelectorData(
    val channelData: ChannelData,
    val zappingItem: ZappingItem
)
