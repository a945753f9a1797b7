/*
 * Builds the display text for program air times, durations, availability windows and release
 * dates. It switches between US layouts (month first, 12-hour clock) and dot-separated, day-first
 * layouts by comparing the locale's country with Locale.US. The companion holds the shared Joda
 * patterns and the static duration and time-range helpers, which take their strings from a passed
 * ResourceStrings. Instance methods add the injected locale, StringProvider and a ResourceStrings
 * built from the context, and pick layouts by DateFormatStyle. formatAiringRange joins a relative
 * or styled date with the companion's time range.
 */
package com.lanvonex.core.util

import android.content.Context
import app.content.LocaleHelper
import app.content.ResourceStrings
import app.common.base.content.StringProvider
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.VodStatus
import java.util.Locale
import net.appmodule.osnatelTV.R
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.PeriodFormatterBuilder

class ProgramDateFormatter(
    context: Context,
    private val stringProvider: StringProvider,
    localeProvider: LocaleHelper
) {

    /**
     * Read once at construction, so this instance keeps the locale it was built with.
     */
    private val locale: Locale = localeProvider.locale
    private val dateFormat: java.text.DateFormat = android.text.format.DateFormat.getDateFormat(context)
    private val stringResources = ResourceStrings(context.resources)

    companion object {

        // Also the input pattern formatReleaseDate uses to parse release date strings.
        val releaseDatePattern: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        private val usDatePattern: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/YYYY")
        private val dotDatePattern: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.YYYY")

        private val dotDayShortPattern: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM. '|")
        private val usDayShortPattern: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd '|")

        private val usDayNamePattern: DateTimeFormatter = DateTimeFormat.forPattern("EEE MM/dd '|")
        private val dotDayNamePattern: DateTimeFormatter = DateTimeFormat.forPattern("EEE dd.MM. '|")


        private val dotDateLongPattern: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.YYYY '|")
        private val usDateLongPattern: DateTimeFormatter = DateTimeFormat.forPattern("MM/dd/YYYY '|")

        private val dotDayFullPattern: DateTimeFormatter = DateTimeFormat.forPattern("EEEE dd.MM. '|")
        private val usDayFullPattern: DateTimeFormatter = DateTimeFormat.forPattern("EEEE MM/dd '|")


        // 24-hour clock for non-US locales; amPmTimePattern is the US variant chosen by
        // formatDateForLocale.
        val timePattern: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
        val amPmTimePattern: DateTimeFormatter = DateTimeFormat.forPattern("h:mm a")

        private val dotDateFormat = DateTimeFormat.forPattern("dd.MM.YYYY")
        private val dotMonthFirstFormat = DateTimeFormat.forPattern("MM.dd.YYYY")

        // Returns -1 when StringUtils.isEmpty(s) holds or DateTime cannot parse s, otherwise the parsed instant
        // in epoch millis.
        fun parseToMillis(s: String?): Long {
            var date: DateTime? = null
            if (!StringUtils.isEmpty(s)) {
                try {
                    date = DateTime(s)
                } catch (e: Exception) {
                    // unparseable input falls through to -1
                }
            }
            return date?.millis ?: -1
        }

        // Example: 150 minutes is 2.5 hours, above 2, so the result is "2 <hours> 30 <min>"; 120
        // minutes is exactly 2.0, not above 2, so it stays "120 <min>".
        fun formatDuration(stringResources: ResourceStrings, durationMin: Long) = buildString {
            val durationInHours = durationMin.toFloat().div(60)

            if (durationInHours > 2) {
                durationInHours.toInt().let {
                    append(it)
                    append(" ")
                    append(stringResources.getQuantityString(R.plurals.hours_abr, it))
                }

                // The remainder is left out when it is zero, so 180 minutes gives only "3
                // <hours>".
                durationMin.rem(60).also {
                    if (it > 0) {
                        append(" ")
                        append(it)
                        append(" ")
                        append(stringResources.getString(R.string.avod_min_abr))
                    }
                }

            } else {
                append(durationMin)
                append(" ")
                append(stringResources.getString(R.string.avod_min_abr))
            }
        }

        fun formatDurationBetween(stringResources: ResourceStrings, startTimeMs: Long, endTimeMs: Long): String {
            // Integer division drops partial minutes, and the floor of 1 means a zero, sub-minute
            // or reversed range still shows "1 <min>".
            val durationMinutes = Math.max(1, (endTimeMs - startTimeMs) / 60000)
            return formatDuration(stringResources, durationMinutes)
        }

        // Always starts with the start clock time; COMPACT and EXTENDED add the end time, and
        // EXTENDED adds the length in parentheses, e.g. "20:15 - 21:45 (90 <min>)".
        fun formatRange(
            stringResources: ResourceStrings,
            startTimeMs: Long,
            endTimeMs: Long,
            dateFormat: DateFormatStyle,
            locale: Locale
        ): String =
            buildString {
                append(this@Companion.formatDateForLocale(locale, startTimeMs))
                if (dateFormat == DateFormatStyle.COMPACT || dateFormat == DateFormatStyle.EXTENDED) {
                    append(" - ${this@Companion.formatDateForLocale(locale, endTimeMs)}")
                }
                if (dateFormat == DateFormatStyle.EXTENDED) {
                    append(" (${this@Companion.formatDurationBetween(stringResources,startTimeMs, endTimeMs)})")
                }
            }

        private fun formatDateForLocale(locale: Locale, millis:Long)=
            if (locale.country == Locale.US.country) {
                millis.formatDateTime(amPmTimePattern)
            } else millis.formatDateTime(timePattern)
    }

    /**
     * Controls both the date layout chosen by formatDateByStyle and how much of the time range
     * formatRange prints.
     */
    enum class DateFormatStyle {
        MINI,
        COMPACT,
        EXTENDED
    }

    /**
     * When isSameDay holds, the weekday-name pattern is used and capitalized; otherwise the date
     * with year is printed.
     */
    private fun formatCompactDate(millis: Long): String {
        return if(locale.country == Locale.US.country){
            if (millis.isSameDay()) millis.formatDateTime(usDayNamePattern).capitalize()
            else millis.formatDateTime(usDateLongPattern)
        } else {
            if (millis.isSameDay()) millis.formatDateTime(dotDayNamePattern).capitalize()
            else millis.formatDateTime(dotDateLongPattern)
        }
    }

    /**
     * Same choice as formatCompactDate, but with the full weekday name; other days use the same
     * long date.
     */
    private fun formatExtendedDate(millis: Long): String {
        return if(locale.country == Locale.US.country) {
            if (millis.isSameDay()) millis.formatDateTime(usDayFullPattern).capitalize()
            else millis.formatDateTime(usDateLongPattern)
        }else {
            if (millis.isSameDay()) millis.formatDateTime(dotDayFullPattern).capitalize()
            else millis.formatDateTime(dotDateLongPattern)
        }
    }

    /**
     * MINI uses the abbreviated label; other styles use the full label followed by a colon. The
     * duration from the instance formatDuration follows either label.
     */
    private fun formatAvailability(minutes: Long, dateFormat: DateFormatStyle): String {
        return buildString {
            if(dateFormat == DateFormatStyle.MINI)
                append(stringProvider.getString(R.string.available_abbreviated))
            else{
                append(stringProvider.getString(R.string.recordings_available))
                append(":")
            }
        }.plus(" ").plus(formatDuration(minutes))
    }

    private fun formatDateByStyle(millis: Long, dateFormat: DateFormatStyle) =
        when(dateFormat) {
            DateFormatStyle.MINI -> formatMiniDate(millis)
            DateFormatStyle.COMPACT -> formatCompactDate(millis)
            DateFormatStyle.EXTENDED -> formatExtendedDate(millis)
        }

    /**
     * Above two days the result is in rounded days, above two hours in rounded hours, otherwise in
     * minutes. For example, 200 minutes is 3.33 hours, which rounds to "3 <hours>".
     */
    private fun formatDuration(minutes: Long): String {
        return if (minutes > 2 * 24 * 60) formatDays(minutes)
        else {
            val duration = PeriodFormatterBuilder()

            if (minutes > 2 * 60)
                Math.rint((minutes.toFloat() / 60).toDouble()).toFloat().toInt().let {
                    duration.appendLiteral(it.toString())
                    duration.appendLiteral(" ")
                    duration.appendLiteral(stringProvider.getQuantityString(R.plurals.hours_abr, it))
                } else minutes.let {
                    duration.appendLiteral(it.toString())
                    duration.appendLiteral(" ")
                    duration.appendLiteral(stringProvider.getString(R.string.avod_min_abr))
                }

            // The builder holds only literals, so the printed text is the literal text built above
            // and does not vary with the period.
            Duration(minutes * DateTimeConstants.MILLIS_PER_MINUTE)
                .toPeriodFrom(DateTime())
                .toString(duration.toFormatter())

        }
    }

    private fun formatDays(minutes: Long): String {
        // days stays a Float, so 4000 minutes (2.78 days, rounded to 3) prints as "3.0 <days>";
        // the plural form uses the Int value.
        val days = Math.rint((minutes.toFloat() / (24 * 60)).toDouble()).toFloat()
        return "$days ${stringProvider.getQuantityString(R.plurals.recall_availability_window_hint_day, days.toInt() )}"
    }


    private fun formatTimeRange(startTimeMs: Long, endTimeMs: Long, dateFormat: DateFormatStyle): String {
        return formatRange(stringResources, startTimeMs, endTimeMs, dateFormat, locale)
    }

    private fun formatMiniDate(millis: Long): String {

        return if(locale.country == Locale.US.country) millis.formatDateTime(usDayShortPattern)
        else millis.formatDateTime(dotDayShortPattern)
    }

    fun formatOrderedUntil(status: VodStatus?, dateFormat: DateFormatStyle): String {
        // orderedUntilTimestamp is multiplied by 1000, so it is taken as seconds; a null status
        // counts as 0, which yields a large negative minute count.
        val millisecondsUntil = (status?.orderedUntilTimestamp ?: 0L).times(1000).minus(DateTime().millis)
        val minutesUntil = millisecondsUntil.div(DateTimeConstants.MILLIS_PER_MINUTE)
        return formatAvailability(minutesUntil, dateFormat)
    }

    /**
     * Branch order matters: a program that has started and not yet ended shows the "since" label
     * even if it began today, and the relative labels win over the styled date.
     */
    fun formatAiringRange(startTimeMillis: Long, endTimeMillis: Long, dateFormat: DateFormatStyle): String {
        val formattedDate = when {
            startTimeMillis.isInPast() && endTimeMillis.isInFuture() -> stringProvider.getString(R.string.highlights_since)
            startTimeMillis.isToday() -> "${stringProvider.getString(R.string.tv_guide_timeline_today)},"
            startTimeMillis.isYesterday() -> "${stringProvider.getString(R.string.highlights_yesterday)},"
            startTimeMillis.isTomorrow() -> "${stringProvider.getString(R.string.tomorrow)},"
            else -> formatDateByStyle(startTimeMillis, dateFormat)
        }

        val formattedTime = formatTimeRange(startTimeMillis, endTimeMillis, dateFormat)

        return "$formattedDate $formattedTime"

    }

    /**
     * A null info gives an empty string rather than a formatted range.
     */
    fun formatProgramTime(info: ProgramBaseInfo?, dateFormat: DateFormatStyle): String {
        return if (info != null)
            this.formatAiringRange(
                info.startInMillis,
                info.endInMillis,
                dateFormat)
        else ""
    }

    /**
     * Uses the companion's hour-and-minute format, not the instance formatDuration with days and
     * rounding.
     */
    fun formatShortDuration(minutes: Long): String {
        return Companion.formatDuration(stringResources, minutes)
    }

    /**
     * A null date gives the coming-soon text. A non-null one must match yyyy-MM-dd, since
     * DateTime.parse throws on other input. EXTENDED wraps the reformatted date in the
     * available-on text.
     */
    fun formatReleaseDate(releaseDate: String?, dateFormat: DateFormatStyle): String = when (releaseDate) {
        null -> stringResources.getString(R.string.coming_soon)
        else -> DateTime.parse(releaseDate, releaseDatePattern).let { dt ->
            val formattedDate = if(locale.country == Locale.US.country)
                dt.toString(usDatePattern)
            else dt.toString(dotDatePattern)
            if(dateFormat == DateFormatStyle.EXTENDED)
                stringProvider.getFormattedString(R.string.available_on_date, formattedDate)
            else formattedDate
        }
    }
}
