package com.lanvonex.core.epg

import com.lanvonex.core.model.ChannelProgramList

/**
 * Holds the parsed per-channel program lists for startMillis..endMillis together with the raw JSON
 * response.
 */
internal class PowerGuideResponse2(
    val startMillis: Long,
    val endMillis: Long,
    val channelProgramsList: List<ChannelProgramList>,
    val powerGuideResponseJson: String
)
