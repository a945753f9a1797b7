package app.content

/**
 * Provides the current system time.
 */
class Clock {
    /**
     * Wall-clock milliseconds since the epoch, read fresh on every access.
     */
    val currentTimeMillis: Long
        get() = System.currentTimeMillis()
}
