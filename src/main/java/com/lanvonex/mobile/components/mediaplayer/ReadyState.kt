package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: the player is prepared and ready. A single shared instance, compared by identity.
 */
object ReadyState : PlayerState()
