/*
 * Creates a new java.util.Timer on every call, with its thread set as a daemon or not as
 * requested.
 */
package com.lanvonex.core.util

import java.util.Timer

/**
 * Factory for [Timer].
 */
class TimerFactory {
    fun createTimer(isDaemon: Boolean): Timer = Timer(isDaemon)
}
