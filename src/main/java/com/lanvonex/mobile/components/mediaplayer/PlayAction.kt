package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked to resume playback (cast mini controller's play/pause button while paused).
 */
object PlayAction : PlayerState()
