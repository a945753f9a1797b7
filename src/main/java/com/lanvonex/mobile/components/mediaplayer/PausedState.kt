package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: playback is paused. A single shared instance, compared by identity.
 */
object PausedState : PlayerState()
