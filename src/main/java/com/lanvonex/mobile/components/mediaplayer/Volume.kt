package com.lanvonex.mobile.components.mediaplayer

/**
 * The user pressed the volume button of the player controls.
 */
object Volume : PlayerState()
