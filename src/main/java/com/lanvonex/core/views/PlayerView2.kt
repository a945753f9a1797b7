/*
 * An abstract player view that links a presenter, the watch manager's current playable and a
 * recall timer that fires when the current show ends. When playback starts or buffers,
 * scheduleRecallTimer works out how long the current show has left, and it arms the timer only
 * while the presenter reports timeshift playback. When the timer fires, onTimeout asks the
 * controller view to confirm the recall. For a replay, a seek looks up the next show that can be
 * recalled and sends the listener either to that show or to the live channel. Stream, buffering,
 * stop and idle callbacks cancel the timer, and audio-focus changes adjust the volume or pause
 * playback.
 */
package com.lanvonex.core.views

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx.schedulers.SchedulerProvider
import app.ui.toast.ToastFactory
import app.base.ConfigListener
import app.channel.data.ChannelData
import app.player.source.AdPlayer
import app.player.source.Playable
import app.player.source.RecordingError
import app.player.api.Player2
import app.player.api.StreamingListener
import app.recording.actions.RecordingPresenter
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.component.timeshift.TimeshiftSettings
import com.lanvonex.core.component.timeshift.TimeshiftState
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.player.types.LivePlayableData
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.core.player.types.TimeshiftPlayable
import com.lanvonex.core.player.types.TimeshiftPlayerType
import com.lanvonex.core.player.types.TimeshiftSource
import com.lanvonex.core.service.zapi.WatchManager
import com.lanvonex.core.tracking.Tracking.Screen
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.util.isInFuture
import com.lanvonex.network_util.exceptions.ZapiException
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import net.appmodule.osnatelTV.R
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Subclasses supply the controller view, the channel, the toast wiring and the playback entry
 * points. The presenter, repository and player control are lateinit, so they must be assigned
 * before any member that reads them, or that access throws UninitializedPropertyAccessException.
 */
