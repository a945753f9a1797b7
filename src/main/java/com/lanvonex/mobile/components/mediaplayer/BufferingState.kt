package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: the player is buffering. A single shared instance, compared by identity.
 */
object BufferingState : PlayerState()
