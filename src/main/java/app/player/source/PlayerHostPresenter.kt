package app.player.source

import android.os.Bundle
import d.e.coroutines.Logger
import d.e.coroutines.AppDispatchers
import app.rx.schedulers.SchedulerProvider
import app.base.ResumeFromPlayableBehavior
import app.base.ResumeFromWatchIntentParamsBehavior
import app.base.StartOverBehavior
import app.base.StreamResumeResolver
import app.cast.CastWrapper
import com.lanvonex.core.component.channel.RestoreSelectedChannelUseCase
import com.lanvonex.core.component.language.LanguageNamesUseCase
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.ChannelUnavailableError
import com.lanvonex.core.model.watchintent.HiQNeededError
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.LocalRecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.model.watchintent.RecordingWatchIntent
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.ReplayWatchIntentParams
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.ValidationError
import com.lanvonex.core.model.watchintent.ValidationResult
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntent
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntent
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.model.watchintent.WatchIntentCreated
import com.lanvonex.core.model.watchintent.WatchIntentFactory
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentResult
import com.lanvonex.core.model.watchintent.WifiNeededError
import com.lanvonex.core.player.types.AvodPlayableData
import com.lanvonex.core.player.types.LivePlayableData
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.ReplayPlayable
import com.lanvonex.core.player.types.TimeshiftPlayable
import com.lanvonex.core.player.types.TimeshiftPlayerType
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.player.types.VodEpisodePlayerType
import com.lanvonex.core.player.types.VodMoviePlayerType
import com.lanvonex.core.player.types.VodTrailerStream
import com.lanvonex.core.service.zapi.WatchManager
import com.lanvonex.core.tracking.PendingTrackingData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.network_util.exceptions.ZapiException
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This presenter resolves a stream source, impemented as [WatchIntent] to a [Playable] type
 * which can be used to instantiated the appropriate player for a specific playable media item
 *
 * additionally tracking events are performed based on the [WatchIntent] and the [Playable] classes
 */
