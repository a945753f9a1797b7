package com.lanvonex.core.player.telemetry

import kotlin.random.Random

/**
 * Utility for generating session_id.
 */
object SessionIdGenerator {
    /**
     * Generates the current session id. It consists of the string representation of the current time in nanoseconds
     * followed by the string representation of a random long.
     *
     * Parts are separated with "-".
     */
    fun generateSessionId(): String {
        // Milliseconds scaled to nanoseconds, so the last six decimal digits are always zero.
        val currentTimeNanos = 1_000_000 * System.currentTimeMillis()
        val random = Random.nextLong(0, Long.MAX_VALUE)
        // Two 16-digit uppercase hex fields; the random part is never negative.
        return String.format("%016X-%016X", currentTimeNanos, random)
    }
}
