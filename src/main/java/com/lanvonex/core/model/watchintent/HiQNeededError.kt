package com.lanvonex.core.model.watchintent

/**
 * The channel has no quality available to the user.
 */
object HiQNeededError : ValidationResult()
