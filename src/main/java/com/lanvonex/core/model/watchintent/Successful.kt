package com.lanvonex.core.model.watchintent

/**
 * The params can be played.
 */
object Successful : ValidationResult()
