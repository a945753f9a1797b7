/*
 * A progress bar that creates and configures its own presenter at construction. startPresenter
 * attaches the view, which evaluates the live state at once and starts the refresh timer.
 * stopPresenter cancels the timer. The live window has to be set on liveProgressViewPresenter
 * before startPresenter, or the state stays UNKNOWN.
 */
package com.lanvonex.core.views.live

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.lanvonex.android.coremodule.util.RecallTimer
import net.appmodule.osnatelTV.R

/**
 * A progress bar that automatically update is value according to a
 * startTime.
 */
class LiveProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ProgressBar(context, attrs, defStyle), LiveProgressView {


    val liveProgressViewPresenter: LiveProgressBarPresenter = LiveProgressBarPresenter(RecallTimer())

    init {
        // Refreshes once a minute while in progress, and also wakes exactly at the window's end.
        liveProgressViewPresenter.setRefreshIntervalMillis(60_000L)
        // Presenter results are computed on this resource integer's scale.
        liveProgressViewPresenter.setMaxProgress(resources.getInteger(R.integer.teaser_progress_max))
    }

    fun startPresenter() {
        liveProgressViewPresenter.setView(this)
    }

    override fun hide() {
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        visibility = INVISIBLE
    }

    fun stopPresenter() {
        liveProgressViewPresenter.clear()
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun setViewProgress(viewProgress: Int) {
        progress = viewProgress
    }

}
