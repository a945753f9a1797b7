/*
 * Formats times in seconds with exactly two decimals using a US number format, and measures
 * elapsed time since the instance was created on the monotonic elapsed-realtime clock.
 */
package app.player.source

import android.os.SystemClock
import com.google.android.exoplayer2.C
import java.text.NumberFormat
import java.util.Locale

class ElapsedTimeFormatter {
    private val startTimeMs = SystemClock.elapsedRealtime()

    init {
        TIME_FORMAT.run {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isGroupingUsed = false
        }
    }

    fun formatElapsed(): String {
        val nowMs = SystemClock.elapsedRealtime()
        val diffMs = nowMs - startTimeMs
        return formatTime(diffMs)
    }

    fun formatTime(timeMs: Long): String {
        // An unset time prints "?"; 1234 ms prints "1.23".
        return if (timeMs == C.TIME_UNSET) "?" else TIME_FORMAT.format((timeMs / 1000f).toDouble())
    }

    companion object {
        private val TIME_FORMAT = NumberFormat.getInstance(Locale.US)
    }
}
