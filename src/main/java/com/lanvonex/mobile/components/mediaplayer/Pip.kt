package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked for picture-in-picture (player controls' PiP button).
 */
object Pip : PlayerState()
