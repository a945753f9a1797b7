/*
 * Abstract fragment that hosts a PlayerView2 supplied by a subclass. It turns watch-intent and PIN
 * callbacks into PlayerHostPresenter calls, and it shows the presenter's results (errors, dialogs
 * and playables) on that view. Injected collaborators and the host's ConfigListener are handed to
 * the view in onViewCreated. The presenter is attached in onStart and cleared in onStop, paired
 * with the view's attach and detach. PIN handling reads the current state from
 * WatchManager.streamQuality and retries the intent that state holds.
 */
package app.player.source

import android.content.Context
import android.os.Bundle
import android.view.View
import app.ui.toast.ToastFactory
import app.base.ConfigListener
import app.base.PlayerLifecycleListener
import app.base.core.fragment.AnalyticsTracker
import app.content.AlertDialogPresenter
import youth.pin.PinAttemptState
import youth.pin.PinBlockedState
import youth.pin.PinEntryListener
import youth.pin.PinRequiredState
import com.lanvonex.core.epg.EpgRepository2
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.service.zapi.WatchManager
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.core.util.ProgramAvailabilityChecker
import com.lanvonex.core.views.PlayerPresenter
import com.lanvonex.core.views.PlayerView2
import com.lanvonex.core.views.WatchIntentListener
import com.lanvonex.network_util.exceptions.ZapiException
import javax.inject.Inject
import net.appmodule.osnatelTV.R

abstract class PlayerHostFragment : AnalyticsTracker(), PlayerHostView, PinEntryListener, WatchIntentListener {
    /**
     * Returns the injected presenter, so calling it before injection throws an
     * UninitializedPropertyAccessException for the lateinit field.
     */
    override fun getPresenter(): PlayerLifecycleListener?
        = playerHostPresenter

    /**
     * This and the other watch-intent overrides pass every argument unchanged to the matching
     * presenter method and do no checks of their own.
     */
    override fun onVodEpisodeWatchIntent(
        vodEpisodePlayableData: VodEpisodePlayableData,
        vodStatus: VodStatus?,
        trackingObject: TrackingObject?,
        position: Long,
        presetSet: Boolean
    ) {
        playerHostPresenter.playVodEpisode(vodEpisodePlayableData, vodStatus, trackingObject, position, presetSet)
    }

    override fun onVodTrailerWatchIntent(vodTrailerInfo: VodTrailerInfo, trackingObject: TrackingObject?, position: Long, presetSet: Boolean) {
        playerHostPresenter.playVodTrailer(vodTrailerInfo, trackingObject, position, presetSet)
    }

    override fun onVodMovieWatchIntent(
        vodMovie: VodMovie,
        vodStatus: VodStatus?,
        term: Term?,
        trackingObject: TrackingObject?,
        position: Long,
        presetSet: Boolean
    ) {
        playerHostPresenter.playVodMovie(vodMovie, vodStatus, term, trackingObject, position, presetSet)
    }

    override fun onAvodWatchIntent(
        avodVideo: AvodVideo,
        trackingObject: TrackingObject?,
        position: Long,
        presetSet: Boolean,
        lpvrRestart: Boolean
    ) {
        playerHostPresenter.playAvod(avodVideo, trackingObject, position, presetSet, lpvrRestart)
    }

    override fun onRecordingWatchIntent(
        recordingInfo: RecordingInfo,
        trackingObject: TrackingObject?,
        position: Long,
        presetSet: Boolean,
        fromStart: Boolean
    ) {
        playerHostPresenter.playRecording(recordingInfo, trackingObject, position, presetSet, fromStart)
    }

    override fun onTimeshiftWatchIntent(
        cid: String, trackingObject: TrackingObject?, position: Long,
        startLpvrSession: Int, shouldCreateLogEvent: Boolean, presetSet: Boolean
    ) {
        // startLpvrSession is passed through as a raw Int.
        playerHostPresenter.playTimeshift(cid, trackingObject, position, startLpvrSession, shouldCreateLogEvent, presetSet)
    }

    override fun onLiveWatchIntentParams(cid: String, trackingObject: TrackingObject?, lpvrKickoff: Boolean, shouldCreateLogEvent: Boolean) {
        playerHostPresenter.playLive(cid, trackingObject, lpvrKickoff, shouldCreateLogEvent)
    }

    override fun onRecallWatchIntent(
        programBaseInfo: ProgramInfo,
        trackingObject: TrackingObject?,
        position: Long,
        presetSet: Boolean,
        fromStart: Boolean,
        lpvrRestart: Boolean
    ) {
        playerHostPresenter.playReplay(programBaseInfo, trackingObject, position, presetSet, fromStart, lpvrRestart)
    }

