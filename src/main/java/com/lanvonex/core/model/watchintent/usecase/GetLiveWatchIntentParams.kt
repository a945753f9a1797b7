/*
 * Inputs for GetLiveWatchIntentUseCase: a channel id and the cast flag.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetLiveWatchIntentParams(val id: String, val isCastConnect: Boolean)
