/*
 * Hosts the mobile video player view inside a player fragment. It receives its collaborators by
 * injection, hands each of them to the MobilePlayerView in onViewCreated, and then forwards
 * lifecycle events (start, resume, pause, configuration change, view destruction) to that view.
 * The view is never cached: every call looks it up again by ViewIds.vp, so calls that use this
 * null-safe lookup do nothing while the fragment has no view. The hosting activity must implement
 * PlayerViewListener, which receives details, subtitle, resume and cancellation events. Watch
 * requests go either straight to the host presenter or through the view's confirmation step.
 */
package com.lanvonex.mobile.fragments

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import app.base.DefaultBrandConfig
import app.base.StreamSettingsCache
import app.base.ViewIds
import app.cast.CastWrapper
import app.channel.ChannelsDataProvider
import app.channel.data.ChannelStore
import app.content.NetworkStatus
import app.content.PipController
import app.content.SnackbarPresenter
import app.common.base.content.StringProvider
import app.di.component.FragmentInjector
import app.ads.VideoPlayerAdPresenter
import youth.pin.PinPresenter
import app.player.source.PlayerHostFragment
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.core.component.channel.ChannelLogoUrlProvider
import com.lanvonex.core.component.player.PlayerControlsStateFactory
import com.lanvonex.core.component.player.StreamInfoViewStateFactory
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentFactory
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.mobile.cast.CastController
import com.lanvonex.mobile.cast.CastHelper
import com.lanvonex.mobile.cast.CastManager
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter
import com.lanvonex.mobile.features.playback.PlaybackOrchestrator
import com.lanvonex.mobile.confirm.ProgramActionsPresenter
import com.lanvonex.mobile.views.MobilePlayerView
import com.lanvonex.mobile.views.ProgramEndPresenter
import com.lanvonex.mobile.views.Refreshable
import com.lanvonex.mobile.views.channellist.DataSourceSelectors
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory
import javax.inject.Inject
import javax.inject.Provider
import net.appmodule.osnatelTV.R

class MobilePlayerFragment : PlayerHostFragment() {
    companion object MobilePlayerFragmentFactory {
        /**
         * Plain factory, since the fragment takes no arguments.
         */
        fun create(): MobilePlayerFragment = MobilePlayerFragment()
    }

    /**
     * The injected fields below are filled by inject() and handed to the player view in
     * onViewCreated. Reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var easycastOnboardingPresenter: EasycastOnboardingPresenter

    @Inject
    lateinit var playerControlViewStateProvider: PlayerControlsStateFactory

    @Inject
    lateinit var playerControlStreamInfoViewStateProvider: StreamInfoViewStateFactory

    @Inject
    lateinit var playbackOrchestrator: PlaybackOrchestrator

    @Inject
    lateinit var zappingFacade: DataSourceSelectors

    @Inject
    lateinit var programBaseInfoMapper: ProgramStreamInfoFactory

    @Inject
    lateinit var brandingDayAdPresenter: VideoPlayerAdPresenter

    @Inject
    lateinit var watchIntentFactory: WatchIntentFactory

    @Inject
    lateinit var variant: DefaultBrandConfig

    @Inject
    lateinit var androidOSProvider: AndroidOsProvider

    @Inject
    lateinit var pictureInPictureProvider: PipController

    @Inject
    lateinit var mobileRecordingPresenter: ProgramActionsPresenter

    @Inject
    lateinit var zapiImageUrlFactory: ImageUrlBuilder

    @Inject
    lateinit var channelLogoUriFactory: ChannelLogoUrlProvider

    /**
     * Held as a Provider rather than an instance, because onViewCreated calls get() each time a
     * view is created.
     */
    @Inject
    lateinit var mobileVideoControllerPresenterProvider: Provider<MobileVideoControllerPresenter>

    @Inject
    lateinit var youthPinPresenterProvider: Provider<PinPresenter>

    @Inject
    lateinit var snackBarProvider: SnackbarPresenter

    @Inject
    lateinit var mobilePlayerPresenter: ProgramEndPresenter

    /**
     * Holds the host activity, cast in onAttach and cleared in onDetach. It is null outside that
     * window, which is why every use of it is null-safe.
     */
    private var playerViewListener: PlayerViewListener? = null

