/*
 * Shows one series: a header image, channel logo and title, a tab strip of seasons backed by a
 * ViewPager, and a switch that turns series recording on or off. The injected presenter drives the
 * screen through the SeriesView callbacks, and user actions from the pager, season pages, bottom
 * sheet, dialogs and switch are passed back to that presenter. Navigation and tracking go to the
 * host activity. The calls run in order: newInstance stores the arguments, inject turns them into
 * SeriesArgs for the series module, onViewCreated binds the presenter and builds the pager, and
 * onDestroyView unbinds both.
 */
package com.lanvonex.mobile.series

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lanvonex.core.component.hub.options.OptionsViewState
import com.lanvonex.core.component.hub.options.HubOptionsListener
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.TrackingDispatcher
import com.lanvonex.core.tracking.TrackingObjectFactory
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetDialogFragment2 as ActionBottomSheetFragment
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetActionListener
import com.lanvonex.mobile.components.hub.options.EditFilterAndSortView
import com.lanvonex.mobile.fragments.DrawerFragment
import com.lanvonex.mobile.fragments.HowToStepListener
import com.lanvonex.mobile.hub.series.season.SeriesSeasonFragment
import com.lanvonex.mobile.models.DrawerItem

import app.base.PlayerLifecycleListener
import app.base.ViewIds
import app.content.AlertDialogPresenter
import app.content.LocalBroadcaster
import app.content.SnackbarPresenter
import app.di.component.FragmentInjector
import app.player.source.TimedKeyedTrackingListener
import app.player.source.TimedTrackingListener
import app.player.source.TrackingListener
import app.recording.actions.RecordingState
import app.series.info.episode.ClickAction
import app.series.info.episode.EpisodeViewState
import app.series.info.episode.SeriesArgs
import app.series.info.episode.SeriesInfoPresenter
import app.base.core.series.info.episode.SeriesModule
import app.series.info.episode.SeriesView
import app.series.info.episode.SeriesViewState
import app.ui.toast.ToastFactory

import javax.inject.Inject

import net.appmodule.osnatelTV.R

/**
 * One object acts as the presenter's view, the season pages' listener, the pager's page listener
 * and the bottom sheet's action listener, so each of those callbacks reaches this same fragment.
 */
