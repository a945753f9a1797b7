package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked to close the player (player controls' close button).
 */
object Close : PlayerState()
