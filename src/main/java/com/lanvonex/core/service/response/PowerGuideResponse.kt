package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.ChannelProgramListResponse

/**
 * Answer of the power guide call: the programs of each channel.
 */
class PowerGuideResponse(
    @SerializedName("channels")
    val channelProgramList: List<ChannelProgramListResponse>
)
