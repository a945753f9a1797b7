package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked to pause playback (cast mini controller's play/pause button while playing).
 */
object PauseAction : PlayerState()
