package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: the stream ended. A single shared instance, compared by identity.
 */
object EndedState : PlayerState()
