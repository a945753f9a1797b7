package com.lanvonex.mobile.components.mediaplayer

/**
 * The zapping list is being scrolled by the user.
 */
object PlayerStateScrolling : PlayerState()
