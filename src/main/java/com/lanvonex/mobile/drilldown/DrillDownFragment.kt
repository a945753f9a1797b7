/*
 * Shows one hub collection as a grid and acts as the hub between that grid, an injected presenter
 * and the hosting activity. The HubContent passed to newInstance is read back in onCreate and
 * handed to a child HubContentFragment in grid mode. Teaser and program events go to the
 * presenter. The presenter's callbacks show bottom sheets, dialogs, snackbars and toasts.
 * Navigation, playback and tracking requests are forwarded to the activity through the Host
 * interface. The host reference lives from onAttach to onDetach, and the presenter is bound to
 * this fragment only between onViewCreated and onDestroyView.
 */
package com.lanvonex.mobile.drilldown

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.lanvonex.core.component.detail.DetailListener
import com.lanvonex.core.component.external.ExternalAppData
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentViewType
import com.lanvonex.core.component.hub.vod.action.VodActionListener
import com.lanvonex.core.component.hub.vod.presenter.VodSeriesTrackingListener
import com.lanvonex.core.model.AvodBottomSheetData
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EditorialBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.tracking.TrackingObjectFactory
import com.lanvonex.mobile.avod.AvodVideoTracker
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetDialogFragment2 as ActionBottomSheetFragment
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetActionListener
import com.lanvonex.mobile.external.app.ExternalAppDialogFragment
import com.lanvonex.mobile.fragments.DrawerFragment
import com.lanvonex.mobile.fragments.HowToStepListener
import com.lanvonex.mobile.hub.content.HubContentFragment
import com.lanvonex.mobile.models.DrawerItem
import app.base.ConfigListener
import app.content.AlertDialogPresenter
import app.content.SnackbarPresenter
import app.cast.launcher.AppLauncher
import app.di.component.FragmentInjector
import app.hub.HubActionListener
import app.hub.HubPageViewState
import app.hub.recording.options.TeaserCollectionView
import app.player.source.TimedKeyedTrackingListener
import app.player.source.TimedTrackingListener
import app.player.source.TrackingListener
import app.recording.actions.RecordingState
import app.recording.actions.RecordingState.RecordingAction
import app.series.info.episode.SeasonSelectionListener
import app.teaser.action.Action
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.ui.toast.ToastFactory
import net.appmodule.osnatelTV.R
import javax.inject.Inject

/**
 * A fragment showing the content of a hub collection in a grid.
 */
