package com.lanvonex.core.model.watchintent.usecase

import com.lanvonex.cast.api.model.MediaInfoCustomData

/**
 * mediaCurrentTime applies only to recording, replay, timeshift, avod and VOD. playWhenReady
 * applies only to recording, replay, timeshift and avod.
 */
class GetWatchIntentParamsUseCaseParams(
    val customData: MediaInfoCustomData,
    val mediaCurrentTime: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean,
)