    @Inject
    lateinit var streamSettingsCache: StreamSettingsCache

    @Inject
    lateinit var castHelper: CastHelper

    @Inject
    lateinit var trackingHelper: TrackingDispatcher

    @Inject
    lateinit var connectivityProvider: NetworkStatus

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var channelsDataProvider: ChannelsDataProvider

    @Inject
    lateinit var channelsDataSource: ChannelStore

    @Inject
    lateinit var easycastManager: CastManager

    @Inject
    lateinit var castCoordinator: CastController

    @Inject
    lateinit var castWrapper: CastWrapper

    /**
     * Forwards the flag to the view's onFullScreenChanged, and does nothing when there is no view.
     */
    fun setPlayerMuted(muted: Boolean) {
        view?.findViewById<MobilePlayerView>(ViewIds.vp)
            ?.onFullScreenChanged(muted)
    }

    /**
     * Delegates to the view's hideControls.
     */
    fun resetPlayer() {
        view?.findViewById<MobilePlayerView>(ViewIds.vp)?.hideControls()
    }

    /**
     * Delegates to the view's handleSkipAction.
     */
    fun releasePlayer() {
        view?.findViewById<MobilePlayerView>(ViewIds.vp)?.handleSkipAction()
    }

    /**
     * Delegates to the view's setupGestures.
     */
    fun showPlayerControls() {
        view?.findViewById<MobilePlayerView>(ViewIds.vp)?.setupGestures()
    }

    protected override fun getLayoutResId(): Int {
        return R.layout.fragment_vp
    }

    /**
     * Looked up on every read, so it is null before the view exists and after it is destroyed.
     */
    override val playerView2: MobilePlayerView? get() = view?.findViewById(ViewIds.vp)

    fun playWatchIntent(watchIntentParams: WatchIntentParams) {
        // Captured before branching and passed to the confirmation step as the current playable.
        val playable = watchManager.playable
        // Timeshift requests skip confirmation and start directly, even when the fragment has no
        // view.
        if (watchIntentParams is TimeshiftWatchIntentParams) {
            playerHostPresenter.startWatch(watchIntentParams)
        } else {
            // Other requests go through the view's confirmation step, and nothing starts when
            // there is no view.
            view?.findViewById<MobilePlayerView>(ViewIds.vp)?.playAfterConfirm(
                watchIntentParams,
                playable,
                object : Refreshable {
                    // Confirm path, which starts watching with the same params.
                    override fun refresh() {
                        playerHostPresenter.startWatch(watchIntentParams)
                    }
                },
                object : Refreshable {
                    // Cancel path, which reads the playable again at callback time and reports its
                    // url only when the url is non-null.
                    override fun refresh() {
                        val playable = watchManager.playable
                        playable?.url?.let { playerViewListener?.onWatchCancelled(it) }
                    }
                }
            )
        }
    }

    override fun getTrackingObject(): Tracking.TrackingObject {
        return Tracking.Screen.MOBILE_PLAYER
    }

    override fun isPlaybackActive(): Boolean {
        // Throws if the fragment has no view, so call it only between view creation and view
        // destruction.
        return playerView2!!.isPlayingLocally
    }

