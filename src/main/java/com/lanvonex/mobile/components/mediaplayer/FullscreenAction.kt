package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked for the fullscreen player (cast mini controller's fullscreen button).
 */
object FullscreenAction : PlayerState()
