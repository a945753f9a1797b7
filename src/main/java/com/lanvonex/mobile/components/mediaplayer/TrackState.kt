package com.lanvonex.mobile.components.mediaplayer

import app.channel.data.ChannelData

/**
 * The user picked the stream (channel) to show in the controller; equality is by reference.
 */
class TrackState(val stream: ChannelData) : PlayerState()
