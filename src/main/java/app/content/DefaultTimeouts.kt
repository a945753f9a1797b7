/*
 * Fixed time range of 30000 ms (start) to 60000 ms (end).
 */
package app.content

import java.util.concurrent.TimeUnit

internal object DefaultTimeouts :
    TimeRange {

    override val start: Long
        get() = TimeUnit.SECONDS.toMillis(30)

    override val end: Long
        get() = TimeUnit.MINUTES.toMillis(1)
}
