/*
 * Static helpers that forward to android.util.Log under the given tag: d, debug, log and f end in
 * Log.d, info in Log.i, warn and warning in Log.w, and e, error, logError, logException and c in
 * Log.e, passing the Throwable through where a method takes one.
 */
package d.e.coroutines;

import android.util.Log;

/** The app's log: every call goes to android.util.Log under the caller's tag. */
public final class Logger {
    /**
     * Private and empty, so the class offers only static calls.
     */
    private Logger() {
    }

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message, Throwable t) {
        Log.d(tag, String.valueOf(message), t);
    }

    /**
     * Same as d(tag, message); log and f also add nothing beyond it.
     */
    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }

    public static void f(String tag, String message) {
        d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warning(String tag, String message) {
        warn(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        e(tag, message, t);
    }

    public static void logError(String tag, String message) {
        e(tag, message);
    }

    public static void logException(String tag, String message, Throwable t) {
        e(tag, message, t);
    }

    public static void c(String tag, String message, Throwable t) {
        e(tag, message, t);
    }
}
