/*
 * Connects a WatchManager, a Player2 and a RecallTimer to a PlayerOverlay view and a
 * WatchIntentListener. The public play methods only forward requests to the listener. Player and
 * watch callbacks are mapped one-to-one onto overlay methods, and they do nothing until attachView
 * sets the view. Buffering starts the timeshift edge handling: it either ends the session and
 * re-requests live playback, or schedules a one-second recheck. When the timer fires, run()
 * re-issues the current playable's watch intent with a trailing true flag.
 */
package com.lanvonex.core.views

import app.base.AppPreferences
import app.channel.data.ChannelAvailability
import app.player.api.Player2
import app.player.api.PlayerListener
import app.player.source.Callback
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.component.timeshift.TimeshiftSettings
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.QualityLevel
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.LocalRecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.core.player.types.TimeshiftPlayable
import com.lanvonex.core.service.zapi.WatchManager
import com.lanvonex.core.tracking.Tracking

/**
 * Presenter which manages the current playback state.
 */
class PlayerPresenter(
    val watchManager: WatchManager,
    private val timeshiftEdgeTimer: RecallTimer,
    private val appPrefs: AppPreferences,
    private val channelFieldProvider: ChannelAvailability
) : RecallTimer.TimerCallback, WatchManager.ViewListener, Callback, PlayerListener {

    /**
     * Receives every outgoing watch intent. While it is null, all play requests and timer
     * re-issues are silently dropped.
     */
    var listener: WatchIntentListener? = null

    /**
     * Assigning a player moves this presenter's event listener from the old player to the new one.
     * With null, the old player is just unhooked.
     */
    var playerControl: Player2? = null
        set(value) {
            field?.let { it.setEventListener(null) }
            field = value
            value?.let { it.setEventListener(this) }
        }

    private var view: PlayerOverlay? = null

    /**
     * True only when the current playable is a ReplayPlayable and the player reports buffering. It
     * is false whenever no player is set.
     */
    val isTimeshiftPlaying: Boolean
        get() {
            val isReplay = watchManager.getPlayable() is ReplayPlayable
            val isPlaying = playerControl?.isBuffering() == true
            return isReplay && isPlaying
        }

    /**
     * @return The ScaleMode stored in the preferences that will be used
     * when the video is watched in fullscreen, or [ScaleMode.FIT] if none matches.
     */
    fun resolveScaleMode(): ScaleMode {
        val key = appPrefs.fullScreenVideoMode
        // An unknown or missing key falls back to FIT. For example, "fill" gives FILL, while
        // "zoom" gives FIT.
        return ScaleMode.values().find { it.key == key } ?: ScaleMode.FIT
    }

    /**
     * The mode is saved first, so resolveScaleMode returns it even if no view is attached to apply
     * it now.
     */
    fun setScaleMode(newMode: ScaleMode) {
        // save mode
        appPrefs.fullScreenVideoMode = newMode.key
        view?.setFullScreenScaleMode(newMode)
    }

    /**
     * Unlike the property setter, this also moves the general listener registration. Re-binding
     * the same player removes it and then adds it back.
     */
    fun bindPlayerControl(playerControl: Player2) {
        this.playerControl?.removeListener(this)
        this.playerControl = playerControl
        playerControl.addListener(this)
    }

    fun playProgram(programBaseInfo: ProgramInfo, trackingObject: Tracking.TrackingObject?, startPosition: Long, playWhenReady: Boolean) {
        listener?.onRecallWatchIntent(programBaseInfo, trackingObject, startPosition, playWhenReady)
    }

    fun startChannel(cid: String, trackingObject: Tracking.TrackingObject?) {
        listener?.onLiveWatchIntentParams(cid, trackingObject)
    }

    fun playTimeshiftCid(cid: String, trackingObject: Tracking.TrackingObject?, startPosition: Long, registeredAtInSec: Int, playWhenReady: Boolean) {
        listener?.onTimeshiftWatchIntent(cid, trackingObject, startPosition, registeredAtInSec, playWhenReady)
    }

    /**
     * Used as a fallback path: it tags the request with FALLBACK_AFTER_WATCH_ERROR and passes
     * false as the third argument.
     */
    fun playCid(cid: String) {
        listener?.onLiveWatchIntentParams(cid, Tracking.Screen.FALLBACK_AFTER_WATCH_ERROR, false)
    }

    /**
     * Must be called before overlay updates can happen. It also re-registers the event listener on
     * any player set earlier.
     */
    fun attachView(playerView: PlayerOverlay) {
        view = playerView
        watchManager.addListener(this)
        playerControl?.setEventListener(this)
    }

    /**
     * Leaves playerControl set and its addListener registration in place; only the event listener
     * and watch listener are removed.
     */
    fun detachView() {
        view = null
        watchManager.removeListener(this)
        playerControl?.setEventListener(null)
    }

    fun onReplayStarted() {
        view?.onSeekStarted()
    }

    /**
     * Cancelling the timer first keeps a pending edge check from re-issuing a watch intent after
     * the cancellation is reported.
     */
    fun onPlayerStopped() {
        timeshiftEdgeTimer.cancel()
        listener?.onWatchIntentCancelled()
    }

    fun onPlayerStateChanged() {
        view?.onPlayerShown()
    }

    /*
     * Timeshift Edging.
     */
    fun stopEdgeTimer() {
        timeshiftEdgeTimer.cancel()
    }

    /**
     * The timer is scheduled and the player paused before the cache check, so both happen even
     * when there is no cache entry. The network warning is shown only for SD quality on a channel
     * whose cache entry reports HD as available.
     */
    fun pauseAndCheckQuality(settings: TimeshiftSettings) {
        timeshiftEdgeTimer.schedule(settings.timeWindowSizeInMs, this)
        playerControl?.pause()
        val cache = watchManager.currentCacheEntry ?: return
        if (QualityLevel.SD === watchManager.getQualityLevel() && channelFieldProvider.isHdAvailable(cache)) {
            view?.onNetworkWarning()
        }
    }

    /**
     * Called when the timeshift edge timer fires.
     */
    override fun run() {
        // Expects a current playable. Each branch rebuilds the listener call from the stored
        // parameters, uses Tracking.Screen.LOGOUT_COMPLETE when trackingObject is null, and passes
        // true as the last argument. LPVR parameters are sent as a data-class copy. Local
        // recordings are not re-issued.
        when (val watchIntentParams = watchManager.getPlayable()!!.watchIntentParams) {
            is LiveWatchIntentParams ->
                listener?.onLiveWatchIntentParams(
                    watchIntentParams.cid,
                    with(watchIntentParams) { trackingObject ?: Tracking.Screen.LOGOUT_COMPLETE },
                    watchIntentParams.skipConfirmation,
                    true
                )
            is RecordingWatchIntentParams ->
                listener?.onRecordingWatchIntent(
                    watchIntentParams.recordingInfo,
                    with(watchIntentParams) { trackingObject ?: Tracking.Screen.LOGOUT_COMPLETE },
                    watchIntentParams.startPositionAfterPadding,
                    watchIntentParams.playWhenReady,
                    true
                )
            is AvodWatchIntentParams ->
                listener?.onAvodWatchIntent(
                    watchIntentParams.avodVideo,
                    with(watchIntentParams) { trackingObject ?: Tracking.Screen.LOGOUT_COMPLETE },
                    watchIntentParams.startPositionAfterPadding,
                    watchIntentParams.playWhenReady,
                    true
                )
            is ReplayWatchIntentParams ->
                listener?.onRecallWatchIntent(
                    watchIntentParams.programInfo,
                    with(watchIntentParams) { trackingObject ?: Tracking.Screen.LOGOUT_COMPLETE },
                    watchIntentParams.startPositionAfterPadding,
                    watchIntentParams.playWhenReady,
                    watchIntentParams.skipConfirmation,
                    true
                )
            is VodTrailerWatchIntentParams ->
                listener?.onVodTrailerWatchIntent(
                    watchIntentParams.vodTrailerInfo,
                    with(watchIntentParams) { trackingObject ?: Tracking.Screen.LOGOUT_COMPLETE },
                    watchIntentParams.startPositionAfterPadding,
                    true
                )
            is TimeshiftWatchIntentParams ->
                listener?.onTimeshiftWatchIntent(
                    watchIntentParams.cid,
                    with(watchIntentParams) { trackingObject ?: Tracking.Screen.LOGOUT_COMPLETE },
                    watchIntentParams.startPositionInMs,
                    watchIntentParams.timeshiftRegisteredAtTimeInSecs,
                    watchIntentParams.playWhenReady,
                    true
                )
            is VodMovieWatchIntentParams ->
                listener?.onVodMovieWatchIntent(
                    watchIntentParams.vodMovie,
                    watchIntentParams.vodStatus,
                    watchIntentParams.svodTerm,
                    with(watchIntentParams) { trackingObject ?: Tracking.Screen.LOGOUT_COMPLETE },
                    watchIntentParams.startPositionAfterPadding,
                    true
                )
            is VodEpisodeWatchIntentParams ->
                listener?.onVodEpisodeWatchIntent(
                    watchIntentParams.vodEpisodePlayableData,
                    watchIntentParams.vodStatus,
                    with(watchIntentParams) { trackingObject ?: Tracking.Screen.LOGOUT_COMPLETE },
                    watchIntentParams.startPositionAfterPadding,
                    true
                )
            is LpvrTimeshiftWatchIntentParam ->
                listener?.onLpvrTimeshiftWatchIntent(watchIntentParams.copy())
            is LocalRecordingWatchIntentParams -> Unit
        }
    }

    /**
     * Delegates to run(), so a timeout takes the same re-issue path.
     */
    override fun onTimeout() = run()

    /**
     * Each buffering event restarts the edge handling from scratch by cancelling any pending
     * timer.
     */
    override fun onBuffering() {
        handleEdgeTimer()
    }

    override fun onPlayableReset() {
        view?.onPlaybackPaused()
    }

    override fun onPlayableChanged() {
        view?.onPlaybackEnded()
    }

    /**
     * Each player callback below is forwarded to exactly one overlay method; changing a mapping
     * changes what the view shows for that event.
     */
    override fun onPrepared() {
        view?.onStreamError()
    }

    override fun onReady() {
        view?.onBufferingStarted()
    }

    override fun onSeekCompleted() {
        view?.onPlaybackStarted()
    }

    /**
     * The volume value is passed on unchanged as the Int for setPlayerIdle.
     */
    override fun onVolumeChanged(volume: Int) {
        view?.setPlayerIdle(volume)
    }

    override fun onPlay() {
        view?.onPlaybackResumed()
    }

    override fun onPaused() {
        view?.onControlsShown()
    }

    /**
     * Handles reaching the timeshift edge.
     */
    private fun handleEdgeTimer() {
        // Cancelling first keeps at most one edge timer pending.
        timeshiftEdgeTimer.cancel()
        // Outside live timeshift, the session is released. In live timeshift, the check is only
        // scheduled when the playable is not a TimeshiftPlayable; otherwise nothing happens beyond
        // the cancel.
        if (!watchManager.isLiveTimeshift) {
            releasePlayerSession()
        } else if (watchManager.getPlayable() !is TimeshiftPlayable) {
            scheduleEdgeCheck()
        }
    }

    /**
     * Scheduling with this as callback means run() fires after one second unless a later buffering
     * event or onPlayerStopped cancels it.
     */
    private fun scheduleEdgeCheck() {
        // The overlay toggle only happens when the stream could reload, as computed below.
        if (canReloadStream()) {
            view?.onFullScreenToggled()
        }
        // re-check the timeshift edge every second
        timeshiftEdgeTimer.schedule(1000, this)
        watchManager.resetTimeshift()
    }

    private fun canReloadStream(): Boolean {
        // True when the player is not buffering and the buffered position is not seekable. For
        // example, with no player, isBuffering gives null (not true) and the position defaults to
        // 0L, so only isSeekable(0) decides.
        return playerControl?.isBuffering() != true && !watchManager.isSeekable(playerControl?.getBufferedPosition() ?: 0L)
    }

    /**
     * The url is read after cancelWatch(true). If getPlayable then gives null or no url, no new
     * live intent is sent.
     */
    private fun releasePlayerSession() {
        view?.onPlaybackStopped()
        watchManager.cancelWatch(true)
        val url = watchManager.getPlayable()?.url
        url?.let { listener?.onLiveWatchIntentParams(it, null, false) }
    }
}
