package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: the channel is being changed. A single shared instance, compared by identity.
 */
object ChannelChangeState : PlayerState()
