/*
 * Process-wide forwarder to a single CrashLogger. Calls made before setCrashLogger are dropped,
 * and a later call replaces the earlier logger.
 */
package com.lanvonex.android.coremodule.util

object CrashReporter {
    private var crashLogger: CrashLogger? = null

    fun logError(message: String, throwable: Throwable) {
        crashLogger?.logError(message, throwable)
    }

    fun logException(throwable: Throwable) {
        crashLogger?.logException(throwable)
    }

    fun setCrashLogger(crashLogger: CrashLogger) {
        this.crashLogger = crashLogger
    }
}
