/*
 * Base presenter that classifies the current time against a live window as UNKNOWN, FUTURE,
 * IN_PROGRESS or PASSED, and re-evaluates on a timer. setView runs the first evaluation. Each
 * evaluation calls onStateChanged when the state differs from the last one, or onTick when it
 * stays IN_PROGRESS, then schedules the next run. clear cancels the timer and forgets the state,
 * so a later setView reports the state anew. The window and interval must be set before setView.
 */
package com.lanvonex.core.views.live

import app.base.lifecycle.BaseLifecycleView
import com.lanvonex.android.coremodule.util.RecallTimer

abstract class LiveStatePresenter<View>(simpleTimer: RecallTimer) : BaseLifecycleView<View>() {

    private var liveWindow: LiveProgress? = null
    private var currentState: LiveState? = null
    private val liveRefreshTimer = simpleTimer
    /**
     * -1 means no periodic refresh; an in-progress window then wakes only at its end.
     */
    private var refreshIntervalMillis: Long = -1

    fun setLiveWindow(liveWindow: LiveProgress?) {
        this.liveWindow = liveWindow
    }

    fun setRefreshIntervalMillis(refreshIntervalMillis: Long) {
        this.refreshIntervalMillis = refreshIntervalMillis
    }

    override fun clear() {
        super.clear()
        liveRefreshTimer.cancel()
        // Resetting to null makes the next evaluation always call onStateChanged.
        currentState = null
    }

    override fun setView(view: View) {
        super.setView(view)
        setCurrentState()
    }

    abstract fun onStateChanged(liveState: LiveState)

    abstract fun onTick()

    fun currentTimeMillis() = System.currentTimeMillis()

    fun getLiveWindow() = liveWindow

    private fun setCurrentState() {
        val currentTime = currentTimeMillis()
        val startingTime = liveWindow?.startTime
        val endingTime = liveWindow?.endTime

        val updatedState = getLiveState(currentTime, startingTime, endingTime)

        // On the first pass currentState is null, so it never equals the new state and
        // onStateChanged runs.
        when (currentState) {
            updatedState -> if (currentState == LiveState.IN_PROGRESS) onTick()
            else -> onStateChanged(updatedState)
        }

        currentState = updatedState

        // The time is read again after the callbacks, so the delay accounts for time they spent.
        scheduleNextUpdate(currentTimeMillis(), updatedState)
    }

    private fun getLiveState(
        currentTimeMillis: Long,
        startTimeMillis: Long?,
        endTimeMillis: Long?
    ): LiveState {

        if (startTimeMillis == null) return LiveState.UNKNOWN
        if (endTimeMillis == null) return LiveState.UNKNOWN

        return when {
            // The end is checked first, so the exact end instant counts as PASSED and the exact
            // start instant as IN_PROGRESS.
            endTimeMillis <= currentTimeMillis -> LiveState.PASSED
            startTimeMillis <= currentTimeMillis -> LiveState.IN_PROGRESS
            else -> LiveState.FUTURE
        }
    }

    // A delay of -1 means no further update is scheduled
    private fun scheduleNextUpdate(currentTimeMillis: Long, state: LiveState) {
        val delay = when (state) {
            LiveState.IN_PROGRESS -> computeInProgressDelay(
                currentTimeMillis,
                refreshIntervalMillis,
                liveWindow?.endTime
            )
            LiveState.FUTURE -> computeTimeUntilStart(currentTimeMillis, liveWindow?.startTime)
            LiveState.PASSED, LiveState.UNKNOWN -> -1L
        }

        // PASSED and UNKNOWN schedule nothing, so updates stop until setView is called again.
        if (delay != -1L) {
            liveRefreshTimer.schedule(
                delay,
                object : RecallTimer.TimerCallback {
                    override fun onTimeout() = setCurrentState()
                })
        }
    }

    private fun computeInProgressDelay(currentTime: Long, refreshInterval: Long, endTime: Long?): Long {
        if (endTime == null) return -1L
        if (refreshInterval == -1L) return endTime - currentTime
        // For example, with now 0 and interval 60000, an end of 45000 gives 45000, so the next run
        // lands on the end and switches to PASSED. An end of 200000 gives 60000.
        return if (endTime <= currentTime + refreshInterval) endTime - currentTime else refreshInterval
    }

    private fun computeTimeUntilStart(currentTime: Long, startTime: Long?): Long {
        if (startTime == null) return -1L
        // Positive in the FUTURE state, so the timer fires at the start and flips the state to
        // IN_PROGRESS.
        return startTime - currentTime
    }
}