public class PlayerHostPresenter(
    private val watchManager: WatchManager,
    private val watchIntentFactory: WatchIntentFactory,
    private val castWrapper: CastWrapper,
    private val resumeUseCase: StreamResumeResolver,
    private val restoreSelectedChannelUseCase: RestoreSelectedChannelUseCase,
    private val trackingHelper: TrackingDispatcher,
    private val trackingDispatcher: PendingTrackingData,
    private val languageNamesUseCase: LanguageNamesUseCase
) : LifecycleAwarePresenter {

    private var view: PlayerHostView? = null

    private var resumeDisposable: Disposable? = null
    private var watchIntentDisposable: Disposable? = null

    /**
     * Coroutines launched here use the default app dispatcher unless a launch overrides it, as
     * onStart does with Main.
     */
    private val scope = CoroutineScope(AppDispatchers.default)
    /**
     * This holds the most recent onStart job, so onDestroy cancels only that one.
     */
    private var startJob: Job? = null

    private fun restoreChannelFromParams(watchIntentParams: WatchIntentParams) {
        // Only live, timeshift and replay params carry a channel id to restore. Recordings, VOD,
        // AVOD and local recording params leave the selected channel unchanged.
        when (watchIntentParams) {
            is LiveWatchIntentParams -> restoreSelectedChannelUseCase.execute(watchIntentParams.cid)
            is TimeshiftWatchIntentParams -> restoreSelectedChannelUseCase.execute(watchIntentParams.cid)
            is ReplayWatchIntentParams -> restoreSelectedChannelUseCase.execute(watchIntentParams.programInfo.cid)
            else -> Unit
        }
    }

    private fun trackAppStart() {
        trackingHelper.trackEvent(
            null,
            null,
            Tracking.Feature.WATCH,
            Tracking.Event.LIVE,
            "app_start"
        )
    }

    private fun trackPlayable(resumeFromPlayableBehavior: ResumeFromPlayableBehavior) {
        val playable = resumeFromPlayableBehavior.playable
        // Branches are tested in order, so a playable matching more than one type gets the first
        // listed event. Any unlisted playable type tracks with a null event.
        val event = when (playable) {
            is LivePlayableData -> Tracking.Event.LIVE
            is RecordingPlayable -> Tracking.Event.PVR
            is AvodPlayableData -> Tracking.Event.AVOD
            is ReplayPlayable -> Tracking.Event.REPLAY
            is VodTrailerStream -> Tracking.Event.VOD_MOVIE
            is TimeshiftPlayerType -> Tracking.Event.TIMESHIFT
            is VodMoviePlayerType -> Tracking.Event.VOD_MOVIE
            is VodEpisodePlayerType -> Tracking.Event.VOD_MOVIE
            // for tracking the WatchIntent.LpvrTimeshiftIntent and [TimeshiftPlayable] are the same
            is TimeshiftPlayable -> Tracking.Event.LPVR_TIMESHIFT
            else -> null
        }

        trackingHelper.trackEvent(
            null,
            null,
            Tracking.Feature.WATCH,
            event,
            "app_start"
        )
    }

    private fun trackWatchIntent(resumeFromWatchIntentBehavior: ResumeFromWatchIntentParamsBehavior) {
        val watchIntent = resumeFromWatchIntentBehavior.watchIntentParams
        // This when has no else, so it compiles only while every WatchIntentParams subtype has a
        // branch. A new params type must be mapped here.
        val event = when (watchIntent) {
            is LiveWatchIntentParams -> Tracking.Event.LIVE
            is RecordingWatchIntentParams -> Tracking.Event.PVR
            is AvodWatchIntentParams -> Tracking.Event.AVOD
            is ReplayWatchIntentParams -> Tracking.Event.REPLAY
            is VodTrailerWatchIntentParams -> Tracking.Event.VOD_MOVIE
            is TimeshiftWatchIntentParams -> Tracking.Event.TIMESHIFT
            is VodMovieWatchIntentParams -> Tracking.Event.VOD_MOVIE
            is VodEpisodeWatchIntentParams -> Tracking.Event.VOD_MOVIE
            is LocalRecordingWatchIntentParams -> Tracking.Event.LPVR
            is LpvrTimeshiftWatchIntentParam -> Tracking.Event.LPVR_TIMESHIFT
        }

        trackingHelper.trackEvent(
            null,
            null,
            Tracking.Feature.WATCH,
            event,
            "app_start"
        )
    }

    private fun showValidationError(validationResult: ValidationResult) {
        when (validationResult) {
            is HiQNeededError -> view?.showShopDialog()
            is WifiNeededError -> view?.dismissDialog()
            is ChannelUnavailableError -> view?.showConnectivityError()
            else -> Unit
        }
        // The generic recording error is shown for every validation result, in addition to any
        // specific dialog chosen above.
        view?.showWatchError(UnknownRecordingError)
    }

    private fun showVodWatchError(zapiException: ZapiException) {
        // The branch is chosen by payload type. Movie payloads show a title message, and episode
        // payloads show a dialog with series, season and title. Other payloads, or a null movie or
        // episode inside them, show nothing.
        when (zapiException.payload) {
            is VodMovieWatchIntent ->
                (zapiException.payload as? VodMovieWatchIntent)
                    ?.vodMovie?.let { view?.showTitleMessage(it.id, it.title) }
            is VodEpisodeWatchIntent -> {
                (zapiException.payload as? VodEpisodeWatchIntent)
                    ?.vodEpisodePlayableData?.let {
                        view?.showErrorDialog(it.seriesId, it.seasonId, it.title)
                    }
            }
        }
    }

    private fun handleWatchError(error: Throwable) {
        Logger.error(TAG, "Watch error", error)
        view?.let { host ->
            (if (error is CompositeException) error.exceptions else listOf(error)).let { errors ->
                errors.forEach {
                    val zapiException = it as? ZapiException ?: return@forEach

                    // Error codes 545 and 584 share the VOD dialog path. 411 shows a recording
                    // error only when the payload carries a recording channel id. 436 shows just
                    // the zapi error. Every other code also shows the generic recording error,
                    // unless the exception is already marked handled.
                    when (zapiException.errorCode) {
                        545 -> showVodWatchError(zapiException)
                        584 -> showVodWatchError(zapiException)
                        411 -> {
                            (zapiException.payload as? RecordingWatchIntent)
                                ?.recordingInfo?.cid?.let { cid ->
                                    host.showWatchError(RecordingNotAvailableError(cid))
                                }
                        }
                        436 -> host.showZapiError(zapiException)
                        else -> {
                            if (!zapiException.isHandled) {
                                host.showWatchError(UnknownRecordingError)
                            }
                            host.showZapiError(zapiException)
                        }
                    }
                }
            }
        }
    }

    /**
     * prepare and resolve playback of the requested [VodTrailerInfo]
     *
     * @param vodTrailerInfo - encapsulated data required to construct a specific vod stream
     * @param trackingData - data used for tracking
     * @param startPosition - the time offset into the content to start the playback
     * @param enforceClearStream if true, a clear stream will be requested
     */
    public fun playVodTrailer(
        vodTrailerInfo: VodTrailerInfo,
        trackingData: Tracking.TrackingObject?,
        startPosition: Long,
        enforceClearStream: Boolean
    ) {
        val watchIntentParams = VodTrailerWatchIntentParams(vodTrailerInfo, trackingData, startPosition)
        watchIntentParams.enforceClearStream = enforceClearStream
        startWatch(watchIntentParams)
    }

    override fun clear() {
        // Detaching the view leaves running subscriptions in place. Their callbacks read view
        // through a null-safe call, so they show nothing once it is cleared.
        view = null
    }

    public fun watch(watchIntent: WatchIntent) {
        // Unlike startWatch, this neither checks for an attached view nor cancels a pending
        // resume, and it does not flush pending tracking data on success.
        watchIntentDisposable?.dispose()
        watchIntentDisposable =
            watchManager.watch(watchIntent)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(
                    { playable ->
                        view?.showPlayable(playable)
                    },
                    { error -> handleWatchError(error) }
                )
    }

    override fun onStart() {
        // Language names are loaded on the main dispatcher each time the presenter starts.
        // onDestroy cancels the job stored here.
        startJob = scope.launch(Dispatchers.Main) { languageNamesUseCase.execute() }
    }

    /**
     * prepare and requests a stream for the given [WatchIntentParams]
     */
    public fun startWatch(watchIntentParams: WatchIntentParams) {
        // When no view is attached this call does nothing, so play requests made before attachView
        // or after clear are dropped rather than queued.
        if (view != null) {
            // Cancelling a pending resume here stops a delayed resume result from replacing the
            // stream requested by this call. Disposing the previous watch subscription keeps a
            // stale request from showing its playable after this one.
            resumeDisposable?.dispose()
            watchIntentDisposable?.dispose()
            watchIntentDisposable = watchIntentFactory
                .createWatchIntent(watchIntentParams, castWrapper.isConnected())
                .flatMap { watchIntentResult ->
                    when (watchIntentResult) {
                        is WatchIntentCreated -> watchManager
                            .watch(watchIntentResult.watchIntent)
                            .map { PlayableCreated(it) }
                        is ValidationError -> Single.just(PlayableResultError(watchIntentResult))
                    }
                }.subscribeOn(Schedulers.trampoline())
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(
                    { result ->
                        when (result) {
                            is PlayableCreated -> {
                                view?.showPlayable(result.playable)
                                // Pending tracking data is flushed only once a playable has been
                                // created and handed to the view. Validation failures and errors
                                // leave it pending.
                                trackingDispatcher.flush()
                            }
                            is PlayableResultError -> {
                                val intentResult = result.watchIntentResult
                                when (intentResult) {
                                    is ValidationError -> showValidationError(intentResult.validationResult)
                                    is WatchIntentCreated -> Unit
                                }
                            }
                        }
                    },
                    { error -> handleWatchError(error) }
                )
        }
    }

    override fun onSaveState(savedState: Bundle?) {
        super.onSaveState(savedState)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The resume and watch subscriptions and the start job are released here.
        resumeDisposable?.dispose()
        watchIntentDisposable?.dispose()
        startJob?.cancel()
    }

    override fun onStop() {
        super.onStop()
    }

    public fun attachView(playerActivityView: PlayerHostView) {
        view = playerActivityView
    }

    /**
     * this method either resumes the last played stream to the user
     * or starts watching a provided initial [WatchIntentParams]
     */
    public fun resumePlayback(startPosition: Long = -1, autoplay: Boolean = false) {
        // Only a strictly positive position is forwarded. The default of -1, and also 0, both pass
        // null, leaving the resolver to pick the resume point on its own.
        val resumeParams = if (startPosition > 0) {
            StreamResumeResolver.Params(true, startPosition)
        } else {
            null
        }

        resumeDisposable?.dispose()
        // The 300 ms delay runs before the active-playback check below, so a stream started by an
        // explicit play call during that window wins over the resumed one. Disposing the previous
        // subscription first means only the latest resume request can deliver a result.
        resumeDisposable = resumeUseCase.resolve(resumeParams).delay(300, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe { result ->
                // in case we have an active session already started, we ignore the result
                if (view?.isPlaybackActive() == true) {
                    return@subscribe
                }
                when (result) {
                    is ResumeFromPlayableBehavior -> {
                        view?.showPlayable(result.playable)
                        // For a resumed playable, the channel is restored from the playable's URL
                        // rather than from a channel id.
                        restoreSelectedChannelUseCase.execute(result.playable.url)
                        trackPlayable(result)
                    }
                    is ResumeFromWatchIntentParamsBehavior -> {
                        // The selected channel is restored before startWatch, so it is already set
                        // while the stream request is in flight.
                        restoreChannelFromParams(result.watchIntentParams)
                        startWatch(result.watchIntentParams)
                        trackWatchIntent(result)
                    }
                    is StartOverBehavior -> {
                        // Nothing is played in this case. Only the autoplay flag is handed to the
                        // view, and a plain live app-start event is tracked.
                        view?.setAutoPlayEnabled(autoplay)
                        trackAppStart()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * prepare and resolve playback of the requested [AvodVideo]
     *
     * @param avodVideo - encapsulated data required to construct a specific avod stream
     * @param trackingData - data used for tracking
     * @param startPosition - the time offset into the content to start the playback
     * @param pinCodeExempted - is parental control exemption active
     * @param enforceClearStream if true, a clear stream will be requested
     */
    public fun playAvod(
        avodVideo: AvodVideo,
        trackingData: Tracking.TrackingObject?,
        startPosition: Long,
        pinCodeExempted: Boolean,
        enforceClearStream: Boolean
    ) {
        val watchIntentParams = AvodWatchIntentParams(avodVideo, trackingData, startPosition, pinCodeExempted)
        watchIntentParams.enforceClearStream = enforceClearStream
        startWatch(watchIntentParams)
    }

    /**
     * prepare and resolve playback of the requested live service stream for a given
     * channel id [cid]
     *
     * @param cid - channel id
     * @param trackingData - data used for tracking
     * @param pinCodeExempted - is parental control exemption active
     * @param enforceClearStream if true, a clear stream will be requested
     */
    public fun playLive(
        cid: String,
        trackingData: Tracking.TrackingObject?,
        pinCodeExempted: Boolean,
        enforceClearStream: Boolean
    ) {
        val watchIntentParams = LiveWatchIntentParams(cid, trackingData)
        // For live playback the parental exemption is expressed only through skipConfirmation.
        watchIntentParams.skipConfirmation = pinCodeExempted
        watchIntentParams.enforceClearStream = enforceClearStream
        startWatch(watchIntentParams)
    }

    /**
     * prepare and resolve playback of the requested local recording provided
     * via a [LpvrTimeshiftWatchIntentParam]
     */
    public fun playLpvrTimeshift(lpvrTimeshiftWatchIntentParam: LpvrTimeshiftWatchIntentParam) {
        startWatch(lpvrTimeshiftWatchIntentParam)
    }

    /**
     * prepare and resolve playback of the requested [ProgramInfo]
     *
     * @param programBaseInfo - epg program info
     * @param trackingData - data used for tracking
     * @param startPosition - the time offset into the content to start the playback
     * @param pinCodeExempted - is parental control exemption active
     * @param enforceClearStream if true, a clear stream will be requested
     */
    public fun playReplay(
        programBaseInfo: ProgramInfo,
        trackingData: Tracking.TrackingObject?,
        startPosition: Long,
        pinCodeExempted: Boolean,
        restartStartover: Boolean,
        enforceClearStream: Boolean
    ) {
        val watchIntentParams = ReplayWatchIntentParams(programBaseInfo, trackingData, startPosition, pinCodeExempted)
        // The confirmation skip comes from restartStartover here, while pinCodeExempted goes into
        // the params constructor. playLive instead maps pinCodeExempted to skipConfirmation.
        watchIntentParams.skipConfirmation = restartStartover
        watchIntentParams.enforceClearStream = enforceClearStream
        startWatch(watchIntentParams)
    }

    /**
     * prepare and resolve playback of the requested recording
     */
    public fun playRecording(
        recordingInfo: RecordingInfo,
        trackingData: Tracking.TrackingObject?,
        startPosition: Long,
        skipConfirmation: Boolean,
        enforceClearStream: Boolean
    ) {
        val watchIntentParams = RecordingWatchIntentParams(recordingInfo, trackingData, startPosition, skipConfirmation)
        watchIntentParams.enforceClearStream = enforceClearStream
        startWatch(watchIntentParams)
    }

    /**
     * prepare and resolve playback of the requested timeshift stream
     *
     * @param cid - channel id
     * @param trackingData - data used for tracking
     * @param startPosition - the time offset into the content to start the playback
     * @param pinCodeExempted - is parental control exemption active
     * @param enforceClearStream if true, a clear stream will be requested
     */
    public fun playTimeshift(
        cid: String,
        trackingData: Tracking.TrackingObject?,
        startPosition: Long,
        offset: Int,
        pinCodeExempted: Boolean,
        enforceClearStream: Boolean
    ) {
        val watchIntentParams = TimeshiftWatchIntentParams(cid, trackingData, startPosition, offset, pinCodeExempted)
        watchIntentParams.enforceClearStream = enforceClearStream
        startWatch(watchIntentParams)
    }

    /**
     * prepare and resolve playback of the requested [VodEpisodePlayableData]
     *
     * @param vodEpisodePlayableData - encapsulated data required to construct a specific episode stream
     * @param status - optional VOD availability status
     * @param trackingData - data used for tracking
     * @param startPosition - the time offset into the content to start the playback
     * @param enforceClearStream if true, a clear stream will be requested
     */
    public fun playVodEpisode(
        vodEpisodePlayableData: VodEpisodePlayableData,
        status: VodStatus?,
        trackingData: Tracking.TrackingObject?,
        startPosition: Long,
        enforceClearStream: Boolean
    ) {
        val watchIntentParams = VodEpisodeWatchIntentParams(vodEpisodePlayableData, status, trackingData, startPosition)
        watchIntentParams.enforceClearStream = enforceClearStream
        startWatch(watchIntentParams)
    }

    /**
     * prepare and resolve playback of the requested [VodMovie]
     *
     * @param vodMovie - encapsulated data required to construct a specific vod stream
     * @param status - optional VOD availability status
     * @param term - optional term
     * @param trackingData - data used for tracking
     * @param startPosition - the time offset into the content to start the playback
     * @param enforceClearStream if true, a clear stream will be requested
     */
    public fun playVodMovie(
        vodMovie: VodMovie,
        status: VodStatus?,
        term: Term?,
        trackingData: Tracking.TrackingObject?,
        startPosition: Long,
        enforceClearStream: Boolean
    ) {
        val watchIntentParams = VodMovieWatchIntentParams(vodMovie, status, term, trackingData, startPosition)
        watchIntentParams.enforceClearStream = enforceClearStream
        startWatch(watchIntentParams)
    }

    public companion object {
        private const val TAG = "PlayerHostPresenter"
    }
}
