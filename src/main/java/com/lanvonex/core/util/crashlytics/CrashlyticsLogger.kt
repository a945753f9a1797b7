/*
 * Sends crash logs to Firebase Crashlytics, enabling collection in the constructor. Each call
 * fetches the Crashlytics singleton again rather than keeping a reference.
 */
package com.lanvonex.core.util.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanvonex.android.coremodule.util.CrashLogger

class CrashlyticsLogger : CrashLogger {

    init {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun log(screenName: String) {
        FirebaseCrashlytics.getInstance().log(screenName)
    }

    override fun logError(message: String, throwable: Throwable) {
        // The message is logged as a breadcrumb before the exception is recorded, so the
        // breadcrumb is attached to that report.
        FirebaseCrashlytics.getInstance().log(message)
        logException(throwable)
    }

    override fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
