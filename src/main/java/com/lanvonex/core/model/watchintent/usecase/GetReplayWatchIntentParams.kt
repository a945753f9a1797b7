package com.lanvonex.core.model.watchintent.usecase

/**
 * Input for GetReplayWatchIntentUseCase; id selects the program to replay.
 */
class GetReplayWatchIntentParams(
    val id: Long,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean)
