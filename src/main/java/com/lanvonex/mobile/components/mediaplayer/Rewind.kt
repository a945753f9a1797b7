package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked to seek back one step (player controls' rewind button).
 */
object Rewind : PlayerState()
