package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: playback is running. A single shared instance, compared by identity.
 */
object PlayingState : PlayerState()
