package com.lanvonex.mobile.components.mediaplayer

/**
 * The user released the seek bar at position.
 */
class SeekEnded(val position: Int) : PlayerState()
