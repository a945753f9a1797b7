package com.lanvonex.core.model.watchintent

/**
 * The channel is unknown or could not be looked up.
 */
object ChannelUnavailableError : ValidationResult()
