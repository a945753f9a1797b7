/*
 * Inputs copied unchanged into TimeshiftWatchIntentParams by GetTimeShiftWatchIntentUseCase.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetTimeShiftWatchIntentParams(
    val cid: String,
    val startPositionInMs: Long,
    val timeshiftRegisteredAtTimeInSecs: Int,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean)
