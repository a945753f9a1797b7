package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

/**
 * A named group of channels in the channel list response.
 */
class ChannelGroup(
    @SerializedName("name")
    val name: String,

    @SerializedName("channels")
    val channelList: List<Channel>
)
