/*
 * Timer task that relays each run to a weakly held listener on the handler's thread, so the timer
 * never keeps the listener reachable.
 */
package com.lanvonex.core.util

import android.os.Handler
import java.lang.ref.WeakReference
import java.util.TimerTask

class WeakRefreshTask(
        refreshListener: RefreshListener,
        private val handler: Handler) : TimerTask() {
    private val listenerWeakReference: WeakReference<RefreshListener>

    override fun run() {
        handler.post {
            val refreshListener = listenerWeakReference.get()
            if (refreshListener != null) {
                // Refresh runs only when not recording and replay is available, but onTick fires
                // on every run while the listener is alive.
                if (!refreshListener.isRecording && refreshListener.isReplayAvailable) {
                    refreshListener.refresh()
                }
                refreshListener.onTick()
            }
        }
    }

    interface RefreshListener {
        fun refresh()
        val isRecording: Boolean
        val isReplayAvailable: Boolean
        fun onTick()
    }

    init {
        listenerWeakReference = WeakReference<RefreshListener>(refreshListener)
    }
}
