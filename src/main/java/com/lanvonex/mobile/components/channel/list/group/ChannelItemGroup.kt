/*
 * One named list of channels, each paired with its current program.
 */
package com.lanvonex.mobile.components.channel.list.group

import app.channel.data.ChannelData
import com.lanvonex.core.model.ProgramInfo

data class ChannelItemGroup(
    val name: String,
    val channelDataList: List<Pair<ChannelData, ProgramInfo>>
)
