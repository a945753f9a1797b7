/*
 * Shows program details as an overlay fragment and serves as the passive view for
 * ProgramDetailsPresenter. The presenter drives the screen by calling the setters here. The
 * fragment sends clicks and received broadcast intents back to the presenter, and sends navigation
 * results (watch, program, AVOD, season) to the hosting DetailsResultListener. onAttach binds the
 * host and registers this fragment as the presenter's view. onViewCreated builds and wires the
 * tabs, then asks the presenter to load. onDetach drops the host and clears the presenter. Most
 * setters look views up through requireView(), so the presenter may call them only while the view
 * exists.
 */
package com.lanvonex.mobile.components.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import butterknife.Optional
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.lanvonex.android.common_ui.CustomViewPager
import com.lanvonex.android.coremodule.util.bindView
import com.lanvonex.core.component.external.ExternalAppData
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.programinfo.Person
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import com.lanvonex.mobile.components.detail.tabs.TabsPagerAdapter
import com.lanvonex.mobile.components.detail.tabs.TabsPagerAdapter.TabItem
import com.lanvonex.mobile.external.app.ExternalAppDialogFragment
import com.lanvonex.mobile.fragments.OverlayFragment
import app.base.PlayerLifecycleListener
import app.content.AlertDialogPresenter
import app.content.LegalTextBuilder
import app.content.SnackbarPresenter
import app.di.component.FragmentInjector
import app.ui.toast.ToastFactory
import d.e.coroutines.Logger
import javax.inject.Inject
import net.appmodule.osnatelTV.R

/**
 * Implements every DetailsFragmentView callback; several of them are empty bodies, and many map a
 * callback to a toast, dialog or visibility change on a view whose id differs from the callback's
 * name.
 */
class DetailFragment : OverlayFragment(), DetailsFragmentView {

    companion object {
        /**
         * Log tag for the attach and detach traces.
         */
        private val TAG = DetailFragment::class.java.simpleName
    }

    /**
     * Set by casting the context in onAttach and nulled in onDetach. Callers use ?. on it, so
     * calls made while detached are dropped silently.
     */
    private var host: DetailsResultListener? = null
    /**
     * Assigned in onViewCreated. setCast reads it, so a setCast call before the view is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var detailsAdapter: TabsPagerAdapter

    private val goToSeriesButtonContainer: View by bindView(R.id.goToSeriesButtonContainer)

    /**
     * onAttach calls detailPresenter.setView, so every injected field must be filled through
     * inject() before that point.
     */
    @Inject
    lateinit var detailPresenter: ProgramDetailsPresenter

    @Inject
    lateinit var alertDialogProvider: AlertDialogPresenter

    @Inject
    lateinit var snackBarProvider: SnackbarPresenter

    @Inject
    lateinit var toastProvider: ToastFactory

    @Inject
    lateinit var stringProvider: LegalTextBuilder

    /**
     * Touches the overlay card only when its params are RelativeLayout.LayoutParams. It reassigns
     * them after zeroing the margins so the card lays out again. With no view or another params
     * type, nothing changes. Only mini-style screens call it.
     */
    private fun clearLayoutMargins() {
        (view?.findViewById<CardView>(R.id.overlayCard)?.layoutParams as? RelativeLayout.LayoutParams)
            ?.let { params ->
                view?.findViewById<CardView>(R.id.overlayCard)?.layoutParams = params.apply { setMargins(0, 0, 0, 0) }
            }
    }

    /**
     * Both toast helpers delegate to ToastFactory. The length is Toast.LENGTH_SHORT or LENGTH_LONG
     * at every call site.
     */
    private fun showToast(@StringRes stringResId: Int, length: Int) {
        toastProvider.createToastFromResource(stringResId, length)
    }

    private fun showToastText(stringText: CharSequence, length: Int) {
        toastProvider.createToast(stringText, length)
    }

