package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked to switch back to live (player controls' live button).
 */
object SwitchToLive : PlayerState()