class DrillDownFragment
    : DrawerFragment(), LocalRecordingListener, HubContentFragment.HubContentListener, BottomSheetActionListener {

    // Set in onAttach and cleared in onDetach. Every forwarding call uses a safe call, so events
    // that arrive while detached are dropped without error.
    private var host: Host? = null

    // Receives teaser and program actions from this fragment. It gets this fragment as its view in
    // onViewCreated and is cleared in onDestroyView.
    @Inject
    lateinit var drillDownPresenter: RecordSeriesPresenter
    // Builds the tracking object for each grid teaser in getTeaserTrackingObject.
    @Inject
    lateinit var trackingLabelFactory: TrackingObjectFactory
    // Used in onStart to report the DRILLDOWN screen together with the hub content id.
    @Inject
    lateinit var trackingHelper: TrackingDispatcher
    @Inject
    lateinit var alertDialogProvider: AlertDialogPresenter
    @Inject
    lateinit var snackBarProvider: SnackbarPresenter
    @Inject
    lateinit var toastProvider: ToastFactory
    // Launches another installed app by package name in showPage.
    @Inject
    lateinit var packageManagerWrapper: AppLauncher

    // Holds the collection read from the arguments in onCreate. It stays null when the fragment
    // has no arguments, and the screen tracking id is then null too.
    private var hubContent: HubContent? = null
    // Holds the most recently created sheet from showBottomSheet. Action handlers dismiss it
    // before they act.
    private var bottomSheet: ActionBottomSheetFragment? = null

    // Contract the hosting activity must fulfil: it joins every listener this fragment forwards
    // to. If the activity does not implement it, the cast in onAttach throws ClassCastException.
    interface Host : DetailListener, SeasonSelectionListener,
        VodActionListener, VodSeriesTrackingListener, TrackingListener, TimedTrackingListener,
        TimedKeyedTrackingListener, AvodVideoTracker, HowToStepListener, HubActionListener,
        ConfigListener {
        /**
         * Receives the movie and episode watch parameters built in showVodMovie and
         * playVodEpisode.
         */
        fun startWatchIntent(watchIntentParams: WatchIntentParams)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_drill_down2
    }

    override fun inject(fragmentComponent: FragmentInjector) {
        // Fills the @Inject fields of this fragment. Reading any lateinit field before this runs
        // throws UninitializedPropertyAccessException.
        fragmentComponent.injectViewModel(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This unchecked cast fails fast when the fragment is attached to an activity that is not
        // a Host.
        host = context as Host
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments are missing, no child grid is added and hubContent stays null.
        arguments?.apply {
            // The local name shadows the field, so also() writes the value into the field
            // explicitly. The cast throws if the bundle has no HubContent under ARG_HUB_CONTENT.
            val hubContent: HubContent = (get(ARG_HUB_CONTENT) as HubContent).also { this@DrillDownFragment.hubContent = it }
            // Runs on every onCreate and puts a new grid fragment into R.id.root. The tag lets
            // clear() find it again.
            childFragmentManager.beginTransaction().replace(R.id.root, HubContentFragment.newInstance(hubContent, HubContentViewType.GRID), HUB_CONTENT_FRAGMENT_TAG).commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with setView in onViewCreated, so the presenter does not keep a view whose layout
        // is gone.
        drillDownPresenter.clear()
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen reports it again.
        trackingHelper.trackScreenName(Tracking.Screen.DRILLDOWN, hubContent?.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        drillDownPresenter.setView(this)
    }

    fun getScreenName(): TrackingObject {
        return Tracking.Screen.DRILLDOWN
    }

    override fun getDrawerPosition(): Int {
        // This screen reports no drawer position (-1) and no drawer item, together with back
        // navigation below.
        return -1
    }

    override fun getDrawerItem(): DrawerItem {
        return DrawerItem.NONE
    }

    override fun hasBackNavigation(): Boolean {
        return true
    }

    override fun showLoading() {
        showToast(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun showCancelRecordingFailureMessage() {
        showToast(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun hideLoading() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    override fun showUnDeleteFailureMessage() {
        showToast(R.string.undelete_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun enableActions() {
        showToast(R.string.added_to_playlist, Toast.LENGTH_SHORT)
    }

    override fun showEmptyState() {
        showToast(R.string.series_recording_canceled, Toast.LENGTH_SHORT)
    }

    override fun hideEmptyState() {
        showToast(R.string.undelete_recording_success, Toast.LENGTH_SHORT)
    }

    override fun showRecordingDetails(msgRes: Int, title: String, seriesId: Long, trackingReferenceLabel: String) {

        // Only the positive button starts the series recording, passing true plus the given title
        // and tracking label. Other buttons just close the dialog.
        alertDialogProvider.showSeriesRecordingDialog(
            msgRes,
            title,
            DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    drillDownPresenter.recordSeries(seriesId, title, true, trackingReferenceLabel)
                }
            })
    }

    override fun refresh() {
        showToast(R.string.series_recording_activated, Toast.LENGTH_SHORT)
    }

    override fun onRetry() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun navigateBack() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun dismissDialog() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun clearSelection() {
        showToast(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT)
    }

    override fun showMessage(msg: String, recordingCount: Long) {
        // The snackbar's action button asks the presenter to undo the last deletion.
        snackBarProvider.showFormattedMessage(
            R.string.undelete_recording_hint, msg,
            View.OnClickListener { drillDownPresenter.undeleteRecording() })
    }

    override fun showRecordingCount(recordingCount: Int) {
        alertDialogProvider.getBuilder().setMessage(recordingCount).setPositiveButton(R.string.ok, null).show()
    }

    override fun showRoute(channelTitle: String, startTime: String?) {
        // The upgrade dialog's config-change callback is forwarded to the host. If the fragment
        // has detached by then, nothing happens.
        alertDialogProvider.showUpgradeDialog(object : ConfigListener {
            override fun onConfigChanged() {
                host?.onConfigChanged()
            }
        })
    }

    override fun playVodEpisode(vodEpisodePlayableData: VodEpisodePlayableData, status: VodStatus?, trackingReferenceLabel: TrackingObject) {
        // Wraps the episode, its status and the tracking label in watch parameters. Starting
        // playback is left to the host.
        host?.startWatchIntent(VodEpisodeWatchIntentParams(vodEpisodePlayableData, status, trackingReferenceLabel, -1))
    }

    override fun onProgramTeaserClick(programTeaser: ProgramTeaser) {
    }

    override fun onProgramTeaserAction(programTeaser: ProgramTeaser, recordingViewState: RecordingState) {
        // The presenter decides which actions fit the teaser's recording state. The sheet itself
        // is opened later through showHubItems.
        drillDownPresenter.showProgramTeaser(programTeaser, recordingViewState)
    }

    override fun onActionWithTracking(teaserAction: Action, trackingReferenceLabel: TrackingObject) {
        drillDownPresenter.handleTeaserAction(teaserAction, trackingReferenceLabel)
    }

    fun onHubPageItemAction(hubPage: HubPageViewState, trackingReferenceLabel: TrackingObject) {
        drillDownPresenter.showHubPage(hubPage, trackingReferenceLabel)
    }

    override fun onLaunchExternalApp(editorialPageTeaser: EditorialPageTeaser) {
        drillDownPresenter.showEditorialPageTeaser(editorialPageTeaser)
    }

    override fun onItemAction(avodTeaser: AvodTeaser) {
        drillDownPresenter.showAvodTeaser(avodTeaser)
    }

    override fun attachView(teaserCollectionView: TeaserCollectionView) {
        // Leaves this screen by popping the parent's back stack. The given view is not used.
        parentFragmentManager.popBackStack()
    }

    override fun showHubItem(avodTeaser: AvodTeaser) {
        // The screen object's name serves as the tracking label stored with the sheet data.
        val trackingLabel = getScreenName().name
        showBottomSheet(AvodBottomSheetData(avodTeaser, trackingLabel), emptyList())
    }

    override fun showHubItemDialog(editorialPageTeaser: EditorialPageTeaser) {
        // Editorial and AVOD sheets are opened with an empty action list. Only program sheets get
        // recording actions.
        showBottomSheet(EditorialBottomSheetData(editorialPageTeaser), emptyList())
    }

    override fun showHubItems(programTeaser: ProgramTeaser, bottomSheetActionItemList: List<RecordingAction>) {
        val trackingLabel = getScreenName().name
        showBottomSheet(ProgramBottomSheetData(programTeaser, trackingLabel), bottomSheetActionItemList)
    }

    override fun onProgramActionSelected(bottomSheetActionItem: RecordingAction, programBottomSheetData: ProgramBottomSheetData) {
        // The sheet is dismissed first, so it is already closing when the presenter handles the
        // chosen action.
        bottomSheet?.dismiss()
        drillDownPresenter.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
    }

    override fun scrollToTop() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_SHORT)
    }

    // The sheet is added to the activity's fragment manager, not the child one. If the fragment
    // has no activity, nothing is shown and bottomSheet keeps its old value.
    private fun showBottomSheet(bottomSheetData: BottomSheetData, recordingActionList: List<RecordingAction>) {
        val activity = activity

        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()

            // Any earlier sheet under the shared tag is removed in its own transaction before the
            // new one is shown, so at most one of them remains.
            val fragment = fragmentManager.findFragmentByTag(ActionBottomSheetFragment.tag)
            if (fragment != null) {
                transaction.remove(fragment)
            }
            transaction.commit()

            bottomSheet = ActionBottomSheetFragment.newInstance(recordingActionList)
            bottomSheet?.setListener(this)
            // The listener is set before show, so a selection made in the sheet reaches
            // onProgramActionSelected.
            bottomSheet?.show(fragmentManager, bottomSheetData)
        }
    }

    override fun playAvodVideo(avodVideo: AvodVideo) {
        // Closes the sheet, then forwards through onAvodClicked with this screen as the tracking
        // label.
        bottomSheet?.dismiss()
        onAvodClicked(avodVideo, getScreenName())
    }

    override fun timeShiftChannel(eventId: Long, cid: String) {
        // Closes the sheet, then forwards the event and channel through onProgramClicked with this
        // screen's label.
        bottomSheet?.dismiss()
        onProgramClicked(eventId, cid, getScreenName())
    }

    override fun onAvodClicked(avodVideo: AvodVideo, trackingReferenceLabel: TrackingObject) {
        host?.onAvodClicked(avodVideo, trackingReferenceLabel)
    }

    override fun onProgramClicked(eventId: Long, cid: String, trackingReferenceLabel: TrackingObject) {
        host?.onProgramClicked(eventId, cid, trackingReferenceLabel)
    }

    override fun clear() {
        // If no grid fragment carries the tag, the safe cast gives null and nothing is cleared.
        val contentFragment = childFragmentManager
            .findFragmentByTag(HUB_CONTENT_FRAGMENT_TAG) as? HubContentFragment
        contentFragment?.clear()
    }

    override fun onHubContentClicked(hubContent: HubContent, trackingReferenceLabel: TrackingObject) {
        host?.onHubContentClicked(hubContent, trackingReferenceLabel)
    }

    override fun trackAction(vodMovie: VodMovie, trackingLabel: TrackingObject) {
        host?.trackAction(vodMovie, trackingLabel)
    }

    override fun trackSeriesSelection(vodSeries: VodSeries, seasonId: String?, episodeId: String?, trackingLabel: TrackingObject) {
        host?.trackSeriesSelection(vodSeries, seasonId, episodeId, trackingLabel)
    }

    override fun onSeasonSelected(position: Int, cid: String, isSeries: Boolean, trackingReferenceLabel: TrackingObject) {
        host?.onSeasonSelected(position, cid, isSeries, trackingReferenceLabel)
    }

    override fun showVodMovie(vodMovie: VodMovie, status: VodStatus?, term: Term?, trackingReferenceLabel: TrackingObject) {
        host?.startWatchIntent(VodMovieWatchIntentParams(vodMovie, status, term, trackingReferenceLabel, -1))
    }

    override fun openChannel(cid: String, trackActivity: Boolean, trackingReferenceLabel: TrackingObject) {
        // Passes the channel id and label to the host's tracking event. The trackActivity flag is
        // not passed on.
        host?.onTrackingEvent(cid, trackingReferenceLabel)
    }

    override fun showEpisode(programId: Long, cid: String, trackingReferenceLabel: TrackingObject) {
        host?.onTimedKeyedTrackingEvent(programId, cid, trackingReferenceLabel)
    }

    override fun showRecording(programId: Long, trackingReferenceLabel: TrackingObject) {
        host?.onTimedTrackingEvent(programId, trackingReferenceLabel)
    }

    override fun showRecording(hubPage: HubPageViewState, trackingObject: TrackingObject) {
        // This overload takes a hub page and forwards it as a page click, the same way
        // onPageClicked does.
        host?.onPageClicked(hubPage, trackingObject)
    }

    fun onCastFirstButtonAction() {

    }

    fun onCastSecondButtonAction() {

    }

    override fun playAvodVideo(avodVideo: AvodVideo, trackingReferenceLabel: TrackingObject) {
        // This two-argument overload only passes the video to the host's AVOD tracking. The
        // one-argument overload closes the sheet and goes through onAvodClicked.
        host?.trackAvodVideo(avodVideo, trackingReferenceLabel)
    }

    override fun getTeaserTrackingObject(position: Int, collectionId: String): TrackingObject {
        // The tracking object comes from the collection id and the teaser's position in the grid.
        return trackingLabelFactory.gridTeaserObject(collectionId, position)
    }

    override fun openPage(subNavigationId: String) {
    }

    override fun showPage(packageName: String) {
        // The launcher decides what happens when the package is not installed.
        packageManagerWrapper.launchApp(packageName)
    }

    override fun showTitle(title: String) {
        host?.onStepSelected(title)
    }

    override fun showSubNavigation(deepLink: String) {
        // Uri.parse does no validation. When no installed app handles the link, it is ignored.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
        } catch (e: ActivityNotFoundException) {
            // no installed app can open this link
        }
    }

    override fun onPageClicked(hubPage: HubPageViewState, trackingReferenceLabel: TrackingObject) {
        host?.onPageClicked(hubPage, trackingReferenceLabel)
    }

    override fun showExternalPage(externalAppDialogData: ExternalAppData) {
        // The dialog is shown on the parent fragment manager with no tag, so it cannot be looked
        // up by tag afterwards.
        ExternalAppDialogFragment.newInstance(externalAppDialogData).show(parentFragmentManager, null)
    }

    // Every toast in this fragment goes through here, with a string resource and either
    // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
    private fun showToast(msgRes: Int, duration: Int) {
        toastProvider.createToastFromResource(msgRes, duration)
    }

    companion object {

        /**
         * Tag under which onCreate adds the grid child and clear() looks it up.
         */
        private const val HUB_CONTENT_FRAGMENT_TAG = "HubContentFragmentTag"
        /**
         * Bundle key written by newInstance and read in onCreate.
         */
        private const val ARG_HUB_CONTENT = "HUB_CONTENT_VIEW_STATE"

        @JvmStatic
        fun newInstance(hubContent: HubContent): DrillDownFragment {
            val fragment = DrillDownFragment()

            val args = Bundle()
            // Stored as a Parcelable so the argument survives when the fragment is recreated, and
            // onCreate reads it back under the same key.
            args.putParcelable(ARG_HUB_CONTENT, hubContent)

            fragment.arguments = args
            return fragment
        }
    }

}
