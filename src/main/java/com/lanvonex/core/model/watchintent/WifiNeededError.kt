package com.lanvonex.core.model.watchintent

/**
 * The channel is not available on the current connection, but would be on a better one.
 */
object WifiNeededError : ValidationResult()
