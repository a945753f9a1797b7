package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked to zap to the next channel.
 */
object NextChannelState : PlayerState()
