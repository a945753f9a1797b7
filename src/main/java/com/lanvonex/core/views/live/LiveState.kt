package com.lanvonex.core.views.live

/** Where the clock stands against a live window: before it, inside it, after it, or unknown (no window). */
enum class LiveState {
    FUTURE,
    IN_PROGRESS,
    PASSED,
    UNKNOWN
}
