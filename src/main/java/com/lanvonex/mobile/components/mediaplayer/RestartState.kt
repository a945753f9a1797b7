package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: playback restarts from the beginning. A single shared instance, compared by identity.
 */
object RestartState : PlayerState()