    override fun showSeriesStopConfirmation(onConfirmCallback: () -> Unit) {
        // The listener ignores which button was pressed, so the callback runs on any click that
        // reaches this listener, unlike showRecordingDialog.
        alertDialogProvider.showRemoveCurrentlyPlayingWarning(DialogInterface.OnClickListener { _, _ -> onConfirmCallback() })
    }

    /**
     * A missing arguments bundle gives null, which is not 0, and a missing key defaults to 1. Both
     * cases pick the full layout; only an explicit 0 picks the mini layout.
     */
    override fun getContentLayoutId() =
        if (arguments?.getInt("details_bundle_type", 1) == 0)
            R.layout.fragment_mini_detail
        else
            R.layout.fragment_detail

    override fun setLevelVisibility(visibility: Int) {
        requireView().findViewById<TextView>(R.id.recordingQualityTextView).visibility = visibility
    }

    override fun shouldShowToolbar(): Boolean {
        // Read from the current configuration on every call, so the answer follows rotation.
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun showRecordingError(@StringRes stringResId: Int) {
        alertDialogProvider.showDialogWithButton(stringResId, R.string.ok)
    }

    override fun showStopError(text: String) {
        requireView().findViewById<TextView>(R.id.recordingStatusTextView).text = text
    }

    override fun setFavorite(isFavorite: Boolean) {
        goToSeriesButtonContainer.visibility = if (isFavorite) View.VISIBLE else View.GONE
    }

    override fun showRecordingDeleted() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    override fun showSeriesRecorded() {
        showToast(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun setRating(ratingValue: Float) {
        // ratingValue is treated as a fraction of the bar's max, and toInt truncates. For example,
        // 0.75 with max 100 gives 75, and 0.999 gives 99.
        requireView().findViewById<ProgressBar>(R.id.progress).progress =
            (ratingValue * requireView().findViewById<ProgressBar>(R.id.progress).max).toInt()
    }

    override fun hideProgress() {
        showToast(R.string.unknown_error, Toast.LENGTH_SHORT)
    }

    override fun setStopButtonText(visibility: Int) {
        requireView().findViewById<TextView>(R.id.recordingStatusTextView).visibility = visibility
    }

    override fun setTitle(title: CharSequence) {
        requireView().findViewById<TextView>(R.id.titleView).text = title
    }

    /**
     * True only while the fragment is added to an activity.
     */
    override fun isLive(): Boolean {
        return isAdded
    }

    override fun showRecordingConflict(programTitle: String, channelName: String) {
        showToast(R.string.series_recording_canceled, Toast.LENGTH_SHORT)
    }

    override fun setSeriesButtonText(visibility: Int) {
        requireView().findViewById<LinearLayout>(R.id.recordingStatusContainer).visibility = visibility
        requireView().findViewById<RecordingStatusLiveIconTextView>(R.id.recordingStatusIcon).visibility = visibility
    }

    override fun setDuration(visibility: Int) {
        requireView().findViewById<TextView>(R.id.titleView).visibility = visibility
    }

    /**
     * Rebuilds the whole tab list on each call, Description first and then Credits. Description
     * needs either name string to be non-blank, and Credits needs a non-empty cast. For example,
     * producers null, directors " " and one cast member give only a Credits tab; all empty gives
     * an empty list.
     */
    override fun setCast(producers: String?, directors: String?, cast: List<Person>?) {
        val items = ArrayList<TabItem>()

        if (!producers.isNullOrBlank() || !directors.isNullOrBlank()) {
            items.add(TabItem.Description(producers, directors))
        }

        if (!cast.isNullOrEmpty()) {
            items.add(TabItem.Credits(cast))
        }

        detailsAdapter.setItems(items)
    }

    override fun setSubtitle(episodeTitle: CharSequence) {
        requireView().findViewById<TextView>(R.id.subtitle).text = episodeTitle
    }

    override fun showSeriesStopped() {
        showToast(R.string.local_recordings_error_no_available_recorders, Toast.LENGTH_SHORT)
    }

    override fun setRecordingExpirationVisibility(visibility: Int) {
        requireView().findViewById<LinearLayout>(R.id.recordingExpirationContainer).visibility = visibility
        requireView().findViewById<TextView>(R.id.recording_expiration_icon_textview).visibility = visibility
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
     */
    override fun isExpirationShown(): Boolean =
        requireView().findViewById<LinearLayout>(R.id.recordingExpirationContainer).visibility == View.VISIBLE

    override fun showRecordingUndeleted() {
        showToast(R.string.local_recordings_schedule_recording, Toast.LENGTH_SHORT)
    }

    override fun showLoading() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    /**
     * The undo callback runs only if the snackbar's action is clicked.
     */
    override fun showConfirmation(message: String, onUndoCallback: () -> Unit) {
        snackBarProvider.showUndo(message, View.OnClickListener { onUndoCallback() })
    }

    override fun hideOverlay() {
        showToast(R.string.invalid_connectivity_title, Toast.LENGTH_SHORT)
    }

    override fun showSeriesConflict(programTitle: String, episodeTitle: String) {
        showToast(R.string.added_to_playlist, Toast.LENGTH_SHORT)
    }

    override fun showRecordingStopped() {
        showToast(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT)
    }

    override fun setAgeRating(visibility: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.replayButtonContainer).visibility = visibility
    }

    override fun setGenre(playButtonIcon: String) {
        requireView().findViewById<Button>(R.id.playButton).text = playButtonIcon
    }

    override fun onWatchIntended(watchIntentParams: WatchIntentParams) {
        host?.onWatchIntended(watchIntentParams)
    }

    override fun showError() {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun showSeriesMessage(collidingProgramTitle: String, newProgramTitle: String, shortMessageRes: Int) {}

    override fun setDescription(message: CharSequence) {
        showToastText(message, Toast.LENGTH_SHORT)
    }

    override fun setInfo(expirationStatus: CharSequence) {
        requireView().findViewById<TextView>(R.id.recording_expiration_status_textview).text = expirationStatus
    }

    /**
     * Only BUTTON_POSITIVE invokes the callback; any other button leaves it uncalled.
     */
    override fun showRecordingDialog(@StringRes layout: Int, programTitle: String, onConfirmCallback: () -> Unit) {
        alertDialogProvider.showSeriesRecordingDialog(layout, programTitle, DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                onConfirmCallback()
            }
        })
    }

    override fun showRecordingMessage(message: String) {
        showToastText(message, Toast.LENGTH_SHORT)
    }

    override fun setSeriesButtonIcon(@StringRes stringResId: Int) {
        requireView().findViewById<RecordingStatusLiveIconTextView>(R.id.recordingStatusIcon).setText(stringResId)
    }

    override fun setRecordingIcon(visibility: Int) {
        requireView().findViewById<TextView>(R.id.time).visibility = visibility
    }

    override fun finish() {
        onCloseRequested()
    }

    override fun showErrorMessage(message: String) {
        showToastText(message, Toast.LENGTH_LONG)
    }

    override fun showReplayNotAllowed() {
        showToast(R.string.invalid_replay_text, Toast.LENGTH_LONG)
    }

    override fun onProgramClicked(programId: Long, cid: String, trackingObject: Tracking.TrackingObject) {
        host?.onProgramClicked(programId, cid, trackingObject)
    }

    override fun onAvodClicked(avodVideo: AvodVideo, trackingObject: Tracking.TrackingObject) {
        host?.onAvodClicked(avodVideo, trackingObject)
    }

    override fun setRecordingMode(mode: Int) {
        requireView().findViewById<RecordingStatusLiveIconTextView>(R.id.recordingStatusIcon).setRecordingStateIconResId(mode)
    }

    override fun showRecordingCanceled() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun hideDetails() {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    /**
     * Forwards stringResId as the first argument of onSeasonSelected, with false and this screen's
     * tracking object. Nothing happens when detached.
     */
    override fun setRatingLabel(cid: String, stringResId: Int) {
        host?.onSeasonSelected(stringResId, cid, false, getTrackingObject())
    }

    /**
     * Shown with a null tag on the parent manager, so each call adds another dialog instance.
     */
    override fun showExternalLink(externalAppDialogData: ExternalAppData) {
        ExternalAppDialogFragment.newInstance(externalAppDialogData).show(parentFragmentManager, null)
    }

    /**
     * Passes the current host, which is null once the fragment has detached.
     */
    override fun showEmpty() {
        alertDialogProvider.showUpgradeDialog(host)
    }

    /**
     * A non-null recordingInfo shows the undelete hint. The elvis branch shows the toast when
     * recordingInfo is null, and also whenever the let block yields null.
     */
    override fun showRecordingInfo(recordingInfo: RecordingInfo?) {
        recordingInfo?.let {
            snackBarProvider.showUndeleteHint(it)
        } ?: showToast(R.string.removed_from_playlist, Toast.LENGTH_SHORT)
    }

    /**
     * Makes both the icon and the hint visible before setting the text. Nothing in this fragment
     * hides them again.
     */
    override fun setChannelName(recallHint: String) {
        requireView().findViewById<TextView>(R.id.replay_time_icon).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.replay_time_hint).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.replay_time_hint).text = recallHint
    }

    override fun reloadContent() {
        alertDialogProvider.showWifiRequired()
    }

    override fun showSeriesCanceled() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_SHORT)
    }

    override fun setFavoriteChecked(isFavorite: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.recordingStatusContainer).isEnabled = isFavorite
    }

    override fun setLevelText(quality: CharSequence) {
        requireView().findViewById<TextView>(R.id.recordingQualityTextView).text = quality
    }

    override fun setTitleText(channelLogoUrl: String?) {
        requireView().findViewById<SimpleDraweeView>(R.id.channelLogo).visibility = View.VISIBLE
        requireView().findViewById<SimpleDraweeView>(R.id.channelLogo).setImageURI(channelLogoUrl)
    }

    /**
     * Forwards every received intent to the presenter without checking its action.
     */
    override fun createBroadcastReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                detailPresenter.onNewIntent(intent)
            }
        }
    }

    /**
     * The cast throws ClassCastException if the context does not implement DetailsResultListener.
     * host is set before setView so that callbacks made during setView can already reach it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.d(TAG, "OnAttach")
        host = context as DetailsResultListener
        detailPresenter.setView(this)
    }

    /**
     * Closing goes through the presenter, which can call back finish() and so onCloseRequested().
     */
    @Optional
    @OnClick
    fun onCloseClicked() {
        detailPresenter.finishScreen()
    }

    /**
     * Dropping the host first means presenter callbacks that arrive late reach no activity. The
     * presenter is then cleared.
     */
    override fun onDetach() {
        super.onDetach()
        Logger.d(TAG, "OnDetach()")
        host = null
        detailPresenter.clear()
    }

    @OnClick
    fun onExpirationStatusClicked() {
        detailPresenter.showRecordingExpirationInfo()
    }

    @OnClick
    fun onGoToSeriesClick() {
        detailPresenter.updateRecordingSeries()
    }

    @OnClick
    fun onPlayClicked() {
        detailPresenter.onWatchClicked()
    }

    /**
     * The record click only triggers screen tracking in the presenter.
     */
    @OnClick
    fun onRecordClicked() {
        detailPresenter.trackScreenView()
    }

    @OnClick
    fun onRecordingStatusClicked() {
        detailPresenter.showRecordingQualityInfo()
    }

    @OnClick
    fun onReplayClicked() {
        detailPresenter.startReplay()
    }

    /**
     * The order matters here. Margins are cleared on the mini layout, then the adapter is built.
     * The adapter is set before setupWithViewPager so the tabs come from it. loadData runs last so
     * presenter callbacks find both the views and detailsAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isMiniStyle = arguments?.getInt("details_bundle_type", 1) == 0
        if (isMiniStyle) {
            clearLayoutMargins()
        }

        // The orientation is captured once at creation, so the adapter keeps the orientation the
        // view was created in.
        detailsAdapter = TabsPagerAdapter(stringProvider, layoutInflater, resources.configuration.orientation, isMiniStyle)

        requireView().findViewById<CustomViewPager>(R.id.details_pager).adapter = detailsAdapter
        requireView().findViewById<TabLayout>(R.id.details_tabs).setupWithViewPager(
            requireView().findViewById<CustomViewPager>(
                R.id.details_pager
            )
        )

        detailPresenter.loadData()
    }

    override fun showSeriesDialog(programTitle: String, episodeTitle: String, channelName: String) {
        showToast(R.string.series_recording_activated, Toast.LENGTH_SHORT)
    }

    override fun hideRecordingDialog() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun setRecordingChecked(isRecording: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.playButtonContainer).visibility =
            if (isRecording) View.VISIBLE else View.GONE
    }

    override fun setRuntime(startEndTime: CharSequence) {
        requireView().findViewById<TextView>(R.id.time).text = startEndTime
    }

    override fun inject(fragmentComponent: FragmentInjector) {
        fragmentComponent.inject(this)
    }

    override fun setCountry(playButtonText: String) {
        requireView().findViewById<TextView>(R.id.playButtonLabel).text = playButtonText
    }

    override fun setImageUrl(imageUrl: String) {
        // Uses view?. so, unlike the other setters, it does nothing instead of throwing when there
        // is no view.
        view?.findViewById<SimpleDraweeView>(R.id.image)?.setImageURI(imageUrl)
    }

    /**
     * Changes only opacity (fully opaque or 0.2); clickability is left as it was.
     */
    override fun setRecordingButtonActivated(activated: Boolean) {
        if (activated) {
            requireView().findViewById<ConstraintLayout>(R.id.recordButtonContainer).alpha = 1f
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.recordButtonContainer).alpha = 0.2f
        }
    }

    override fun setRecordingButtonIconFont(stringResId: Int) {
        requireView().findViewById<Button>(R.id.recordButton).setText(stringResId)
    }

    override fun setRecordingButtonText(stringResId: Int) {
        requireView().findViewById<TextView>(R.id.recordButtonLabel).setText(stringResId)
    }

    override fun setRecordingButtonVisibility(visibility: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.recordButtonContainer).visibility = visibility
    }

    /**
     * Always the Details screen; setRatingLabel also sends it to the host.
     */
    override fun getTrackingObject(): Tracking.TrackingObject {
        return Tracking.Screen.Details
    }

    /**
     * Activated state and clickability are toggled together on the record button.
     */
    override fun setTrailerEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(R.id.recordButton).isActivated = enabled
        requireView().findViewById<Button>(R.id.recordButton).isClickable = enabled
    }

    /**
     * Exposes the presenter through the player lifecycle interface for the base class.
     */
    override fun getPresenter(): PlayerLifecycleListener {
        return detailPresenter
    }

    override fun setMiniPosition(visibility: Int) {
        requireView().findViewById<LinearLayout>(R.id.recordingExpirationContainer).visibility = visibility
        requireView().findViewById<TextView>(R.id.recording_expiration_status_textview).visibility = visibility
    }

    override fun setRecordingTitle(visibility: Int) {
        requireView().findViewById<TextView>(R.id.subtitle).visibility = visibility
    }

    /**
     * Series and stop button callbacks are accepted but change nothing on this screen.
     */
    override fun hideSeriesButton() {}

    override fun showSeriesError(@StringRes stringResId: Int) {}

    override fun showSeriesButton() {}

    override fun hideStopButton() {}

    override fun showStopButton() {}

    /**
     * Only delegates to super; detailsAdapter and the presenter's view reference are kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Accepted without effect.
     */
    override fun showOverlayBackground() {}

    /**
     * Toolbar title resource, used when shouldShowToolbar allows a toolbar (landscape).
     */
    override fun getToolbarTitle(): Int {
        return R.string.show_details
    }
}