class SeriesFragment : DrawerFragment(), SeriesView, SeriesSeasonFragment.Listener,
    ViewPager.OnPageChangeListener, BottomSheetActionListener {

    /**
     * Receives the user actions forwarded below; setView in onViewCreated binds it to this
     * fragment and clear in onDestroyView releases it.
     */
    @Inject
    lateinit var seriesPresenter: SeriesInfoPresenter

    /**
     * Used here only by onPageSelected, to report season tab switches.
     */
    @Inject
    lateinit var trackingHelper: TrackingDispatcher

    @Inject
    lateinit var tracking: TrackingObjectFactory

    /**
     * Builds the series-recording dialog, the recording-count dialog and the remove-while-playing
     * warning.
     */
    @Inject
    lateinit var alertDialogProvider: AlertDialogPresenter

    /**
     * Shows the undo hint after a recording is deleted.
     */
    @Inject
    lateinit var snackBarProvider: SnackbarPresenter

    /**
     * Sends the local RECORDING_REMOVED broadcast once a confirmed removal has run.
     */
    @Inject
    lateinit var localBroadcastManagerProvider: LocalBroadcaster

    /**
     * Every toast in this fragment goes through showToast, which hands the message to this
     * factory.
     */
    @Inject
    lateinit var toastProvider: ToastFactory

    /**
     * Set in onAttach and cleared in onDetach; all calls use ?. so navigation and tracking
     * requests made while detached are dropped.
     */
    private var host: SeriesFragmentHost? = null
    /**
     * Created in onViewCreated and null before it; holds the season list that onPageSelected,
     * showSeason and showSeriesState read or replace.
     */
    private var pagerAdapter: SeasonPagerAdapter? = null
    /**
     * Assigned in inject; reading it before inject has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seriesComponent: SeasonFragmentCallback
    /**
     * String resource id that getDrawerPosition returns.
     */
    private var titleRes = R.string.playlist

    /**
     * The dimension series_image_height is read from resources again, so a new configuration can
     * switch the image between fixed and wrap-content height.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageLayout()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement SeriesFragmentHost, otherwise this cast throws
        // ClassCastException.
        host = context as SeriesFragmentHost
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    protected override fun getLayoutResId(): Int
        = R.layout.fragment_series

    /**
     * The presenter is bound first so its callbacks find a view, and the adapter is set on the
     * pager before setupWithViewPager so the tabs are built from its pages.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seriesPresenter.setView(this)
        pagerAdapter = SeasonPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(ViewIds.seriesSeasonsPager).addOnPageChangeListener(this)
        requireView().findViewById<ViewPager>(ViewIds.seriesSeasonsPager).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(ViewIds.seriesSeasonsTabs)
            .setupWithViewPager(requireView().findViewById(ViewIds.seriesSeasonsPager))
        updateImageLayout()
    }

    protected override fun inject(fragmentComponent: FragmentInjector) {
        // Reads the three values that newInstance stored under the same keys; the casts expect
        // exactly the Int, String and Boolean types written there.
        val seriesPage: SeriesArgs = SeriesArgs(
            arguments?.get(ARG_SERIES_ID) as Int,
            arguments?.get(ARG_CHANNEL_ID) as String,
            arguments?.get(ARG_RECORDINGS_ONLY) as Boolean
        )
        // The subcomponent is built from the series arguments and stored, and this fragment is
        // then passed to its onSeasonChanged.
        seriesComponent = fragmentComponent.plus(SeriesModule(seriesPage))
        seriesComponent.onSeasonChanged(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the page-listener registration made in onViewCreated, then releases the
        // presenter.
        requireView().findViewById<ViewPager>(ViewIds.seriesSeasonsPager).removeOnPageChangeListener(this)
        seriesPresenter.clear()
    }

    override fun getTrackingObject(): Tracking.TrackingObject?
        = null

    override fun hasBackNavigation() = true

    override fun getPresenter(): PlayerLifecycleListener? {
        return seriesPresenter
    }

    override fun getDrawerItem(): DrawerItem?
        = null

    /**
     * Returns the titleRes string resource id as the drawer position.
     */
    override fun getDrawerPosition(): Int {
        return titleRes
    }

    /**
     * Opens the given id on the channel through the host, tagged with the SERIES_INFO feature.
     */
    override fun timeShiftChannel(seriesId: Long, cid: String) {
        host?.openEpisode(seriesId, cid, Tracking.Feature.SERIES_INFO)
    }

    /**
     * Unlike timeShiftChannel, the caller supplies the tracking label passed to openEpisode.
     */
    override fun trackSeasonSelection(seasonId: Long, cid: String, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.openEpisode(seasonId, cid, trackingReferenceLabel)
    }

    /**
     * The tracking methods below only forward their arguments to the matching host listener.
     */
    override fun trackSeasonRecording(seasonId: Long, cid: String, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.onTimedKeyedTrackingEvent(seasonId, cid, trackingReferenceLabel)
    }

    override fun trackRecordingStart(recordingId: Long, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.onTimedTrackingEvent(recordingId, trackingReferenceLabel)
    }

    override fun trackSeriesCid(cid: String, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.onTrackingEvent(cid, trackingReferenceLabel)
    }

    /**
     * Pops the parent fragment manager, which removes this fragment if it sits on top of that back
     * stack.
     */
    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Example: with series_image_height at 200 px, the image becomes MATCH_PARENT by 200 and the
     * tabs' bottom edge is tied to the image's bottom edge. With a value of 0, the image wraps its
     * content and the tabs' top edge is tied to the image's bottom edge.
     */
    private fun updateImageLayout() {
        val height = resources.getDimensionPixelSize(R.dimen.series_image_height)
        val imageViewParams = when {
            height > 0 -> ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            else -> ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        requireView().findViewById<SimpleDraweeView>(ViewIds.seriesImage).layoutParams = imageViewParams
        // Sets the crop focus point to horizontally centred and a third of the way down, so that
        // area stays in view when the image is cropped.
        requireView().findViewById<SimpleDraweeView>(ViewIds.seriesImage).hierarchy
            .setActualImageFocusPoint(PointF(0.5f, 0.333f))

        // Both vertical constraints of the tabs are cleared before one is added back, so a TOP or
        // BOTTOM link left from an earlier call cannot remain alongside the new one.
        val set = ConstraintSet()
        set.clone(requireView().findViewById<ConstraintLayout>(ViewIds.seriesContainer))
        set.clear(R.id.seriesSeasonsTabs, ConstraintSet.TOP)
        set.clear(R.id.seriesSeasonsTabs, ConstraintSet.BOTTOM)
        // A visible series image pins the tabs to its bottom edge, otherwise the tabs sit below it
        when {
            height > 0 -> set.connect(R.id.seriesSeasonsTabs, ConstraintSet.BOTTOM, R.id.seriesImage, ConstraintSet.BOTTOM)
            else -> set.connect(R.id.seriesSeasonsTabs, ConstraintSet.TOP, R.id.seriesImage, ConstraintSet.BOTTOM)
        }
        set.applyTo(requireView().findViewById<ConstraintLayout>(ViewIds.seriesContainer))
    }

    /**
     * getOrNull makes an out-of-range position, or a missing adapter or season list, send no
     * event; otherwise the season's name is tracked as a SWITCH_TAB event.
     */
    override fun onPageSelected(position: Int) {
        val seasonItem = pagerAdapter?.getSeasons()?.getOrNull(position)

        if (seasonItem != null) {
            trackingHelper.trackEvent(
                null, null, Tracking.Feature.SERIES_INFO, Tracking.Event.SWITCH_TAB,
                seasonItem.seasonViewState.seasonName
            )
        }
    }

    /**
     * A null title is passed to the host as an empty string. The season list is handed to the
     * adapter last, after the header views are filled.
     */
    override fun showSeriesState(seriesViewState: SeriesViewState) {
        host?.onStepSelected(seriesViewState.title ?: "")

        requireView().findViewById<SimpleDraweeView>(ViewIds.seriesImage).setImageURI(seriesViewState.imageUri)
        requireView().findViewById<SimpleDraweeView>(ViewIds.seriesChannelLogo)
            .setImageURI(seriesViewState.channelLogoUri)
        requireView().findViewById<TextView>(ViewIds.seriesRecordingTitle).text = seriesViewState.title
        pagerAdapter?.setSeasons(seriesViewState.seasonViewStates)
    }

    /**
     * Required by OnPageChangeListener; only page selection matters here.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }

    /**
     * Example: if season id 5 sits at adapter index 2, the pager moves to page 2 and the adapter
     * is told to show all seasons. A result of -1 means the id was not found, and nothing changes.
     */
    override fun showSeason(seasonId: Int) {
        pagerAdapter?.getSeasonPosition(seasonId)?.takeIf { it != -1 }?.let {
            requireView().findViewById<ViewPager>(ViewIds.seriesSeasonsPager).currentItem = it
            pagerAdapter?.setShowAllSeasons(true)
        }
    }

    override fun refresh() {
        showToast(R.string.series_recording_activated, Toast.LENGTH_SHORT)
    }

    /**
     * Runs only if an activity is present, and uses the activity's fragment manager. Any sheet
     * already shown under the same tag is removed first, so only one exists at a time.
     * commitAllowingStateLoss lets that removal go ahead even after state has been saved.
     */
    override fun showEpisodes(
        episodeViewState: EpisodeViewState,
        bottomSheetActionItemList: List<RecordingState.RecordingAction>
    ) {
        (activity?.supportFragmentManager)?.let {
            val transaction = it.beginTransaction()
            val tag = it.findFragmentByTag(ActionBottomSheetFragment.tag)
            tag?.let { fragment ->
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()

            val bottomSheetFragment: ActionBottomSheetFragment =
                ActionBottomSheetFragment.newInstance(bottomSheetActionItemList)
            bottomSheetFragment.setListener(this)
            // The sheet carries the episode and the SERIES_INFO feature name, and both come back
            // through onEpisodeActionSelected.
            val trackingData = EpisodeBottomSheetData(
                episodeViewState,
                Tracking.Feature.SERIES_INFO.name
            )
            bottomSheetFragment.show(it, trackingData)
        }
    }

    /**
     * The snackbar's action asks the presenter to restore the recording that was just deleted.
     */
    override fun showMessage(message: String, seriesId: Long) {
        snackBarProvider.showFormattedMessage(R.string.undelete_recording_hint, message, View.OnClickListener {
            seriesPresenter.undeleteRecording()
        })
    }

    override fun showError() {
        requireView().findViewById<Switch>(ViewIds.seriesRecordingStateSwitch).setOnCheckedChangeListener(null)
        requireView().findViewById<TextView>(ViewIds.seriesRecordingStateText)
            .setText(R.string.series_recording_enabled)
        requireView().findViewById<TextView>(ViewIds.seriesRecordingStateIcon).visibility = View.VISIBLE
        requireView().findViewById<Switch>(ViewIds.seriesRecordingStateSwitch).isChecked = true
        setRecordingSwitchListener()
    }

    override fun showSeriesRecordingOff() {
        // The listener is detached before isChecked is set, so this programmatic change does not
        // call toggleSeriesRecording. It is attached again at the end.
        requireView().findViewById<Switch>(ViewIds.seriesRecordingStateSwitch).setOnCheckedChangeListener(null)
        requireView().findViewById<TextView>(ViewIds.seriesRecordingStateText)
            .setText(R.string.series_recording_disabled)
        requireView().findViewById<TextView>(ViewIds.seriesRecordingStateIcon).visibility = View.GONE
        requireView().findViewById<Switch>(ViewIds.seriesRecordingStateSwitch).isChecked = false
        setRecordingSwitchListener()
    }

    override fun showEmptyState() {
        showToast(R.string.series_recording_canceled, Toast.LENGTH_SHORT)
    }

    /**
     * INVISIBLE hides the text, icon and switch but keeps their space in the layout.
     */
    override fun showEmptyState2() {
        requireView().findViewById<TextView>(ViewIds.seriesRecordingStateText).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(ViewIds.seriesRecordingStateIcon).visibility = View.INVISIBLE
        requireView().findViewById<Switch>(ViewIds.seriesRecordingStateSwitch).visibility = View.INVISIBLE
    }

    override fun hideEmptyState() {
        showToast(R.string.undelete_recording_success, Toast.LENGTH_SHORT)
    }

    override fun dismissDialog() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun onRetry() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun hideLoading() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_SHORT)
    }

    override fun enableActions() {
        showToast(R.string.undelete_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun disableActions() {
        showToast(R.string.added_to_playlist, Toast.LENGTH_SHORT)
    }

    override fun showLoading() {
        showToast(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun clearSelection() {
        showToast(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT)
    }

    override fun showRecordingDetails(position: Int, programId: String, recordingId: Long, referenceLabel: String) {
        showSeasonTitle(position, programId)
    }

    override fun onDismissed() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Only the positive button starts recordSeriesWithConfirm; any other button does nothing.
     */
    override fun showSeasonTitle(seasonNumber: Int, title: String) {
        alertDialogProvider.showSeriesRecordingDialog(
            seasonNumber,
            title,
            DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> seriesPresenter.recordSeriesWithConfirm()
                else -> {
                }
            }
        })
    }

    override fun showRecordingCount(count: Int) {
        alertDialogProvider.getBuilder().setMessage(count)
            .setPositiveButton(R.string.ok, null).show()
    }

    /**
     * When the warning is clicked, the caller's pending action runs first, then the removal
     * broadcast is sent.
     */
    override fun showConfirmDialog(pendingAction: () -> Unit) {
        alertDialogProvider.showRemoveCurrentlyPlayingWarning(DialogInterface.OnClickListener { dialog, which ->
            pendingAction()
            localBroadcastManagerProvider.sendBroadcast(Intent("com.lanvonex.player.action.RECORDING_REMOVED"))
        })
    }

    private fun showToast(messageId: Int, duration: Int) =
        toastProvider.createToastFromResource(messageId, duration)

    /**
     * Forwards each user toggle to the presenter with the new checked state.
     */
    private fun setRecordingSwitchListener() {
        requireView().findViewById<Switch>(ViewIds.seriesRecordingStateSwitch).setOnCheckedChangeListener { _, state ->
            seriesPresenter.toggleSeriesRecording(state)
        }
    }

    /**
     * The filter and sort callbacks below pass their state straight to the EditFilterAndSortView
     * in the layout.
     */
    override fun onOptionSelected(currentState: HubOptionsListener.ToggleState) {
        requireView().findViewById<EditFilterAndSortView>(ViewIds.editFilterAndSort)
            .setOnEditFilterAndSortListener(currentState)
    }

    override fun onOptionsViewStateChanged(optionsViewState: OptionsViewState) {
        requireView().findViewById<EditFilterAndSortView>(ViewIds.editFilterAndSort).setViewState(optionsViewState)
    }

    /**
     * Collapses the app bar.
     */
    override fun onLoadMore() {
        requireView().findViewById<AppBarLayout>(ViewIds.appBar).setExpanded(false)
    }

    /**
     * The presenter is started from this callback, not from onViewCreated.
     */
    override fun onContentLoaded() {
        seriesPresenter.start()
    }

    override fun onLoadingShown() {
        requireView().findViewById<EditFilterAndSortView>(ViewIds.editFilterAndSort).showCancelMode2()
    }

    override fun onRecordingClicked(episodeViewState: EpisodeViewState, recordingViewState: RecordingState) {
        seriesPresenter.showRecordings(episodeViewState, recordingViewState)
    }

    override fun onRecordingSelected(count: Int) {
        requireView().findViewById<EditFilterAndSortView>(ViewIds.editFilterAndSort).onSelectionChanged(count)
    }

    override fun onEpisodesRefreshed() {
        requireView().findViewById<EditFilterAndSortView>(ViewIds.editFilterAndSort).showEditMode()
    }

    /**
     * Episode actions from the season pages and from the bottom sheet both go to the presenter
     * unchanged.
     */
    override fun onActionClicked(episodeAction: ClickAction, trackingObject: Tracking.TrackingObject) {
        seriesPresenter.onEpisodeAction(episodeAction, trackingObject)
    }

    override fun onEpisodeActionSelected(
        bottomSheetActionItem: RecordingState.RecordingAction,
        episodeBottomSheetData: EpisodeBottomSheetData
    ) {
        seriesPresenter.onBottomSheetAction(bottomSheetActionItem, episodeBottomSheetData)
    }

    override fun onEpisodeClicked(episodeViewState: EpisodeViewState) {
        // Do nothing
    }

    /**
     * The attaching activity must implement this interface. Besides openEpisode, it receives the
     * tracking callbacks and the step title from showSeriesState.
     */
    interface SeriesFragmentHost : TimedTrackingListener, TrackingListener, TimedKeyedTrackingListener,
        HowToStepListener {
        fun openEpisode(seriesId: Long, channelId: String, featureLabel: Tracking.TrackingObject)
    }

    override fun clear() {
        // nothing to do
    }

    companion object {
        /**
         * The keys are shared by newInstance, which writes them, and inject, which reads them
         * back.
         */
        private const val ARG_SERIES_ID = "SERIES_ID"
        private const val ARG_CHANNEL_ID = "CHANNEL_ID"
        private const val ARG_RECORDINGS_ONLY = "RECORDINGS_ONLY"

        @JvmStatic
        fun newInstance(seriesId: Int, cid: String, recordingsOnly: Boolean): SeriesFragment {
            val fragment = SeriesFragment()
            val bundle = Bundle()
            bundle.putString(ARG_CHANNEL_ID, cid)
            bundle.putInt(ARG_SERIES_ID, seriesId)
            bundle.putBoolean(ARG_RECORDINGS_ONLY, recordingsOnly)
            fragment.arguments = bundle
            return fragment
        }
    }
}
