package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: an informational message to show to the user.
 */
class MessageState(val message: String) : PlayerState()