    override fun onLpvrTimeshiftWatchIntent(lpvrTimeshiftWatchIntentParam: LpvrTimeshiftWatchIntentParam) {
        playerHostPresenter.playLpvrTimeshift(lpvrTimeshiftWatchIntentParam)
    }

    override fun onWatchIntentCancelled() {
        // Cancelling reloads the current stream into the player view through WatchManager.
        // playerView2 is passed as it is, even when null.
        watchManager.loadStream(playerView2)
    }

    override fun onPinInputCleared() {
        // The intent held by the current state is replayed without a PIN. Nothing happens if the
        // state has no intent or there is no view.
        watchManager.streamQuality.intent?.let {
            playerView2?.playIntent(it)
        }
    }

    override fun onPinEntered(youthProtectionPin: String) {
        val state = watchManager.streamQuality

        // A PIN is acted on only while the state is one of the three PIN states. In any other
        // state the entered PIN is ignored.
        if (state !is PinAttemptState && state !is PinBlockedState && state !is PinRequiredState) {
            return
        }

        val intent = state.intent ?: return
        // copyWithPin may return null, and in that case no watch is started.
        val updatedIntent = intent.copyWithPin(youthProtectionPin) ?: return
        // The PIN-updated intent goes back through the presenter, not straight to the view.
        startWatch(updatedIntent)
    }

    /**
     * Filled in onAttach and null when the host context is not a ConfigListener. Because onAttach
     * runs before onViewCreated, the value exists by the time it is handed to the view.
     */
    private var openShopListener: ConfigListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        openShopListener = context as? ConfigListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These clear the view's link to the host listener and stop its recall timer when the
        // fragment's view is torn down.
        playerView2?.openShopListener = null
        playerView2?.cancelRecallTimer()
    }

    override fun onStart() {
        super.onStart()
        // The presenter gets this view before the player view is attached. onStop reverses the
        // order: the player view detaches first, then the presenter is cleared.
        playerHostPresenter.attachView(this)
        playerView2?.attachPlayerView()
    }

    override fun onStop() {
        super.onStop()
        playerView2?.detachPlayerView()
        playerHostPresenter.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This block reads lateinit injected fields, so injection must be finished before
        // onViewCreated runs. If the subclass returns no view, none of these are set.
        playerView2?.let {
            it.epgRepository = epgRepository
            it.lanvonexPlayerControl = lanvonexPlayerControl
            it.programInfoHelper = programInfoHelper
            it.playerViewPresenter = playerViewPresenter
            it.playerWatchListener = this
            it.openShopListener = openShopListener
        }
    }

    override fun showConnectivityError() {
        // Connectivity errors are shown as a toast, while ZAPI and watch errors below go to the
        // player view.
        toastProvider.createToastFromResource(R.string.invalid_connectivity_title, 0)
    }

    override fun showZapiError(zapiException: ZapiException) {
        playerView2?.showError(zapiException)
    }

    override fun showWatchError(watchError: RecordingError) {
        playerView2?.handlePlayerEvent(watchError)
    }

    override fun showShopDialog() {
        // The listener may be null when the host is not a ConfigListener.
        alertDialogProvider.showUpgradeDialog(openShopListener)
    }

    override fun dismissDialog() {
        alertDialogProvider.showWifiRequired()
    }

    override fun showPlayable(playable: Playable) {
        playerView2?.play(playable)
    }

    /**
     * Supplied by the subclass and may be null, which is why every view call here is null-safe.
     */
    abstract val playerView2: PlayerView2?

    fun startWatch(watchIntent: WatchIntent) {
        // Single entry point for starting a watch from an intent, including intents updated with a
        // PIN.
        playerHostPresenter.watch(watchIntent)
    }

    /**
     * The fields below are lateinit, so any access before injection throws.
     */
    @Inject
    lateinit var alertDialogProvider: AlertDialogPresenter

    @Inject
    lateinit var toastProvider: ToastFactory

    @Inject
    lateinit var playerHostPresenter: PlayerHostPresenter

    @Inject
    lateinit var watchManager: WatchManager

    @Inject
    lateinit var epgRepository: EpgRepository2

    @Inject
    lateinit var lanvonexPlayerControl: AdPlayer

    @Inject
    lateinit var programInfoHelper: ProgramAvailabilityChecker

    @Inject
    lateinit var playerViewPresenter: PlayerPresenter
}
