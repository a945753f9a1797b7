package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked to restart the current program (player controls' restart button).
 */
object Restart : PlayerState()
