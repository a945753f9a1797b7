/*
 * Static helpers for rounding to the hour in the default time zone, UTC timestamp text, a
 * locale-based clock pattern and null-tolerant equality, plus one instance method that formats
 * epoch milliseconds as UTC text. Each SimpleDateFormat is created per call instead of being kept
 * in a field.
 */
package com.lanvonex.core.util;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Pads day and month to two digits and uses a year of exactly four digits, separated by dots;
     * the locale is the default one at class load.
     */
    private static final DateTimeFormatter formatter = new DateTimeFormatterBuilder().appendDayOfMonth(2).appendLiteral('.').appendMonthOfYear(2).appendLiteral('.').appendYear(4, 4).toFormatter().withLocale(Locale.getDefault());

    /**
     * Rounds up to the next full hour unless minute, second and millisecond are already zero. For
     * example, 10:15:30 becomes 11:00:00, while 10:00:00 is returned unchanged.
     */
    public static long ceilToHour(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        if (!(instance.get(Calendar.MINUTE) == 0 && instance.get(Calendar.SECOND) == 0
                && instance.get(Calendar.MILLISECOND) == 0)) {
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            // Adding to HOUR_OF_DAY rolls over into the next day, so 23:30 becomes 00:00 of the
            // following date.
            instance.add(Calendar.HOUR_OF_DAY, 1);
        }
        return instance.getTimeInMillis();
    }

    /**
     * Clears minute, second and millisecond in the default time zone. For example, 10:45:20 becomes
     * 10:00:00.
     */
    public static long floorToHour(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    public static SimpleDateFormat utcTimestampFormat() {
        // The literal 'Z' is only correct because the next line sets the time zone to UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat;
    }

    public static String getTimePattern() {
        // Only a language code of exactly "en" gets the 12-hour pattern, such as 2:05 PM; every
        // other locale gets the 24-hour pattern, such as 14:05.
        return Locale.getDefault().getLanguage().equals("en") ? "h:mm a" : "HH:mm";
    }

    public static boolean equalsSafe(Object obj, Object obj2) {
        // Two nulls are equal, while a null first argument with a non-null second is not.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public String formatTimestamp(long time) {
        SimpleDateFormat utcFormat = utcTimestampFormat();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The Calendar's default zone does not affect the result, because the formatter renders
        // the same instant in UTC.
        return utcFormat.format(calendar.getTime());
    }
}
