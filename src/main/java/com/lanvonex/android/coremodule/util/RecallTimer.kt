package com.lanvonex.android.coremodule.util

import android.os.Handler
import android.os.Looper

/**
 * One-shot timer on the main looper: calls its callback once after a delay, unless cancelled.
 * Scheduling again replaces the pending call.
 */
class RecallTimer {

    fun interface TimerCallback {
        fun onTimeout()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun schedule(delayMillis: Long, callback: TimerCallback) {
        cancel()
        val runnable = Runnable {
            pending = null
            callback.onTimeout()
        }
        pending = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    fun isRunning(): Boolean = pending != null

    fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
