/*
 * Shows one hub page as a vertical list of carousels, ads and marquees, or swaps that list for a
 * child content fragment, while a HubPresenter decides what to show through the HubView2
 * callbacks. The hub type, page id and title travel in the arguments, and readArguments turns them
 * into the Hub that the DI module, screen tracking and the empty state all read. Because hub is
 * set only there, inject must run before onStart, onResume or onViewCreated touch it. Taps from
 * view holders, the sub menu and the bottom sheet go either to the presenter or to the hosting
 * activity through Listener2. From onStart to onStop a session subscription tells the presenter
 * whether ads may be requested.
 */
package com.lanvonex.mobile.hub

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.base.Optional
import com.lanvonex.core.component.detail.DetailListener
import com.lanvonex.core.component.external.ExternalAppData
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentType
import com.lanvonex.core.component.hub.item.AdViewState
import com.lanvonex.core.component.hub.item.HubAdView
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.vod.action.VodActionListener
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesTrackingListener
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter
import com.lanvonex.core.model.AvodBottomSheetData
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EditorialBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.domain.SessionInfo
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.ListingLayout
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.tracking.TrackingObjectFactory
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetDialogFragment2
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetActionListener
import com.lanvonex.mobile.components.hub.toggle.ToggleSwitchViewSelectionListener
import com.lanvonex.mobile.avod.AvodVideoTracker
import com.lanvonex.mobile.fragments.DrawerFragment
import com.lanvonex.mobile.fragments.HowToStepListener
import com.lanvonex.mobile.hub.carousel.CarouselViewHolder
import com.lanvonex.mobile.hub.content.HubContentFragment
import com.lanvonex.mobile.external.app.ExternalAppDialogFragment
import com.lanvonex.mobile.hub.submenu.HubSubMenuFragment
import com.lanvonex.mobile.marquee.MarqueeViewHolder
import com.lanvonex.mobile.models.DrawerItem
import app.ads.HighlightsAd
import app.ui.toast.ToastFactory
import app.rx.schedulers.SchedulerProvider
import app.base.AppPreferences
import app.base.PlayerLifecycleListener
import app.base.ConfigListener
import app.cast.launcher.AppLauncher
import app.content.AlertDialogPresenter
import app.content.LocalBroadcaster
import app.content.SnackbarPresenter
import app.hub.AdScreenViewState
import app.hub.Hub
import app.hub.HubActionListener
import app.hub.HighlightsPage
import app.hub.HubPageViewState
import app.hub.HubPresenter
import app.hub.HubView2
import app.player.source.TimedKeyedTrackingListener
import app.player.source.TimedTrackingListener
import app.player.source.TrackingListener
import app.series.info.episode.SeasonSelectionListener
import app.storage2.SessionManager
import app.teaser.action.Action
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.recording.actions.RecordingState
import app.recording.actions.RecordingState.RecordingAction
import app.di.component.FragmentInjector
import app.hub.recording.options.TeaserCollectionView
import hub.tracking.api.TrackingFactory
import hub.recordings.empty.EmptyStateAction
import hub.recordings.empty.RecordingsEmptyState
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberView
import net.appmodule.osnatelTV.R

/**
 * The fragment is its own listener for many sources: onCreate registers this one instance in five
 * adapter listener roles, and it also serves the sub menu, the content fragment and the bottom
 * sheet, so a callback may come from any of them.
 */
