package com.lanvonex.core.model.watchintent

/**
 * The program cannot be replayed.
 */
object ReplayIsNotAllowed : ValidationResult()
