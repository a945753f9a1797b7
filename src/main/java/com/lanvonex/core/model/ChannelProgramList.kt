package com.lanvonex.core.model

/**
 * The programs of one channel in a power guide result.
 */
class ChannelProgramList(
    val cid: String,
    programList: List<ProgramInfo>
) {
    val programInfoList: List<ProgramInfo> = programList
}
