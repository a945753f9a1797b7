/*
 * Prints an epoch-millisecond Long with a given Joda formatter, via DateTime(long) in the default
 * time zone.
 */
package com.lanvonex.core.util

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

fun Long.formatDateTime(formatter: DateTimeFormatter): String = formatDateTimeWithPattern(this, formatter)

private fun formatDateTimeWithPattern(time: Long, formatter: DateTimeFormatter) = DateTime(time).toString(formatter)
