/*
 * Builds the window's airing time range text through ProgramDateFormatter in the chosen style,
 * which starts as MINI. The same text is pushed on every state change and every tick.
 */
package com.lanvonex.core.views.live

import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.util.ProgramDateFormatter.DateFormatStyle

class LiveTimeTextPresenter(
    simpleTimer: RecallTimer,
    private val dateFormatHelper: ProgramDateFormatter
) : LiveStatePresenter<LiveProgressTimeView>(simpleTimer) {

    private var displayFormat = DateFormatStyle.MINI

    private fun buildTimeRangeText(): String {
        // A missing window or a missing start or end time gives an empty string.
        val startTime = getLiveWindow()?.startTime ?: return ""
        val endTime = getLiveWindow()?.endTime ?: return ""
        return dateFormatHelper.formatAiringRange(startTime, endTime, displayFormat)
    }

    override fun onStateChanged(liveState: LiveState) {
        getView()?.setViewTimeProgress(buildTimeRangeText())
    }

    override fun onTick() {
        getView()?.setViewTimeProgress(buildTimeRangeText())
    }

    /**
     * A new style shows only at the next state change or tick.
     */
    fun setDisplayFormat(displayFormat: DateFormatStyle) {
        this.displayFormat = displayFormat
    }
}
