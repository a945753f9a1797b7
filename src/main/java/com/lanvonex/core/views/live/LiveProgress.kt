package com.lanvonex.core.views.live

/** A program's airing window in epoch milliseconds, which the live presenters classify against the clock. */
data class LiveProgress(val startMs: Long, val endMs: Long) {
    val startTime: Long get() = startMs
    val endTime: Long get() = endMs
}
