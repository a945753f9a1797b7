package com.lanvonex.mobile.components.mediaplayer

/**
 * Player event: an error with a message to show to the user.
 */
class ErrorMessageState(val message: String) : PlayerState()
