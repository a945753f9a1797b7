package com.lanvonex.core.component.channel

import app.base.AppPreferences

/**
 * Remembers the channel that playback starts on as the last live channel, so the app can come back to it.
 */
class RestoreSelectedChannelUseCase(private val appPreferences: AppPreferences) {

    fun execute(cid: String?) {
        appPreferences.setLastLiveChannel(cid)
    }
}
