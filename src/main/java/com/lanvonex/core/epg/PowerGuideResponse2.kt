package com.lanvonex.core.epg

import com.lanvonex.core.model.ChannelProgramList

/**
 * Holds the parsed per-channel program lists for startSeconds..endSeconds together with the raw JSON
 * response.
 */
internal class PowerGuideResponse2(
    val startSeconds: Long,
    val endSeconds: Long,
    val channelProgramsList: List<ChannelProgramList>,
    val powerGuideResponseJson: String
)
