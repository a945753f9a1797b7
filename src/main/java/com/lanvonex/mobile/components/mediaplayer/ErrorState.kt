package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: playback failed. A single shared instance, compared by identity.
 */
object ErrorState : PlayerState()