class HubFragment : DrawerFragment(),
    HubView2,
    TrackingFactory,
    ToggleSwitchViewSelectionListener,
    BottomSheetActionListener,
    CarouselViewHolder.CarouselListener,
    HubSubMenuFragment.Listener,
    HubContentFragment.HubContentListener,
    MarqueeViewHolder.MarqueeListener {

    override fun getDrawerPosition(): Int {
        return -1
    }

    override fun isDrawerLocked(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hub2
    }

    override fun hasBackNavigation(): Boolean {
        // Only hub type 3 gets back navigation; with no arguments the safe call gives null, null
        // == 3 is false, and the answer is false.
        return arguments?.getInt(BUNDLE_ARG_HUB_TYPE) == 3
    }

    /**
     * Assigned in inject from the plus(HubModule(hub)) component; reading it before inject throws
     * because it is lateinit.
     */
    lateinit var hubComponent: HubItemClickListener
    /**
     * Rebuilt from the arguments by readArguments and never reassigned afterwards; onStart,
     * onResume, populateEmptyState and the tracking helpers all read it.
     */
    private lateinit var hub: Hub
    /**
     * Created in onCreate and kept across view recreation, so onConfigurationChanged or showAd
     * running before onCreate would throw on this lateinit.
     */
    private lateinit var hubAdapter: HubItemAdapter

    /**
     * Holds only the session subscription opened in onStart; onStop disposes it but leaves the
     * field set.
     */
    private var disposable: Disposable? = null

    @Inject
    lateinit var hubPresenter: HubPresenter

    @Inject
    lateinit var hubItemViewHolderFactory: HubItemViewHolderFactory

    @Inject
    lateinit var recordingNumberViewPresenter: RecordingNumberPresenter

    @Inject
    lateinit var alertDialogProvider: AlertDialogPresenter

    @Inject
    lateinit var snackBarProvider: SnackbarPresenter

    @Inject
    lateinit var appPrefs: AppPreferences

    @Inject
    lateinit var sessionPrefs: SessionManager

    @Inject
    lateinit var trackingHelper: TrackingDispatcher

    @Inject
    lateinit var trackingLabelFactory: TrackingObjectFactory

    @Inject
    lateinit var localBroadcastManagerProvider: LocalBroadcaster

    @Inject
    lateinit var toastProvider: ToastFactory

    @Inject
    lateinit var packageManagerWrapper: AppLauncher

    /**
     * The host activity, cast in onAttach and nulled in onDetach; every use goes through ?., so
     * events that arrive while detached are dropped silently.
     */
    var listener2: Listener2? = null
        private set

    // Views of fragment_hub2, looked up in the current view.
    private val carouselsView: RecyclerView get() = requireView().findViewById(R.id.carouselsView)
    /**
     * Each of these getters runs a new findViewById; requireView throws IllegalStateException
     * whenever the fragment has no view, so they are usable only between onCreateView and the end
     * of onDestroyView.
     */
    private val numberOfRecordingView: RecordingNumberView get() = requireView().findViewById(R.id.numberOfRecordingView)
    private val numberOfRecordingContainer: View get() = requireView().findViewById(R.id.numberOfRecordingContainer)
    private val emptyStateScroll: View get() = requireView().findViewById(R.id.emptyStateScroll)
    private val emptyStateImageView: ImageView get() = requireView().findViewById(R.id.emptyStateImageView)
    private val emptyStateTitle: TextView get() = requireView().findViewById(R.id.emptyStateTitle)
    private val emptyStateText: TextView get() = requireView().findViewById(R.id.emptyStateText)
    private val emptyStateButton: Button get() = requireView().findViewById(R.id.emptyStateButton)

    companion object {

        private const val BUNDLE_ARG_HUB_TYPE = "HUB_TYPE"
        private const val BUNDLE_ARG_HUB_PAGE_ID = "HUB_PAGE_ID"
        private const val BUNDLE_ARG_HUB_TITLE = "HUB_TITLE"
        // Tag for the single HubContentFragment child; showHubItems, clear and
        // onContentTypeSelected find it by this tag, and showContent adds it under it.
        private const val HUB_CONTENT_FRAGMENT_TAG = "HubContentFragmentTag"

        @JvmStatic
        fun newInstance(hub: Hub): HubFragment {
            // Only the type, page id and title are stored, so readArguments later rebuilds a Hub
            // from these three values through Hub.create and carries nothing else over from the
            // hub passed in.
            return HubFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_ARG_HUB_TYPE, hub.hubType)
                    putString(BUNDLE_ARG_HUB_PAGE_ID, hub.pageId)
                    putString(BUNDLE_ARG_HUB_TITLE, hub.title)
                }
            }
        }
    }

    /**
     * Compares only the page id strings; when both ids are null, for example other is null and
     * this fragment has no page id, null == null makes the result true.
     */
    fun isSameHubPage(other: HubFragment?): Boolean {
        val arguments1 = arguments?.getString(BUNDLE_ARG_HUB_PAGE_ID)
        val arguments2 = other?.arguments?.getString(BUNDLE_ARG_HUB_PAGE_ID)
        return arguments1 == arguments2
    }

    /**
     * When arguments is null, hub stays uninitialised; when the page id or title key is missing,
     * the as String cast of null throws.
     */
    private fun readArguments() {
        arguments?.let { args ->
            val hubType = args.getInt(BUNDLE_ARG_HUB_TYPE)
            val hubPageId = args.getString(BUNDLE_ARG_HUB_PAGE_ID) as String
            val hubTtitle = args.getString(BUNDLE_ARG_HUB_TITLE) as String

            hub = Hub.create(hubType, hubPageId, hubTtitle)
        }
    }

    /**
     * The screen-level label used for bottom sheet titles and for taps that carry no label of
     * their own.
     */
    private fun getScreenTrackingLabel(): TrackingObject = hub.trackingObject

    //region Fragment Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener2; any other context makes this cast throw
        // ClassCastException while attaching.
        listener2 = context as Listener2
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The ad layout depends on orientation and on the tablet width flag, so it is rebuilt on
        // each configuration change, and the marquees are then refreshed so they pick up the new
        // state.
        val adScreenViewState = AdScreenViewState(newConfig.orientation, isMinimumTabletAdWidth())
        hubPresenter.setAdScreenViewState(adScreenViewState)
        hubAdapter.refreshMarquees()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sub menu is added under HubSubMenuFragment.tag; showTitle, the show/hide handlers
        // and the pause/resume helpers all look it up by that tag.
        addFragment(R.id.subMenu, HubSubMenuFragment.create(), HubSubMenuFragment.tag)
        // The adapter is created in onCreate, not with the view, so the same instance and its
        // listeners survive view recreation and are reattached in onViewCreated.
        hubAdapter = HubItemAdapter(hubItemViewHolderFactory).apply {
            carouselViewHolder2Listener = this@HubFragment
            hubStyle = this@HubFragment
            adConfig = this@HubFragment
            pagerListener = this@HubFragment
            marqueeViewHolder2Listener = this@HubFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is cleared and the adapter is detached because the adapter outlives this
        // view and would otherwise stay attached to the destroyed RecyclerView.
        hubPresenter.clear()
        carouselsView.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        listener2 = null
    }

    override fun onResume() {
        super.onResume()
        // Reports the hub title to the host each time the page becomes visible.
        listener2?.onStepSelected(hub.title)
    }

    override fun onStart() {
        super.onStart()
        // The screen view is tracked on every start, so returning from another screen counts
        // again.
        trackingHelper.trackScreenName(Tracking.Screen.HUB, hub.pageId)

        // A new subscription is made on every start and disposed in onStop, so only one is active
        // at a time; there is no observeOn, so setAdRequested runs on whichever thread the session
        // stream emits.
        disposable = sessionPrefs.observeSession()
            .subscribeOn(SchedulerProvider.ioScheduler)
            .subscribe { sessionOptional: Optional<SessionInfo>? ->
                val session: SessionInfo? = sessionOptional?.orNull()

                // ads are only requested when the session allows them and only on this hub type
                val isAdViewable = (session?.isAdsAllowed ?: false) && hub is HighlightsPage
                // For example, an empty Optional gives a null session and false, and a session
                // that allows ads on a hub that is not a HighlightsPage also gives false.
                hubPresenter.setAdRequested(isAdViewable)
            }
    }

    override fun onStop() {
        super.onStop()
        // dispose is a no-op on an already disposed subscription, so leaving the field set causes
        // no harm on a second stop.
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orientation = resources.configuration.orientation
        // The view is bound to the presenter first, then the ad screen state is pushed, the empty
        // state is filled and the adapter is attached; the recording count view gets the shared
        // presenter last.
        hubPresenter.setView(this)
        hubPresenter.setAdScreenViewState(AdScreenViewState(orientation, isMinimumTabletAdWidth()))
        populateEmptyState()
        carouselsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        carouselsView.adapter = hubAdapter
        numberOfRecordingView.recordingNumberViewPresenter = recordingNumberViewPresenter
    }

    private fun populateEmptyState() {
        // The hub's subNavigation serves as the empty-state description; when it is null, the
        // empty-state views keep their layout defaults and the button has no click listener.
        hub.subNavigation?.let { emptyState ->
            emptyStateImageView.setImageResource(emptyState.imageResourceId)
            emptyStateTitle.setText(emptyState.titleResourceId)
            emptyStateText.setText(emptyState.textResourceId)
            emptyStateButton.apply {
                setText(emptyState.buttonTextResourceId)
                setOnClickListener(
                    EmptyStateClickListener(
                        emptyState,
                        this@HubFragment
                    )
                )
            }
        }
    }

    //endregion

    override fun inject(fragmentComponent: FragmentInjector) {
        // readArguments must come first because HubModule is built from hub; the new component
        // then injects every @Inject field of this fragment.
        readArguments()
        hubComponent = fragmentComponent.plus(HubModule(hub)).also { it.injectHubFragment(this) }
    }

    private fun isMinimumTabletAdWidth(): Boolean {
        // A resource boolean, so its value can differ by resource qualifier and is read again
        // after each configuration change.
        return resources.getBoolean(R.bool.minimum_tablet_ad_width)
    }

    /**
     * All toast feedback goes through here, always with a resource string and the given duration.
     */
    private fun showToast(messageRes: Int, duration: Int) {
        toastProvider.createToastFromResource(messageRes, duration).show()
    }

    override fun showAd(highlightsAd: HighlightsAd) {
        // currentList is read-only, so a mutable copy is changed and submitted; for a list of 5
        // items, position 5 appends the ad and position 6 skips it.
        val items = hubAdapter.currentList.toMutableList()
        if (highlightsAd.position <= items.size) {
            items.add(highlightsAd.position, AdViewState(highlightsAd.ad))
            hubAdapter.submitList(items)
        }
    }

    override fun onProgramClicked(programId: Long, cid: String, trackingReferenceLabel: TrackingObject) {
        listener2?.onProgramClicked(programId, cid, trackingReferenceLabel)
    }

    override fun openChannel(cid: String, isLive: Boolean, trackingReferenceLabel: TrackingObject) {
        listener2?.onTrackingEvent(cid, trackingReferenceLabel)
    }

    override fun onSeasonSelected(seasonNumber: Int, cid: String, completeSeason: Boolean, trackingReferenceLabel: TrackingObject) {
        listener2?.onSeasonSelected(seasonNumber, cid, completeSeason, trackingReferenceLabel)
    }

    override fun showPage(packageName: String) {
        packageManagerWrapper.launchApp(packageName)
    }

    override fun showLoading() {
        showToast(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun hideLoading() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    override fun showLoading3() {
        setEmptyStateVisible(true)
    }

    override fun hideLoading3() {
        setEmptyStateVisible(false)
    }

    /**
     * The scroll container and all four of its child views are switched together, so none of them
     * can stay visible while the others are gone.
     */
    private fun setEmptyStateVisible(visible: Boolean) {
        emptyStateScroll.visibility =
            if (visible) View.VISIBLE else View.GONE
        emptyStateImageView.visibility =
            if (visible) View.VISIBLE else View.GONE
        emptyStateTitle.visibility =
            if (visible) View.VISIBLE else View.GONE
        emptyStateText.visibility =
            if (visible) View.VISIBLE else View.GONE
        emptyStateButton.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun showUnDeleteFailureMessage() {
        showToast(R.string.undelete_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun showCancelRecordingFailureMessage() {
        showToast(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun hideEmptyState() {
        showToast(R.string.undelete_recording_success, Toast.LENGTH_SHORT)
    }

    override fun showPendingAd(highlightsAd: HighlightsAd) {
        // A pending ad is not shown; its item is removed by ad unit id through refreshAdItem.
        refreshAdItem(highlightsAd.ad.adUnitId)
    }

    /**
     * A content fragment is removed and the empty state is shown in its place, an ad view has its
     * item removed, and any other view type is ignored.
     */
    override fun attachView(teaserCollectionView: TeaserCollectionView) {
        if (teaserCollectionView is HubContentFragment) {
            childFragmentManager.beginTransaction().remove(teaserCollectionView).commit()
            showLoading3()
        } else if (teaserCollectionView is HubAdView) {
            refreshAdItem(teaserCollectionView.adUnitId)
        }
    }

    override fun showMessage(message: String, duration: Long) {
        // The message is formatted into the hint string, and the snackbar action asks the
        // presenter to undo the last delete; the duration argument is not passed on.
        snackBarProvider.showFormattedMessage(R.string.undelete_recording_hint, message, View.OnClickListener {
            hubPresenter.undeleteRecording()
        })
    }

    override fun showHubItems(hubItemViewStates: List<HubItemViewState>) {
        // make sure content element is removed
        childFragmentManager.findFragmentByTag(HUB_CONTENT_FRAGMENT_TAG)
            ?.also {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        // The new list replaces the adapter content, and the carousels are made visible again
        // after showContent hid them.
        hubAdapter.submitList(hubItemViewStates)
        carouselsView.visibility = View.VISIBLE
    }

    override fun scrollToTop() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_SHORT)
    }

    override fun enableActions() {
        showToast(R.string.added_to_playlist, Toast.LENGTH_SHORT)
    }

    override fun showEmptyState() {
        showToast(R.string.series_recording_canceled, Toast.LENGTH_SHORT)
    }

    override fun clearSelection() {
        showToast(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT)
    }

    override fun refresh() {
        showToast(R.string.series_recording_activated, Toast.LENGTH_SHORT)
    }

    override fun showRoute(channelTitle: String, programName: String?) {
        // The upgrade dialog's config change is forwarded to the host; the channel and program
        // arguments are not used.
        alertDialogProvider.showUpgradeDialog(object : ConfigListener {
            override fun onConfigChanged() {
                listener2?.onConfigChanged()
            }
        })
    }

    /**
     * Uri.parse does not validate the link. When no app handles the resulting intent, the link is
     * ignored.
     */
    override fun showSubNavigation(deepLink: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no installed app can open this link
        }
    }

    override fun showTitle(subNavigationId: String) {
        // When the sub menu is missing or of another type, the selection is skipped without error.
        val subNav = childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag)
        (subNav as? HubSubMenuFragment)?.selectSubNavigation(subNavigationId)
    }

    override fun navigateBack() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun playAvodVideo(avodVideo: AvodVideo, trackingReferenceLabel: TrackingObject) {
        listener2?.trackAvodVideo(avodVideo, trackingReferenceLabel)
    }

    override fun showVodMovie(
        vodMovie: VodMovie,
        vodStatus: VodStatus?,
        term: Term?,
        trackingReferenceLabel: TrackingObject
    ) {
        val params = VodMovieWatchIntentParams(
            vodMovie,
            vodStatus,
            term,
            trackingReferenceLabel,
            -1
        )
        listener2?.openWatchIntent(params)
    }

    override fun trackAction(vodMovie: VodMovie, trackingLabel: TrackingObject) {
        listener2?.trackAction(vodMovie, trackingLabel)
    }

    override fun showRecording(programId: Long, trackingReferenceLabel: TrackingObject) {
        listener2?.onTimedTrackingEvent(programId, trackingReferenceLabel)
    }

    override fun showRecordingCount(numberOfRecordings: Int) {
        alertDialogProvider.builder
            .setMessage(numberOfRecordings)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun showRecordingDetails(
        titleRes: Int,
        title: String,
        programId: Long,
        trackingReferenceLabel: String
    ) {
        // Only the positive button records the series; any other button just closes the dialog.
        alertDialogProvider.showSeriesRecordingDialog(titleRes, title, DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    hubPresenter.recordSeries(programId, title, true, trackingReferenceLabel)
                }
            })
    }

    override fun showConfirmDialog(pendingAction: () -> Unit) {
        // Any button of this warning runs the pending action first and then broadcasts the removal
        // locally, so receivers see the broadcast only after the action ran.
        alertDialogProvider.showRemoveCurrentlyPlayingWarning(DialogInterface.OnClickListener { _, _ ->
            pendingAction()
            localBroadcastManagerProvider.sendBroadcast(Intent("com.lanvonex.player.action.RECORDING_REMOVED"))
        })
    }

    /**
     * Shows the recording count container; hideLoadMore below hides it again.
     */
    override fun showLoadMore() {
        numberOfRecordingContainer.visibility = View.VISIBLE
    }

    override fun hideLoadMore() {
        numberOfRecordingContainer.visibility = View.GONE
    }

    override fun dismissDialog() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun onHubPageSelected(hubPage: HubPageViewState) {
        hubPresenter.showHubPage(hubPage)
    }

    override fun onPageClicked(hubPage: HubPageViewState, trackingReferenceLabel: TrackingObject) {
        listener2?.onPageClicked(hubPage, trackingReferenceLabel)
    }

    override fun onHubContentChanged(hubContent: HubContent) {
        hubPresenter.showHubContent(hubContent)
    }

    override fun onHubContentClicked(hubContent: HubContent, trackingReferenceLabel: TrackingObject) {
        listener2?.onHubContentClicked(hubContent, trackingReferenceLabel)
    }

    override fun playAvodVideo(avodVideo: AvodVideo) {
        onAvodClicked(avodVideo, getScreenTrackingLabel())
    }

    /**
     * Forces a full rebind of the carousels, then clears the child content fragment as well when
     * it is present.
     */
    override fun clear() {
        notifyHubAdapter()
        val hubContentFragment = childFragmentManager.findFragmentByTag(HUB_CONTENT_FRAGMENT_TAG)
        if (hubContentFragment is HubContentFragment) {
            hubContentFragment.clear()
        }
    }

    private fun notifyHubAdapter() {
        hubAdapter.notifyDataSetChanged()
    }

    override fun showContent(hubContent: HubContent) {
        // Content mode hides both the carousels and the empty state, then adds a content fragment
        // that opens in the view type saved in AppPreferences.
        carouselsView.visibility = View.GONE

        hideLoading3()
        val hubContentFragment = HubContentFragment.newInstance(
            hubContent,
            appPrefs.selectedHubViewType
        )
        addFragment(R.id.hubContentContainer, hubContentFragment, HUB_CONTENT_FRAGMENT_TAG)
    }

    override fun onSubNavigationHidden() {
        val hubSubMenuFragment = childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag)
        // Hiding is committed only while the fragment is added, using commit, which throws after
        // state is saved, whereas showing below uses commitAllowingStateLoss.
        if (hubSubMenuFragment?.isAdded == true) {
            childFragmentManager.beginTransaction().hide(hubSubMenuFragment).commit()
        }
    }

    override fun onSubNavigationShown() {
        val fragment = childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag)
        fragment?.let {
            childFragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
        }
    }

    /**
     * Pauses the sub menu presenter when the sub menu is present; resetSubNavigation resumes it.
     */
    fun refreshSubNavigation() {
        val fragment = childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag)
        (fragment as? HubSubMenuFragment)?.pausePresenter()
    }

    fun resetSubNavigation() {
        val fragment = childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag)
        (fragment as? HubSubMenuFragment)?.resumePresenter()
    }

    /**
     * rowIndex skips ads: in the list [A, Ad, B], B gets 1, not 2, and an unknown id gets -1;
     * teaserIndex stays null because this label is for the whole row.
     */
    override fun createTrackingObject(teaserCollectionId: String, collectionLayout: ListingLayout): TrackingObject {
        return trackingLabelFactory.hubRowObject(
            hubId = hub.pageId,
            rowCollectionId = teaserCollectionId,
            rowLayout = collectionLayout,
            rowIndex = findItemPosition(teaserCollectionId),
            teaserIndex = null
        )
    }

    override fun trackSeriesSelection(vodSeries: VodSeries, teaserCollectionId: String?, seriesSeasonId: String?, trackingLabel: TrackingObject) {
        listener2?.trackSeriesSelection(vodSeries, teaserCollectionId, seriesSeasonId, trackingLabel)
    }

    /**
     * Same row label as createTrackingObject, except that teaserIndex carries itemCount.
     */
    override fun createTrackingObjectWithId(itemCount: Int, teaserCollectionId: String, collectionLayout: ListingLayout): TrackingObject {
        return trackingLabelFactory.hubRowObject(
            hubId = hub.pageId,
            rowCollectionId = teaserCollectionId,
            rowLayout = collectionLayout,
            rowIndex = findItemPosition(teaserCollectionId),
            teaserIndex = itemCount
        )
    }

    /**
     * Avod and editorial sheets get no recording actions; program sheets get the actions the
     * presenter supplied.
     */
    override fun showHubItem(avodTeaser: AvodTeaser) {
        val titleKey = getScreenTrackingLabel().name
        showBottomSheet(AvodBottomSheetData(avodTeaser, titleKey), emptyList())
    }

    override fun showHubItems(programTeaser: ProgramTeaser, bottomSheetActionItemList: List<RecordingAction>) {
        val titleKey = getScreenTrackingLabel().name
        showBottomSheet(ProgramBottomSheetData(programTeaser, titleKey), bottomSheetActionItemList)
    }

    override fun showHubItemDialog(editorialPageTeaser: EditorialPageTeaser) {
        showBottomSheet(EditorialBottomSheetData(editorialPageTeaser), emptyList())
    }

    override fun onAvodClicked(avodVideo: AvodVideo, trackingReferenceLabel: TrackingObject) {
        listener2?.onAvodClicked(avodVideo, trackingReferenceLabel)
    }

    override fun showEpisode(programId: Long, cid: String, trackingReferenceLabel: TrackingObject) {
        listener2?.onTimedKeyedTrackingEvent(programId, cid, trackingReferenceLabel)
    }

    override fun playVodEpisode(
        vodEpisodePlayableData: VodEpisodePlayableData,
        vodStatus: VodStatus?,
        trackingReferenceLabel: TrackingObject
    ) {
        val params = VodEpisodeWatchIntentParams(
            vodEpisodePlayableData,
            vodStatus,
            trackingReferenceLabel,
            -1
        )
        listener2?.openWatchIntent(params)
    }

    override fun timeShiftChannel(programId: Long, cid: String) {
        showEpisode(programId, cid, getScreenTrackingLabel())
    }

    override fun showExternalPage(externalAppDialogData: ExternalAppData) {
        // Shown through the parent fragment manager without a tag, so a later lookup cannot find
        // it by tag.
        ExternalAppDialogFragment
            .newInstance(externalAppDialogData)
            .show(parentFragmentManager, null)
    }

    private fun showBottomSheet(data: BottomSheetData, bottomSheetItems: List<RecordingAction>) {
        // Nothing is shown without an activity; any sheet already registered under the bottom
        // sheet tag in the activity's manager is removed first, and the new sheet reports its
        // actions back to this fragment.
        val fragmentManager = activity?.supportFragmentManager ?: return
        fragmentManager.beginTransaction().apply {
            fragmentManager
                .findFragmentByTag(BottomSheetDialogFragment2.tag)
                ?.also { remove(it) }
        }.commit()

        val actionBottomSheetFragment = BottomSheetDialogFragment2.newInstance(bottomSheetItems).apply {
            setListener(this@HubFragment)
        }
        actionBottomSheetFragment.show(fragmentManager, data)
    }

    override fun onRetry() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun getPresenter(): PlayerLifecycleListener {
        return hubPresenter
    }

    override fun onHubContentTypeSelected(type: HubContentType) {
        onContentTypeSelected(type)
    }

    /**
     * Both type-selection callbacks end here; the type is applied only while a content fragment is
     * present.
     */
    override fun onContentTypeSelected(type: HubContentType) {
        val fragment = childFragmentManager.findFragmentByTag(HUB_CONTENT_FRAGMENT_TAG)
        if (fragment is HubContentFragment) {
            fragment.setViewType(type)
        }
    }

    override fun getDrawerItem(): DrawerItem {
        val hubType = arguments?.getInt(BUNDLE_ARG_HUB_TYPE)
        // Hub types map to drawer entries; type 3, any unknown value and missing arguments (null)
        // all give NONE.
        return when (hubType) {
            0 -> DrawerItem.HIGHLIGHTS
            2 -> DrawerItem.ON_DEMAND
            1 -> DrawerItem.HUBTYPE_RECORDINGS
            4 -> DrawerItem.VOD
            else -> DrawerItem.NONE
        }
    }

    /**
     * No tracking object is provided for this fragment itself.
     */
    override fun getTrackingObject(): TrackingObject? = null

    // position among the hub items, ads not counted
    private fun findItemPosition(id: String) = hubAdapter.currentList
        .filter { it !is AdViewState }
        .indexOfFirst { it.id == id }

    override fun onActionWithTracking(teaserAction: Action, trackingReferenceLabel: TrackingObject) {
        hubPresenter.handleTeaserAction(teaserAction, trackingReferenceLabel)
    }

    override fun onProgramTeaserClick(programTeaser: ProgramTeaser) {
        // intentionally empty
    }

    override fun onProgramTeaserAction(programTeaser: ProgramTeaser, recordingViewState: RecordingState) {
        hubPresenter.showProgramTeaser(programTeaser, recordingViewState)
    }

    override fun onLaunchExternalApp(editorialPageTeaser: EditorialPageTeaser) {
        hubPresenter.showEditorialPageTeaser(editorialPageTeaser)
    }

    override fun getTeaserTrackingObject(position: Int, collectionId: String) =
        trackingLabelFactory.gridTeaserObject(collectionId, position)

    override fun onItemAction(avodTeaser: AvodTeaser) {
        hubPresenter.showAvodTeaser(avodTeaser)
    }

    /**
     * The id is marked hidden first, so removeHiddenItems drops it together with any items hidden
     * earlier, and the filtered copy is then submitted.
     */
    private fun refreshAdItem(adUnitId: String) {

        hubPresenter.hideHubItem(adUnitId)

        val items = hubAdapter.currentList.toMutableList()
        hubAdapter.submitList(hubPresenter.removeHiddenItems(items))
    }

    override fun onProgramActionSelected(bottomSheetActionItem: RecordingAction, programBottomSheetData: ProgramBottomSheetData) {
        hubPresenter.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
    }

    /**
     * listener2 is read at click time, so a click after onDetach does nothing.
     */
    private class EmptyStateClickListener(
        private val state: RecordingsEmptyState,
        private val fragment: HubFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.listener2?.onHubItemClicked(state.buttonAction)
        }

    }

    /**
     * The contract the host activity must implement for onAttach to succeed; it combines the
     * detail, VOD, tracking, step, config and season listeners and adds two methods of its own.
     */
    interface Listener2 : DetailListener,
        VodActionListener,
        HubActionListener,
        TrackingListener,
        TimedTrackingListener,
        TimedKeyedTrackingListener,
        AvodVideoTracker,
        HowToStepListener,
        ConfigListener,
        VodSeriesTrackingListener,
        SeasonSelectionListener {

        /**
         * Receives the movie and episode parameters built in showVodMovie and playVodEpisode.
         */
        fun openWatchIntent(params: WatchIntentParams)

        /**
         * Receives the button action of the empty state when its button is tapped.
         */
        fun onHubItemClicked(emptyStateAction: EmptyStateAction)
    }
}