@Suppress("TooManyFunctions")
abstract class PlayerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), StreamingListener, RecallTimer.TimerCallback,
    ProgramScreen, AudioManager.OnAudioFocusChangeListener,
    WatchManager.PlaybackCallback, PlayerOverlay {

    /**
     * Always scheduled with this view as the callback, so onTimeout runs when the delay elapses.
     * Most stop, error and buffering callbacks cancel it.
     */
    protected val continuousRecallTimer: RecallTimer = RecallTimer()

    /**
     * The only target of setStreamVolume, so it must be assigned before audio-focus changes
     * arrive.
     */
    lateinit var lanvonexPlayerControl: AdPlayer

    /**
     * Holds the lookup started by onSeekStarted. It is disposed before each new lookup, so only
     * the latest seek can trigger navigation.
     */
    private var nextRecallSubscription: Disposable? = null
    /**
     * Holds the show-end lookup. It is disposed when the timer is rescheduled and on detach, so a
     * late result cannot arm the timer again.
     */
    private var showEndSubscription: Disposable? = null

    var toastProvider: ToastFactory? = null
        set(provider) {
            // A null value is ignored, so once a provider is set it cannot be cleared. The
            // subclass receives the new provider before the field is updated.
            if (provider != null) {
                setToastProviderInstance(provider)
                field = provider
            }
        }
    lateinit var epgRepository: EpgRepository2
    lateinit var programInfoHelper: ProgramAvailabilityChecker

    /**
     * The source of the watch manager, the player control and the timeshift flag used throughout
     * this class.
     */
    lateinit var playerViewPresenter: PlayerPresenter

    var openShopListener: ConfigListener? = null

    /**
     * Called only from the toastProvider setter, and always with a non-null factory.
     */
    protected abstract fun setToastProviderInstance(toastFactory: ToastFactory)

    abstract val recordingPresenter: RecordingPresenter<*>

    /**
     * Called again on every use, so each update goes to whatever view the subclass returns at that
     * moment.
     */
    protected abstract fun getVideoControllerView(): BasePlayerView<*>

    /**
     * When this is null, the live and timeshift program lookups return an error Single instead of
     * querying the EPG.
     */
    protected abstract val currentChannel: ChannelData?

    abstract fun playIntent(watchIntent: WatchIntent)

    abstract fun play(playable: Playable)

    abstract fun updatePlayerView()

    /**
     * Cancels the timer first, so playback that is not timeshift keeps no pending recall. For a
     * show ending 60000 ms from now, the timeshift mapper yields 59000 ms, and the timer is
     * scheduled with that delay. Lookup errors are dropped, so no timer is armed in that case.
     */
    private fun scheduleRecallTimer() {
        resetContinuousRecallTimer()
        // The timer is only re-armed while the presenter reports timeshift playback.
        if (!playerViewPresenter.isTimeshiftPlaying) return

        showEndSubscription?.dispose()
        showEndSubscription = durationTillShowEnd
            .subscribeOn(Schedulers.trampoline())
            .observeOn(SchedulerProvider.io())
            .subscribe({
                // Because of observeOn, this call runs on an IO thread, not on the main thread.
                continuousRecallTimer.schedule(it.millis, this)
            }, NoOpErrorConsumer)
    }

    /**
     * Picks a duration source by playable type. A null playable or an unrecognised type yields an
     * error Single, which leaves the timer unscheduled.
     */
    private val durationTillShowEnd: Single<Duration>
        private get() {
            val streamContent = watchManager?.playable
            return if (streamContent != null) {
                when (streamContent) {
                    is LivePlayableData -> {
                        getLiveDuration(streamContent)
                    }
                    is RecordingPlayable -> {
                        getRecordingDuration(streamContent)
                    }
                    is ReplayPlayable -> {
                        getReplayDuration(streamContent)
                    }
                    is TimeshiftPlayable, is TimeshiftPlayerType -> {
                        // The cast relies on both matched types being a TimeshiftSource.
                        getTimeshiftDuration(streamContent as TimeshiftSource)
                    }
                    else -> {
                        Single.error(Exception("No duration available"))
                    }
                }
            } else {
                Single.error(Exception("no streamContent available"))
            }
        }

    /**
     * Asks the EPG for the program airing now on the subclass's current channel.
     */
    private val liveProgramInfo: Single<ProgramInfo>
        private get() {
            val currentChannel = currentChannel
            return if (currentChannel != null) {
                epgRepository.getCurrentProgram(currentChannel.cid)
            } else Single.error(Exception("no channel data available"))
        }

    /**
     * Builds a ProgramInfo from the recording's own metadata, with no EPG call. Only the id,
     * titles, cid and image token are carried over; times are 0, numeric unknowns are -1 and lists
     * are empty. If the playable is not a recording or has no recording info, the result is an
     * error Single.
     */
    private val recordingAsProgramInfo: Single<ProgramInfo>
        private get() {
            val playable = watchManager?.playable as? RecordingPlayable
            val recordingInfo = playable?.recordingInfo
            val programInfo = recordingInfo?.let {
                ProgramInfo(
                    id = it.programId,
                    title = it.title,
                    episodeTitle = it.episodeTitle,
                    startInMillis = 0,
                    endInMillis = 0,
                    cid = it.cid,
                    categoryList = emptyList(),
                    categoryIds = emptyList(),
                    isBlackout = false,
                    description = null,
                    imageToken = it.imageToken,
                    productionYear = -1,
                    productionCountryCode = null,
                    credits = null,
                    genresList = emptyList(),
                    seriesId = -1,
                    isSeriesRecordingEligible = false,
                    isRecordingEligible = false,
                    fsk = null,
                    episode = null,
                    season = null,
                    hideUnlessRecording = false,
                    continueWatching = false,
                    durationInMillis = -1,
                    cast = emptyList(),
                    crew = emptyList(),
                    replayUntilInMillis = -1,
                    recordingUntilInMillis = -1,
                    isYouthProtectionRequired = false,
                    connectedContents = emptyList(),
                )
            } ?: return Single.error(Exception("no recording info"))

            return Single.just(programInfo)
        }

    /**
     * Looks up the program airing at the timeshift position, not at the wall-clock time.
     */
    private val timeshiftProgramInfo: Single<ProgramInfo>
        private get() {
            val currentChannel = currentChannel
            return if (currentChannel != null) {
                val currentShowTimeInTimeshiftInMillis = currentShowTimeInTimeshiftInMillis
                epgRepository.getProgramAtTime(
                    currentChannel.cid,
                    currentShowTimeInTimeshiftInMillis,
                )
            } else Single.error(Exception("no channel data available"))
        }

    private fun resetContinuousRecallTimer() {
        continuousRecallTimer.cancel()
    }

    /**
     * Captures the time before the request, so the mapper measures from the request time rather
     * than from when the EPG answers.
     */
    private fun getLiveDuration(livePlayable: LivePlayableData): Single<Duration> {
        val now = DateTime.now()
        val channel = livePlayable.channel
        return epgRepository.getCurrentProgram(channel.cid)
            .map(LiveDurationMapper(now))
    }

    /**
     * Joda's Duration(start, end) equals end minus start. With a buffered position of 600000 ms,
     * pre-padding of 120000 ms and a 1800000 ms program, the start becomes 480000 ms. The result
     * is 1800000 - 481000 = 1319000 ms. Without a player control, the result is zero, which
     * schedules the timer with no delay.
     */
    private fun getReplayDuration(replayPlayable: ReplayPlayable): Single<Duration> {
        val playerControl = playerViewPresenter.playerControl
        if (playerControl != null) {
            val programInfo = replayPlayable.programInfo
            val bufferedPositionMs = playerControl.getBufferedPosition()
            val preRollTime = replayPlayable.streamInfo.paddingInfo.pre

            val programStartPosMs = bufferedPositionMs - preRollTime.millis
            val programEndPosMs = programInfo.endInMillis - programInfo.startInMillis

            return Single.just(Duration(programStartPosMs + 1000, programEndPosMs))
        }

        return Single.just(Duration.ZERO)
    }

    /**
     * Uses the same arithmetic as getReplayDuration, but takes the program length from the
     * recording's own start and end times.
     */
    private fun getRecordingDuration(recordingPlayable: RecordingPlayable): Single<Duration> {
        val playerControl = playerViewPresenter.playerControl
        if (playerControl != null) {
            val bufferedPositionMs = playerControl.getBufferedPosition()
            val preRollTime = recordingPlayable.streamInfo.paddingInfo.pre

            val programStartPosMs = bufferedPositionMs - preRollTime.millis
            val recordingInfo = recordingPlayable.recordingInfo
            val programEndPosMs = recordingInfo.endInMillis - recordingInfo.startInMillis
            return Single.just(Duration(programStartPosMs + 1000, programEndPosMs))
        } else return Single.just(Duration.ZERO)
    }

    /**
     * Resolves the program at the current timeshift position and then measures from wall-clock now
     * plus one second to that program's end.
     */
    private fun getTimeshiftDuration(timeshiftSource: TimeshiftSource): Single<Duration> {
        val now = DateTime.now()
        val channel = timeshiftSource.channel
        val currentShowTimeInTimeshiftInMillis = currentShowTimeInTimeshiftInMillis
        return epgRepository.getProgramAtTime(channel.cid, currentShowTimeInTimeshiftInMillis)
            .map(TimeshiftDurationMapper(now))
    }

    /**
     * Refreshes the controller with the cache entry and playable that are current at the moment of
     * the pause.
     */
    override fun onPlaybackPaused() {
        val watchManager = watchManager
        getVideoControllerView().setChannelData(watchManager.currentCacheEntry)
        getVideoControllerView().setPlayable(watchManager.playable)
    }

    abstract fun pausePlayback()

    override fun playProgramLive(
        programBaseInfo: ProgramInfo,
        analyticsPlayerScreen: TrackingObject?,
        mStartAtTimeTo: Long,
        isAnimationAllowed: Boolean,
    ) {
        playerViewPresenter.playProgram(
            programBaseInfo,
            analyticsPlayerScreen,
            mStartAtTimeTo,
            isAnimationAllowed,
        )
    }

    /**
     * The view is attached first because scheduling reads presenter state such as the timeshift
     * flag and the player control.
     */
    open fun attachPlayerView() {
        playerViewPresenter.attachView(this)
        scheduleRecallTimer()
    }

    /**
     * Cancels the timer and the pending show-end lookup before detaching, so no late callback arms
     * a timer on a detached view.
     */
    open fun detachPlayerView() {
        resetContinuousRecallTimer()
        showEndSubscription?.dispose()
        playerViewPresenter.detachView()
    }

    /**
     * Each playback start re-runs scheduling, which replaces any earlier timer.
     */
    override fun onPlaybackStarted() {
        scheduleRecallTimer()
    }

    open fun updateTimeshift() {
        getVideoControllerView().setTimeshift(watchManager.timeshift)
    }

    /**
     * Only cancels the timer; a later playback-start or buffering callback arms it again.
     */
    override fun onStreamError() {
        resetContinuousRecallTimer()
    }

    /**
     * Does the same as the private reset, but subclasses can call or override it.
     */
    open fun cancelRecallTimer() {
        continuousRecallTimer.cancel()
    }

    abstract fun showError(exception: ZapiException)

    /**
     * Buffering start cancels the timer, and onBuffering arms it again.
     */
    override fun onBufferingStarted() {
        resetContinuousRecallTimer()
    }

    abstract fun handlePlayerEvent(ex: RecordingError)

    /**
     * Clears any pin or lock state before the controller shows the new playable and its cache
     * entry.
     */
    fun applyPlayable(playable: Playable) {
        getVideoControllerView().run {
            setPinRequiredOrLocked(false)
            setChannelData(watchManager.getCacheEntry(playable))
            setPlayable(playable)
        }
    }

    /**
     * Nothing is stored in the view; reads and writes go straight to the presenter.
     */
    var playerWatchListener: WatchIntentListener?
        get() = playerViewPresenter.listener
        set(listener) {
            playerViewPresenter.listener = listener
        }

    /**
     * Only replay playback looks ahead; other playback types just show the default toast. The
     * current show is resolved, its cid is kept, and the repository is asked for the next
     * recallable show. The listener is then told to go live or to recall that show.
     */
    override fun onSeekStarted() {
        if (watchManager.playable !is ReplayPlayable) {
            showDefaultToast()
            return
        }
        // This stays null when the current show cannot be resolved, which lets the error branch
        // tell the two failure points apart. It is set on the IO thread and read on the main
        // thread.
        var cid: String? = null
        nextRecallSubscription?.dispose()
        nextRecallSubscription = currentShow
            .flatMap {
                cid = it.cid
                epgRepository.findFutureRecallable(it)
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ programInfo ->
                if (programInfo.startInMillis.isInFuture()) {
                    playerWatchListener?.onLiveWatchIntentParams(
                        programInfo.cid,
                        Screen.CONTINUOUS_RECALL, true,
                    )
                } else {
                    playerWatchListener?.onRecallWatchIntent(
                        programInfo,
                        Screen.CONTINUOUS_RECALL, -1, true,
                    )
                }
            }) {
                // Without a next recallable show, fall back to the channel that was playing
                cid?.let { channelId ->
                    playerWatchListener?.onLiveWatchIntentParams(
                        channelId,
                        Screen.CONTINUOUS_RECALL, true,
                    )
                } ?: showDefaultToast()
            }
    }

    /**
     * Uses a duration of 0; when there is no provider, no toast is shown.
     */
    protected fun showToast(resId: Int) {
        toastProvider?.createToastFromResource(resId, 0)
    }

    protected fun showToast(resId: Int, duration: Int) {
        toastProvider?.createToastFromResource(resId, duration)
    }

    protected fun showToast(text: String, duration: Int) {
        toastProvider?.createToast(text, duration)
    }

    protected abstract fun showDefaultToast()

    override fun hideControls() {
        watchManager.clearPlayable()
    }

    override fun onStarted() {
        playerViewPresenter.onReplayStarted()
    }

    /**
     * Reports the buffered position as the current position, or 0 when there is no player control.
     */
    fun getCurrentPositionInMs(): Long {
        return playerViewPresenter.playerControl?.getBufferedPosition() ?: 0
    }

    /**
     * Fired by continuousRecallTimer after the show-end delay computed in scheduleRecallTimer.
     */
    override fun onTimeout() {
        getVideoControllerView().confirmRecall()
    }

    override fun hideOverlay() {
        playerViewPresenter.onPlayerStopped()
    }

    override fun playRecording(cid: String, analyticsPlayerScreen: TrackingObject?) {
        playerViewPresenter.startChannel(cid, analyticsPlayerScreen)
    }

    override fun onPlaybackStopped() {
        showToast(R.string.timeshift_registration_error)
    }

    override fun showChannelName(channelName: String) {
        recordingPresenter.onRecordButtonClicked(Screen.PROGRAM_INFO.name)
    }

    /**
     * Finishing playback cancels the timer without scheduling a new one.
     */
    override fun onFinished() {
        resetContinuousRecallTimer()
    }

    override fun showProgramBaseInfo(programBaseInfo: ProgramBaseInfo) {
        recordingPresenter.setShow(programBaseInfo)
    }

    /**
     * Follows the same type dispatch as durationTillShowEnd. A replay already carries its
     * ProgramInfo, so it is returned without a lookup.
     */
    val currentShow: Single<ProgramInfo>
        get() {
            val streamContent = watchManager?.playable
            return if (streamContent != null) {
                when (streamContent) {
                    is LivePlayableData -> {
                        liveProgramInfo
                    }
                    is TimeshiftPlayable, is TimeshiftPlayerType -> {
                        timeshiftProgramInfo
                    }
                    is ReplayPlayable -> {
                        Single.just(streamContent.programInfo)
                    }
                    is RecordingPlayable -> {
                        recordingAsProgramInfo
                    }
                    else -> {
                        Single.error(Exception("unknown streamContent type!"))
                    }
                }
            } else {
                Single.error(Exception("no streamContent available!"))
            }
        }

    /**
     * With a relative position, the result is the offset plus the buffered position: an offset of
     * 5000 and a buffered position of 30000 give 35000. With an absolute position, the offset is
     * returned unchanged.
     */
    protected val currentShowTimeInTimeshiftInMillis: Long
        protected get() {
            val timeshift: TimeshiftState = watchManager.timeshift
            val liveOffsetMs = timeshift.offset
            val bufferedPositionMs = playerViewPresenter.playerControl?.getBufferedPosition() ?: 0L
            return if (timeshift.isRelativePosition) {
                liveOffsetMs + bufferedPositionMs
            } else {
                liveOffsetMs
            }
        }

    protected val playerControl: Player2?
        /**
         * @return the presenter's player control, or null if there is none.
         */
        protected get() = playerViewPresenter.playerControl

    protected val watchManager: WatchManager
        protected get() = playerViewPresenter.watchManager

    /**
     * Buffering re-runs scheduling, which recomputes the remaining time from the current position.
     */
    override fun onBuffering() {
        scheduleRecallTimer()
    }

    /**
     * Showing the controls cancels the pending recall and reports replay start to the presenter.
     */
    override fun onControlsShown() {
        resetContinuousRecallTimer()
        playerViewPresenter.onReplayStarted()
    }

    override fun onFullScreenToggled() {
        getVideoControllerView().isRecallAvailable
    }

    override fun onNetworkWarning() {
        showToast(R.string.timeshift_hd_to_sd_switch)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Focus values without a branch here, such as AUDIOFOCUS_GAIN_TRANSIENT, leave the volume
        // unchanged. AUDIOFOCUS_GAIN only restores the volume and does not resume playback paused
        // by AUDIOFOCUS_LOSS.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Lower the volume, but continue playback.
                setStreamVolume(VolumeLevel.LOW.volume)
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->
                // Mute the audio output.
                setStreamVolume(VolumeLevel.MUTED.volume)
            AudioManager.AUDIOFOCUS_LOSS -> {
                // Stop or pause the audio output.
                pausePlayback()
            }
            AudioManager.AUDIOFOCUS_GAIN ->
                // Restore the full volume
                setStreamVolume(VolumeLevel.FULL.volume)
        }
    }

    override fun playTimeshift(
        cid: String,
        analyticsPlayerScreen: TrackingObject?,
        timeStamp: Long,
        streamQuality: Int,
        isAnimationAllowed: Boolean,
    ) {
        playerViewPresenter.playTimeshiftCid(
            cid, analyticsPlayerScreen, timeStamp,
            streamQuality, isAnimationAllowed,
        )
    }

    /**
     * Requires lanvonexPlayerControl to be assigned; the value comes from VolumeLevel in the focus
     * handler.
     */
    fun setStreamVolume(value: Float) {
        lanvonexPlayerControl.setVolume(value)
    }

    override fun setFullScreenScaleMode(mode: ScaleMode) {
        // No scale mode handling in this view.
    }

    override fun setScaleMode(aspectRatio: Int) {
        watchManager.setBufferSize(aspectRatio)
    }

    /**
     * After this rebinding, position and duration reads go through the presenter's new player
     * control.
     */
    override fun onPlayerChanged(playerControl: Player2) {
        playerViewPresenter.bindPlayerControl(playerControl)
    }

    override fun onWatchFailed() {
        playerViewPresenter.onPlayerStateChanged()
    }

    override fun onStreamAvailable(settings: TimeshiftSettings) {
        playerViewPresenter.pauseAndCheckQuality(settings)
    }

    /**
     * The state value is not inspected; any idle report cancels the timer.
     */
    override fun setPlayerIdle(state: Int) {
        resetContinuousRecallTimer()
    }

    override fun onPlayerShown() {
        showToast(R.string.timeshift_registration_error)
    }

    /**
     * Measures from the captured time plus one second to the program end. A program ending 600000
     * ms after that time gives 599000 ms.
     */
    private class TimeshiftDurationMapper(private val now: DateTime) : Function<ProgramInfo, Duration> {
        override fun apply(t: ProgramInfo): Duration {
            val startMilli = now.plus(1000).millis
            return Duration(startMilli, t.endInMillis)
        }
    }

    /**
     * Performs the same computation as TimeshiftDurationMapper, with the time captured when
     * getLiveDuration was called.
     */
    private class LiveDurationMapper(private val now: DateTime) : Function<ProgramInfo, Duration> {
        override fun apply(t: ProgramInfo): Duration {
            val startMilli = now.plus(1000).millis
            return Duration(startMilli, t.endInMillis)
        }
    }

    // Errors while scheduling the recall timer are ignored.
    private object NoOpErrorConsumer : Consumer<Throwable> {

        /**
         * Because an error consumer is supplied, RxJava does not raise
         * OnErrorNotImplementedException, and a failed lookup simply leaves no timer.
         */
        override fun accept(throwable: Throwable) {}
    }
}
