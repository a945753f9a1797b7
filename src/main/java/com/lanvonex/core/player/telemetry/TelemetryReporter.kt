/*
 * Collects playback telemetry for one watch session and hands it to WorkManager for upload.
 * reportWatch starts a session, onWatchReceived supplies the tracking URL and enablement, and
 * setPlayer attaches an ExoPlayer whose analytics callbacks, together with user play and pause
 * calls and IMA ad events, record snapshot events into a shared TelemetrySession. While reporting
 * is allowed, a Handler loop adds a status event and uploads every 20 seconds. pause, release and
 * the start of a new session also flush pending events.
 */
package com.lanvonex.core.player.telemetry

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.util.DisplayMetrics
import android.view.SurfaceView
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.base.DefaultBrandConfig
import app.content.Clock
import app.content.VersionProvider
import d.e.coroutines.Logger
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.WatchTrackingInfo
import java.lang.ref.WeakReference

/**
 * Provides methods for recording user input and creating telemetry events.
 */
class TelemetryReporter(
    private val context: Context,
    private val exoPlayerVersionProvider: VersionProvider,
    private val androidOsProvider: AndroidOsProvider,
    private val deviceIdentifier: DeviceIdentifier,
    private val variant: DefaultBrandConfig,
    private val timeProvider: Clock,
    private val workManager: WorkManager
) : AnalyticsListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {

    private val tag = TelemetryReporter::class.java.simpleName
    private val telemetryEvents = TelemetrySession()
    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper, and the
     * status loop runs on that thread.
     */
    private val handler = Handler()

    /**
     * Reused as the output holder for Timeline.getPeriod, so taking a snapshot does not allocate a
     * new Period each time.
     */
    private val period = Timeline.Period()
    /**
     * Stays empty until onWatchReceived supplies an id, and resetSession sets it back to empty.
     */
    private var watchId = ""
    private var telemetryUrl: String? = null
    private var telemetryEnabled = false

    private var statusScheduled = false
    private var initialized = false
    private var playWhenReady = false
    private var displayMode: Int = 0

    private var playerRef: WeakReference<SimpleExoPlayer>? = null
    private var surfaceViewRef: WeakReference<SurfaceView>? = null

    /**
     * Flushes the previous session's events before the URL and flags are cleared, because
     * uploadTelemetry needs both to send anything.
     */
    private fun resetSession() {
        if (telemetryEvents.isEmpty().not()) uploadTelemetry()
        watchId = ""
        telemetryUrl = null
        telemetryEnabled = false
        initialized = false
        telemetryEvents.reset()
    }

    /**
     * Measures the first display returned by DisplayManager using its real metrics, which include
     * system decoration areas. Returns null when the service or a display is unavailable.
     */
    private fun getDisplaySize(): Size? {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
                ?: return null

        val displays = displayManager.displays ?: return null

        val display = displays.firstOrNull() ?: return null
        val metrics = DisplayMetrics()
        display.getRealMetrics(metrics)

        return Size(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Returns null once the weakly held player has been collected, and each recorder then receives
     * null. Ad playback counts as PLAYING, and bitrate is -1 when there is no video format.
     */
    private fun buildSnapshot(): StatusData? {
        val player = playerRef?.get() ?: return null
        val simpleExoPlayer = player
        val playerIsPlaying = simpleExoPlayer.isPlaying() || simpleExoPlayer.isPlayingAd()
        val playerPlaybackState = if (playerIsPlaying) "PLAYING" else "PAUSED"
        val playerPlaybackType = if (simpleExoPlayer.isPlayingAd()) "ADS" else "CONTENT"

        val format = simpleExoPlayer.getVideoFormat()
        val bitrate = format?.bitrate ?: -1

        // Both dimensions come from the same weak reference, so playerSize is null when no surface
        // view was set or it was collected.
        val width = surfaceViewRef?.get()?.width
        val height = surfaceViewRef?.get()?.height

        val playerSize = if (width != null && height != null) {
            Size(width, height)
        } else null

        val bufferedPosition = simpleExoPlayer.getTotalBufferedDuration()
        var position = simpleExoPlayer.currentPosition
        // Outside of ads the position is made relative to the current period
        if (!simpleExoPlayer.isPlayingAd() && !simpleExoPlayer.getCurrentTimeline().isEmpty()) {
            val window = simpleExoPlayer.getCurrentTimeline().getPeriod(simpleExoPlayer.getCurrentPeriodIndex(), period)
            position -= window.getPositionInWindowMs()
        }
        val playbackInfo = PlaybackInfo(playerPlaybackState, playerPlaybackType,
                bufferedPosition, bitrate, position)

        return StatusData(watchId, playbackInfo, playerSize, getDisplaySize(),
                BufferConfig(false, displayMode))
    }

    /**
     * Needs a non-empty tracking URL plus either playWhenReady or server-side enablement. For
     * example, URL "u", playWhenReady false and telemetryEnabled false give false, and
     * telemetryEnabled true gives true.
     */
    private fun isReportingAllowed() = telemetryUrl.isNullOrEmpty().not() &&
            (playWhenReady || telemetryEnabled)

    private fun startSession() {
        Logger.d(tag, "New Session")
        // The timestamp is read before resetSession, so the flush of the old session does not
        // shift the new session's start time.
        val currentTimeMillis = timeProvider.currentTimeMillis

        resetSession()

        val variantVersion = variant.getBaseVersionName()
        val zapiTid = variant.getZapiAppTID()
        val exoVersion = exoPlayerVersionProvider.getVersion()
        val deviceId = deviceIdentifier.getDeviceIdentifier()
        val sdkVersion = androidOsProvider.getSdkVersion().toString()
        telemetryEvents.startSession(variantVersion, zapiTid, exoVersion,
                deviceId, sdkVersion, currentTimeMillis)
    }

    private fun releasePlayer() {
        playerRef?.get()?.removeAnalyticsListener(this)
        playerRef?.clear().also { playerRef = null }
        surfaceViewRef?.clear().also { surfaceViewRef = null }
    }

    private fun uploadTelemetry() {
        // Guards run in this order: attached player, then URL and events, then permission. Only
        // the first failing guard is logged.
        if (initialized.not()) {
            Logger.d(tag, "Telemetry reported not initialized, ignoring events")
            return
        }

        if (telemetryUrl == null || telemetryEvents.isEmpty()) {
            Logger.d(tag, "Telemetry data not sent, tracking url missing or no events recorded")
            return
        }

        if (!isReportingAllowed()) {
            Logger.d(tag, "Telemetry data not sent because it's disabled.")
            return
        }

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // workDataOf throws IllegalStateException when the serialized payload exceeds
        // WorkManager's Data size limit. In that case nothing is enqueued.
        val inputData = try {
            workDataOf(
                TelemetryUploadWorker.eventsDataKey to ProgramInfo.gson.toJson(telemetryEvents),
                TelemetryUploadWorker.trackingUrlKey to telemetryUrl
            )
        } catch (e: IllegalStateException) {
            Logger.d(tag, "Message data too big to be serialized")
            null
        } finally {
            // Runs on success and on failure alike, so an oversized batch is dropped and the next
            // upload starts from an empty event list.
            telemetryEvents.clear()
        }

        inputData?.let {
            val workRequest =
                OneTimeWorkRequestBuilder<TelemetryUploadWorker>()
                    .setConstraints(constraints)
                    .setInputData(it)
                    .build()
            // The network constraint defers the worker until a connection exists. The reporter
            // itself never waits.
            workManager.enqueue(workRequest)
        }
    }

    /**
     * Each tick records a status snapshot and uploads it. The tick re-posts itself only while
     * statusScheduled is true, so cancelStatusUpdates ends the chain even if a post was already
     * queued.
     */
    private val statusRunnable = object : Runnable {
        override fun run() {
            addStatusEvent()
            Logger.d(tag, "Schedule status call")
            uploadTelemetry()
            if (isStatusScheduled()) {
                handler.postDelayed(this, SCHEDULE_STATUS_UPDATE_TIME_IN_MS)
            }
        }
    }

    private fun scheduleStatusUpdates() {
        // The flag prevents a second self-reposting chain. Without it, repeated play calls would
        // multiply the status events.
        if (!initialized || statusScheduled) return
        statusScheduled = true
        handler.postDelayed(statusRunnable, SCHEDULE_STATUS_UPDATE_TIME_IN_MS)
    }

    private fun cancelStatusUpdates() {
        statusScheduled = false
        // A null token removes every pending callback and message on this handler, including a
        // queued statusRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    fun addStatusEvent() {
        Logger.d(tag, "Add status event")
        val currentTimeMillis = timeProvider.currentTimeMillis
        buildSnapshot()?.let { telemetryEvents.recordStatus(it, currentTimeMillis) }
    }

    fun isStatusScheduled(): Boolean = statusScheduled

    /**
     * A previously attached player is detached first, so analytics callbacks come from only one
     * player. A null surfaceView keeps any earlier surface reference.
     */
    fun setPlayer(player: SimpleExoPlayer, surfaceView: SurfaceView?, playWhenReady: Boolean, displayMode: Int) {
        Logger.d(tag, "Set player")
        if (playerRef?.get() != null) releasePlayer()
        initialized = true
        this.playWhenReady = playWhenReady
        this.displayMode = displayMode
        playerRef = WeakReference(player).also { it.get()?.addAnalyticsListener(this) }
        surfaceView?.also { this.surfaceViewRef = WeakReference(it) }

        // Status polling starts only when a URL already exists and playback or telemetry is
        // enabled. If onWatchReceived arrives later, a later reportPlay or setPlayer starts it.
        if (isReportingAllowed()) scheduleStatusUpdates()
    }

    fun reportPause() {
        Logger.d(tag, "Pause pressed")
        // The pause event is recorded and uploaded before polling stops, so the last snapshot is
        // not lost.
        telemetryEvents.recordPause(buildSnapshot())
        uploadTelemetry()
        cancelStatusUpdates()
    }

    fun reportPlay() {
        Logger.d(tag, "Play pressed")
        telemetryEvents.recordPlay(buildSnapshot())

        if (isReportingAllowed()) scheduleStatusUpdates()
    }

    fun reportWatch() {
        Logger.d(tag, "Watch sent")
        val currentTime = timeProvider.currentTimeMillis
        // startSession resets and flushes the previous session. The watch-sent event therefore
        // lands in the new session, stamped with the time read before the reset.
        startSession()
        telemetryEvents.recordWatchSent(currentTime)
    }

    fun onWatchReceived(data: WatchTrackingInfo?, watch_id: String?) {
        Logger.d(tag, "Watch received")
        telemetryEvents.recordWatchReceived()
        // A null id becomes empty.
        watchId = watch_id ?: ""
        data?.let {
            telemetryUrl = it.telemetryUrl
            // A null enablement value leaves the current flag unchanged. That value is false right
            // after a session reset.
            it.telemetryEnabled?.let { telemetryEnabled = it }
        }
    }

    fun release() {
        // Polling is cancelled before the player is released, so no tick can snapshot a detached
        // player. The final flush still needs initialized and the URL.
        cancelStatusUpdates()
        releasePlayer()
        if (telemetryEvents.isEmpty().not()) uploadTelemetry()
    }

    //region AnalyticsListener Implementation
    override fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
        super.onSeekProcessed(eventTime)
        telemetryEvents.recordSeeking(buildSnapshot())
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        super.onIsPlayingChanged(eventTime, isPlaying)
        if (isPlaying) {
            Logger.d(tag, "Playing")
            telemetryEvents.recordPlaying(buildSnapshot())
        }
    }

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
        // STATE_IDLE is not recorded.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                Logger.d(tag, "Player buffering")
                telemetryEvents.recordBuffering(buildSnapshot())
            }
            Player.STATE_READY -> {
                Logger.d(tag, "Player ready")
                telemetryEvents.recordReady(buildSnapshot())
            }
            Player.STATE_ENDED -> {
                Logger.d(tag, "Media ended")
                telemetryEvents.recordEnded(buildSnapshot())
            }
        }
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException) {
        super.onPlayerError(eventTime, error)
        Logger.d(tag, "Player error")
        telemetryEvents.recordError(error.message ?: "unknown", buildSnapshot())
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
        super.onVolumeChanged(eventTime, volume)
        telemetryEvents.recordVolumeChanged(buildSnapshot())
    }
    //endregion

    //region AdEventListener Implementation
    override fun onAdEvent(event: AdEvent?) {
        // Resuming content after an ad break is recorded as a playing event, the same as
        // onIsPlayingChanged(true).
        if (event?.type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            telemetryEvents.recordPlaying(buildSnapshot())
        }
    }
    //endregion

    //region AdsLoadedListener Implementation
    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent?) {
        // Subscribes this reporter to the loaded ads manager, which is how onAdEvent starts
        // receiving events.
        event?.adsManager?.addAdEventListener(this)
    }
    //endregion

    companion object {
        /**
         * Delay between status ticks, and also before the first tick.
         */
        const val SCHEDULE_STATUS_UPDATE_TIME_IN_MS = 20_000L
    }
}
