package com.lanvonex.mobile.components.mediaplayer

/**
 * The user asked to toggle mute.
 */
object MuteState : PlayerState()
