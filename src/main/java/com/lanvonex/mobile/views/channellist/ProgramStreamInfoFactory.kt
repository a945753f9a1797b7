/*
 * Builds the player's stream info view state for a program by looking up its channel by cid and
 * handing both, with the logo provider, to StreamInfoViewStateFactory.
 */
package com.lanvonex.mobile.views.channellist

import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.component.player.StreamInfoViewState
import com.lanvonex.core.component.player.StreamInfoViewStateFactory
import com.lanvonex.core.model.ProgramBaseInfo
import app.channel.ChannelsDataProvider

class ProgramStreamInfoFactory(
    private val playerControlStreamInfoViewStateProvider: StreamInfoViewStateFactory,
    private val channelsDataProvider: ChannelsDataProvider,
    private val channelLogoUriFactory: ChannelLogoUrlProvider
) {

    fun createStreamInfo(programBaseInfo: ProgramBaseInfo, progressBar: Boolean): StreamInfoViewState {
        // The fourth argument is always false here; only progressBar varies per call.
        return playerControlStreamInfoViewStateProvider.create(channelsDataProvider.getChannel(programBaseInfo.cid), programBaseInfo, channelLogoUriFactory, false, progressBar)
    }
}
