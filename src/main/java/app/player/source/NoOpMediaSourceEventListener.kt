package app.player.source

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import java.io.IOException

/**
 * Every callback is a no-op, so subclasses override only the events they need.
 */
open class NoOpMediaSourceEventListener : MediaSourceEventListener {
    override fun A(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
    ) = Unit

    /**
     * Load errors are ignored too; a subclass must override this to see them.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean,
    ) = Unit

    override fun G(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) =
        Unit

    override fun I(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) =
        Unit

    override fun k(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
    ) = Unit

    override fun p(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) = Unit

    override fun q(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
    ) = Unit

    override fun y(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData?,
    ) = Unit
}
