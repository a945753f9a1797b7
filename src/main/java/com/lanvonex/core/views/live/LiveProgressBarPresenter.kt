/*
 * Drives a progress bar for a live window. While the window is in progress, the bar value is the
 * elapsed fraction of the window scaled to maxProgress and is refreshed on each tick. In other
 * states it shows an optional fixed fraction, or hides the bar. setMaxProgress, setNonLiveProgress
 * and the live window must be set before setView, because the base class evaluates the state
 * there.
 */
package com.lanvonex.core.views.live

import com.lanvonex.android.coremodule.util.RecallTimer

class LiveProgressBarPresenter(simpleTimer: RecallTimer) : LiveStatePresenter<LiveProgressView>(simpleTimer) {

    private var maxProgress: Int = 0
    private var nonLiveProgress: Float? = null

    private fun computeLiveProgress(): Int {
        val startTime = getLiveWindow()?.startTime?.toDouble() ?: return 0
        val endTime = getLiveWindow()?.endTime?.toDouble() ?: return 0
        val nowTime = currentTimeMillis().toDouble()

        // For example, start 0, end 3600000, now 900000 and maxProgress 1000 give 250. With
        // maxProgress left at 0 the result is always 0.
        return ((nowTime - startTime) * maxProgress / (endTime - startTime)).toInt()
    }

    private fun computeNonLiveProgress(): Int {
        // -1 is the sentinel that onStateChanged reads as "hide the bar".
        val progress = nonLiveProgress ?: return -1
        return (progress * maxProgress).toInt()
    }

    override fun onStateChanged(liveState: LiveState) {
        val progress = when (liveState) {
            LiveState.IN_PROGRESS -> computeLiveProgress()
            else -> computeNonLiveProgress()
        }

        if (progress != -1) {
            getView()?.setViewProgress(viewProgress = progress)
            getView()?.show()
        } else {
            getView()?.hide()
        }
    }

    override fun onTick() {
        // The base class calls onTick only while the state stays IN_PROGRESS, so a live window is
        // present here.
        getView()?.setViewProgress(computeLiveProgress())
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
    }

    fun setNonLiveProgress(nonLiveProgress: Float?) {
        // Accepts the inclusive range 0 to 1 or null; other values throw IllegalStateException
        // through error. Null makes non-live states hide the bar.
        if (nonLiveProgress != null && (nonLiveProgress < 0 || nonLiveProgress > 1)) {
            error("Non live progress must be a value between 0 and 1")
        }
        this.nonLiveProgress = nonLiveProgress
    }
}
