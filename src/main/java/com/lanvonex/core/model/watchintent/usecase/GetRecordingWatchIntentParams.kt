package com.lanvonex.core.model.watchintent.usecase

/**
 * Input for GetRecordingWatchIntentUseCase; id selects the recording to load.
 */
class GetRecordingWatchIntentParams(
    val id: Long,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean)
