package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: the network connection was lost. A single shared instance, compared by identity.
 */
object ConnectionLostState : PlayerState()
