package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked to seek forward one step (player controls' forward button).
 */
object Forward : PlayerState()
