/*
 * Provides empty bodies for the load and downstream-format callbacks of MediaSourceEventListener.
 * Because the class and its overrides are open, a subclass can handle only the events it cares
 * about.
 */
package app.player.source

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import java.io.IOException

open class NoOpMediaSourceEventListener : MediaSourceEventListener {
    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) = Unit

    /**
     * The IOException and the wasCanceled flag are ignored, so failed loads pass silently unless a
     * subclass overrides this.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) = Unit

    fun G(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) =
        Unit

    fun I(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) =
        Unit

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) = Unit

    fun p(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) = Unit

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) = Unit

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData,
    ) = Unit
}
