/*
 * Contract for sinks that receive plain messages, errors with a message, and bare exceptions.
 */
package com.lanvonex.android.coremodule.util

interface CrashLogger {
    fun log(message: String)

    fun logError(message: String, exception: Throwable)

    fun logException(exception: Throwable)
}