    override fun setAutoPlayEnabled(isEnable: Boolean) {
        // Only enabling has an effect here, and passing false leaves playback unchanged.
        if (isEnable) {
            view?.findViewById<MobilePlayerView>(ViewIds.vp)?.onResume()
            playerViewListener?.onPlayerResumed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs initPlayerViews once both the view and the activity exist.
        view?.findViewById<MobilePlayerView>(ViewIds.vp)?.initPlayerViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PlayerViewListener, or the cast throws
        // ClassCastException.
        playerViewListener = context as PlayerViewListener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Without a listener, the full-screen controls are not updated.
        playerViewListener?.isFullScreen()?.let { isFullScreen ->
            view?.findViewById<MobilePlayerView>(ViewIds.vp)?.updateFullScreenControls(isFullScreen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // Calls the view's release while the fragment still holds its view.
        view?.findViewById<MobilePlayerView>(ViewIds.vp)?.release()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that the fragment keeps no reference to the detached activity.
        playerViewListener = null
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the fragment's pause to the player view after the base class has paused.
        view?.findViewById<MobilePlayerView>(ViewIds.vp)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<MobilePlayerView>(ViewIds.vp)?.onResume()
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun onStart() {
        super.onStart()
        view?.findViewById<MobilePlayerView>(ViewIds.vp)?.attachPlayerView()

        // Playback resumes here only when canShowCastDialog returns false; otherwise it is left as
        // it is.
        if (!this.castCoordinator.canShowCastDialog()) {
            this.playerHostPresenter.resumePlayback()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the layout contains the ViewIds.vp view, because a missing view makes the first
        // setter call throw.
        val vpView = view.findViewById<MobilePlayerView>(ViewIds.vp)

        vpView.setStreamSettingsCache(streamSettingsCache)
        vpView.setCastHelper(castHelper)
        vpView.setTrackingHelper(trackingHelper)
        vpView.setConnectivityProvider(connectivityProvider)
        // The injected StringProvider must also be a LegalTextBuilder, or this cast throws
        // ClassCastException.
        vpView.setStringProvider(stringProvider as app.content.LegalTextBuilder)
        vpView.setChannelsDataProvider(channelsDataProvider)
        vpView.setChannelsDataSource(channelsDataSource)
        vpView.setAlertDialogProvider(alertDialogProvider)
        vpView.toastProvider = toastProvider
        vpView.setEasycastManager(easycastManager)
        vpView.setCastCoordinator(castCoordinator)
        vpView.setCastWrapper(castWrapper)
        vpView.setEasycastOnboardingPresenter(easycastOnboardingPresenter)
        vpView.setPlayerControlViewStateProvider(playerControlViewStateProvider)
        vpView.setPlayerControlStreamInfoViewStateProvider(playerControlStreamInfoViewStateProvider)
        vpView.setPlaybackOrchestrator(playbackOrchestrator)
        vpView.setZappingFacade(zappingFacade)
        vpView.setProgramBaseInfoMapper(programBaseInfoMapper)
        vpView.setBrandingDayAdPresenter(brandingDayAdPresenter)
        vpView.setWatchIntentFactory(watchIntentFactory)
        vpView.setVariant(variant)
        vpView.setAndroidOSProvider(androidOSProvider)
        vpView.setPictureInPictureProvider(pictureInPictureProvider)
        vpView.setZapiImageUrlFactory(zapiImageUrlFactory)
        vpView.setChannelLogoUriFactory(channelLogoUriFactory)
        vpView.setMobileVideoControllerPresenter(mobileVideoControllerPresenterProvider.get())
        vpView.setMobileRecordingPresenter(mobileRecordingPresenter)
        vpView.setYouthPinPresenter(youthPinPresenterProvider.get())
        vpView.setSnackBarProvider(snackBarProvider)
        // Passes the listener set in onAttach, and the next line passes the fragment itself as the
        // pin protection listener.
        vpView.setMobilePlayerViewListener(playerViewListener)
        vpView.setOnPinProtectionListener(this)
        vpView.setMobileViewPresenter(mobilePlayerPresenter)
        // Runs only after every collaborator above has been handed to the view.
        vpView.updateTimeshift()
    }

    override fun inject(fragmentComponent: FragmentInjector) {
        fragmentComponent.injectFragment(this)
    }

    /**
     * Forwards the movie id to showMovieDetails and sets the subtitle, which may be null.
     */
    override fun showTitleMessage(movieId: String, subtitle: String?) {
        playerViewListener?.showMovieDetails(movieId)
        playerViewListener?.setSubtitle(subtitle)
    }

    /**
     * Forwards the series and season ids to showSeriesDetails and sets the subtitle.
     */
    override fun showErrorDialog(seriesId: String, seasonId: String, subtitle: String?) {
        playerViewListener?.showSeriesDetails(seriesId, seasonId)
        playerViewListener?.setSubtitle(subtitle)
    }

    /**
     * Contract the hosting activity implements. It extends the player view's own listener, so the
     * same object can be passed to the view in onViewCreated.
     */
    interface PlayerViewListener : MobilePlayerView.PlayerViewListener {
        fun onWatchCancelled(url: String)
        fun onPlayerResumed()
        fun showMovieDetails(movieId: String)
        fun showSeriesDetails(seriesId: String, seasonId: String)
    }
}
