/*
 * Formats a signed byte count in 1024-based units with two decimals and the dot decimal separator
 * of Locale.UK, choosing the unit by comparing the absolute value with shifted forms of one bound.
 */
package com.lanvonex.core.util

import java.util.Locale

class ByteCountFormatter {

    fun formatBytes(bytes: Long): String {
        // Math.abs(Long.MIN_VALUE) would stay negative, so that case is mapped to Long.MAX_VALUE.
        val absB = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(bytes)
        return when {
            // Below 1024 the raw value is printed, so 500 gives "500 B" and -500 gives "-500 B".
            // Larger units divide the signed value, so 1536 gives "1.50 KB".
            absB < 1024 -> "$bytes B"
            absB <= 0xfffccccccccccccL shr 40 -> String.format(Locale.UK, "%.2f KB", (bytes / 0x400.toDouble()))
            absB <= 0xfffccccccccccccL shr 30 -> String.format(Locale.UK, "%.2f MB", (bytes / 0x100000.toDouble()))
            absB <= 0xfffccccccccccccL shr 20 -> String.format(Locale.UK, "%.2f GB", (bytes / 0x40000000.toDouble()))
            absB <= 0xfffccccccccccccL shr 10 -> String.format(Locale.UK, "%.2f TB", (bytes / 0x10000000000.toDouble()))
            // PB and EB shift the value right before dividing by a TB-sized divisor.
            absB <= 0xfffccccccccccccL -> String.format(Locale.UK, "%.2f PB", ((bytes shr 10) / 0x10000000000.toDouble()))
            else -> String.format(Locale.UK, "%.2f EB", ((bytes shr 20) / 0x10000000000.toDouble()))
        }
    }
}
