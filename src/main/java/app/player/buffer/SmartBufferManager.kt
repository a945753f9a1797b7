/*
 * Watches a player's analytics events to learn whether live playback rebuffered, and sizes the
 * buffer in 1600 ms segments. attachPlayer opens a session. The first live playback records a
 * startup position, and buffering after the first ready state counts as a rebuffer. detachPlayer
 * records the end position and commits the session. getBufferDurationMs weights three estimates:
 * the buffer estimate, the bandwidth estimate and the persisted historic one.
 */
package app.player.buffer

import app.base.AppPreferences
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.lanvonex.core.model.DeviceIdentifier
import d.e.coroutines.Logger
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class SmartBufferManager(
    private val appPrefs: AppPreferences,
    private val deviceIdentifier: DeviceIdentifier
) : AnalyticsListener {

    private val tag = SmartBufferManager::class.java.simpleName

    private var playerReady: Boolean = false
    private var session: PlaybackData? = null

    private val period = Timeline.Period()

    /**
     * Read from preferences on first use, or else one sample of 3. commitSession updates this same
     * instance and writes it back.
     */
    val cachedEstimate: BitrateEstimator by lazy {
        appPrefs.getBufferDataHistoric() ?: BitrateEstimator(1, 3)
    }

    private var bandwidthEstimate: BitrateEstimator = BitrateEstimator(estimate = 3)
    private var bufferEstimate = BitrateEstimator(estimate = 3)

    private fun isBigscreen(): Boolean {
        return deviceIdentifier.type == DeviceIdentifier.Type.ANDROID_BIGSCREEN
    }

    private val defaultBitrate: Int get() = DEFAULT_BITRATE

    private fun computeBufferSegments(
        bufferRatio: Double,
        estimateRatio: Double,
        historicRatio: Double
    ): Int {
        // Weighted sum. For example, weights 0.5, 0.33 and 0.17 with estimates 6, 3 and 3 give 3 +
        // 0.99 + 0.51 = 4.5, which is truncated to 4 and then clamped to 3..30.
        val bufferSegments = bufferRatio * bufferEstimate.estimate
        val instantBandwidthSegments = estimateRatio * bandwidthEstimate.estimate
        val historicBandwidthSegments = historicRatio * cachedEstimate.estimate

        return (bufferSegments + instantBandwidthSegments + historicBandwidthSegments)
            .toInt()
            .coerceIn(MIN_BITRATE, MAX_BITRATE)
    }

    fun getBufferDurationMs(): Int {
        val segments = if (!isBigscreen()) {
            computeBufferSegments(0.5, 0.33, 0.17)
        } else {
            // These weights add up to 0.99, so three estimates of 3 give 2.97, which is truncated
            // to 2 and raised to the minimum of 3.
            computeBufferSegments(0.33, 0.33, 0.33)
        }
        // each segment lasts 1600 ms
        val ms = segments * 1600
        Logger.info(tag, "Buffer: $segments segment, $ms ms")
        return ms
    }

    /**
     * Slow connections get the fixed DEFAULT_BITRATE of 48000, and the estimates are ignored.
     */
    fun getBufferDuration(hasFastConnection: Boolean): Int {
        return if (hasFastConnection) {
            getBufferDurationMs()
        } else {
            defaultBitrate
        }
    }

    fun attachPlayer(player: SimpleExoPlayer) {
        detachPlayer()

        playerRef = WeakReference(player)
        playerRef?.get()?.addAnalyticsListener(this)

        session = PlaybackData()
    }

    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> onBufferingStarted()
            Player.STATE_IDLE -> Logger.debug(tag, "Player idle")
            // Once the player is ready, later buffering states count as rebuffers; the initial
            // buffering before the first ready state does not.
            Player.STATE_READY -> {
                playerReady = true
                Logger.debug(tag, "Player ready")
            }
        }
    }

    fun detachPlayer() {
        // Read before playerRef is cleared, since currentPositionMs reads through it and would
        // give null afterwards.
        session = session?.copy(endPosition = currentPositionMs())

        playerRef?.get()?.removeAnalyticsListener(this)
        playerRef?.clear()
        playerRef = null
        commitSession()
        playerReady = false
        session = null
    }

    private var playerRef: WeakReference<SimpleExoPlayer>? = null

    /**
     * Returns null unless isCurrentWindowLive() holds; when the timeline is non-empty, the current period's offset
     * is subtracted.
     */
    private fun Player.currentPositionMs(): Long? {
        var pos: Long? = null
        if (isCurrentWindowLive()) {
            var position = currentPosition
            with(currentTimeline) {
                if (!isEmpty) {
                    // Subtracts the current period's offset within the window, reusing the shared
                    // period object.
                    position -= getPeriod(this@currentPositionMs.getCurrentPeriodIndex(), period).getPositionInWindowMs()
                }
            }
            pos = position
        }
        return pos
    }

    private fun currentPositionMs(): Long? = playerRef?.get()?.currentPositionMs()

    private fun onBufferingStarted() {
        Logger.debug(tag, "Player buffering")
        session?.run {
            if (!playerReady)
                return
            session = copy(bufferingEvents = bufferingEvents + 1)
        }
    }

    private fun commitSession() {
        session?.run {
            val startBufferingPositionMs = startupPosition
            val endBufferingPositionMs = endPosition
            // Both positions are only recorded on live windows, so sessions from non-live content
            // always stop here.
            if (startBufferingPositionMs == null || endBufferingPositionMs == null) {
                Logger.debug(tag, "discarding data because startup/end not present")
                return
            }
            // For example, startup 5000 and end 12000 give 7000 ms, which is under the 10000 ms
            // floor and is discarded.
            val bufferingDurationMs = endBufferingPositionMs - startBufferingPositionMs
            // sessions shorter than 10 seconds are not counted
            if (bufferingDurationMs < 10000) {
                Logger.debug(tag, "discarting data because session is too small")
                return
            }
            val segmentCount = bufferEstimate.estimate.toDouble()
            // For example, 8 becomes 16 after any rebuffer and 4 without one. 3 halves to 1.5,
            // rounds to 2 and is clamped back to 3, while 20 doubled is capped at 30.
            bufferEstimate.estimate =
                (if (bufferingEvents > 0) segmentCount.times(2) else segmentCount.div(
                    2
                )).roundToInt().coerceIn(
                    MIN_BITRATE,
                    MAX_BITRATE
                )
            bandwidthEstimate.addSample(bufferEstimate.estimate)
            // For example, a historic average of 3 over one sample with a new value of 16 becomes
            // (3 + 16) / 2 = 9.5, rounded to 10, now over two samples.
            cachedEstimate.addSample(bufferEstimate.estimate)
            appPrefs.setBufferDataHistoric(cachedEstimate)
        }
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, active: Boolean) {
        super.onIsPlayingChanged(eventTime, active)
        val player = playerRef?.get()
        session?.run {
            if (player != null && active) {
                // Only the first active playback on a live window sets the startup position; later
                // resumes keep it.
                if (player.isCurrentWindowLive() && startupPosition == null) {
                    session = copy(startupPosition = currentPositionMs())
                }
            }
        }
    }

    companion object {
        private const val MAX_BITRATE = 30
        private const val MIN_BITRATE = 3
        private const val DEFAULT_BITRATE = 48 * 1000
    }
}
