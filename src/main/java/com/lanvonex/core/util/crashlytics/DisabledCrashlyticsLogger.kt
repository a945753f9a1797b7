/*
 * Turns Firebase Crashlytics collection off at construction, and makes every CrashLogger method do
 * nothing.
 */
package com.lanvonex.core.util.crashlytics

import d.e.coroutines.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanvonex.android.coremodule.util.CrashLogger

class DisabledCrashlyticsLogger : CrashLogger {

    init {
        // If getInstance or the setter throws IllegalStateException, the error is logged and
        // construction still succeeds.
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        } catch (e: IllegalStateException) {
            Logger.error(DisabledCrashlyticsLogger::class.java.simpleName, "", e)
        }
    }

    override fun log(screenName: String) = Unit

    override fun logError(message: String, throwable: Throwable) = Unit

    override fun logException(throwable: Throwable) = Unit
}
