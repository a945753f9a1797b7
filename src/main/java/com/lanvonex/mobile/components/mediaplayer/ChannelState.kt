/*
 * Player state carrying the ChannelData of one channel.
 */
package com.lanvonex.mobile.components.mediaplayer

import app.channel.data.ChannelData

class ChannelState(val channelData: ChannelData) : PlayerState()
