/*
 * Inputs that GetAvodWatchIntentUseCase passes through into AvodWatchIntentParams.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetAvodWatchIntentParams(
    val token: String,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean)
