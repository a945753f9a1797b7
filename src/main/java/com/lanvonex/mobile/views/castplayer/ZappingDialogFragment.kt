/*
 * Shows a top-aligned dialog holding a horizontal, page-snapping list of cast player items, so the
 * user can swipe between channels while casting. State pushed in through the public properties
 * (channel info, playback controls, overlays, pin input) is sent as a change payload to the
 * adapter item at selectedIndex, so only the selected page is rebound. When a swipe settles on a
 * channel other than the one streaming, the scroll listener records the new position and, after a
 * 250 ms timer, reports a ChannelState through actionCallback. A listener on the cast selector
 * keeps the list aligned with the streamed channel until dismissal, and dependencies are injected
 * from a BaseActivity before the dialog is built.
 */
package com.lanvonex.mobile.views.castplayer

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.toast.ToastFactory
import app.base.BaseActivity
import app.base.ViewIds
import app.content.AlertDialogPresenter
import app.content.SnackbarPresenter
import youth.pin.PinEntryListener
import youth.pin.PinInputState
import youth.pin.PinPresenter
import androidx.core.content.ContextCompat
import com.lanvonex.android.coremodule.util.AndroidOsProvider
import com.lanvonex.android.coremodule.util.RecallTimer
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.StreamInfoViewState
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.service.zapi.WatchManager
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.ChannelState
import com.lanvonex.mobile.components.mediaplayer.PlayerState
import com.lanvonex.mobile.components.mediaplayer.Close
import com.lanvonex.mobile.components.mediaplayer.PlayerStateScrolling
import com.lanvonex.mobile.confirm.ConfirmationView
import com.lanvonex.mobile.confirm.ProgramActionsPresenter
import com.lanvonex.mobile.views.channellist.ChannelListPresenter
import com.lanvonex.mobile.views.channellist.DataSourceSelectors
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem
import com.lanvonex.mobile.views.zapping.datasources.BaseChannelListModel
import javax.inject.Inject
import net.appmodule.osnatelTV.R

class ZappingDialogFragment : AppCompatDialogFragment(), ConfirmationView {

    @Inject lateinit var androidOSProvider: AndroidOsProvider
    @Inject lateinit var zappingFacade: DataSourceSelectors
    @Inject lateinit var zapiImageUrlFactory: ImageUrlBuilder
    @Inject lateinit var watchManager: WatchManager
    @Inject var pinInputPresenter: PinPresenter? = null
    @Inject lateinit var programBaseInfoMapper: ProgramStreamInfoFactory
    @Inject lateinit var mobileRecordingPresenterProvider: javax.inject.Provider<ProgramActionsPresenter>
    @Inject lateinit var simpleTimer: RecallTimer
    @Inject lateinit var snackBarProvider: SnackbarPresenter
    @Inject lateinit var alertDialogProvider: AlertDialogPresenter
    @Inject lateinit var toastProvider: ToastFactory

    /**
     * Every new channel info clears skipScrollUpdate, so overlay forwarding resumes. The cast
     * device name becomes the subtitle, or an empty string when it is null.
     */
    var channelInfo: StreamInfoViewState = StreamInfoViewState(null, null, null)
        set(value) {
            field = value
            skipScrollUpdate = false
            subtitle = value.castDeviceName ?: ""
            notifyCurrentItem(value)
        }

    var playbackState: PlayerControlsViewState = PlayerControlsViewState()
        set(value) {
            field = value
            notifyCurrentItem(value)
        }

    // Only forwarded while no scroll is in progress and no pin screen is shown.
    var overlay: ViewProgress? = null
        set(value) {
            field = value
            // A null pin presenter counts as no pin screen shown. The value is stored even when
            // not forwarded, so the show listener in setupDialog can replay it later.
            if (value != null && !skipScrollUpdate && pinInputPresenter?.isViewShown() != true) {
                notifyCurrentItem(value)
            }
        }

    var pendingOverlay: NormalizedAdCues? = null
        set(value) {
            field = value
            notifyCurrentItem(value)
        }

    /**
     * The current stream's position in the data source. Adding adapter.initialPosition to it gives
     * the list position of that channel.
     */
    private val channelIndex: Int
        get() = requireDataSource().indexOfCid(currentStream?.programBaseInfo?.cid)

    var pinListener: PinEntryListener? = null

    private var touchListener: View.OnTouchListener? = null

    var actionCallback: ((PlayerState) -> Unit)? = null
        set(value) {
            // The stored field is a wrapper: Close dismisses this dialog and is never passed to
            // the caller, while every other state is passed through. The adapter gets the wrapper,
            // but the current item gets the raw callback inside a PlayerActionHolder.
            field = { state ->
                if (state == Close) {
                    dismiss()
                } else {
                    value?.invoke(state)
                }
            }
            zappingAdapter?.setPlayerActionListener(field)
            notifyCurrentItem(CastPlayerAdapter.PlayerActionHolder(value))
        }

    private var currentProgram: ProgramBaseInfo? = null

    /**
     * The list position scrollToInitialPosition returns to. It starts at the streamed channel's
     * position, and each settled swipe to a new channel replaces it with the previous
     * selectedIndex.
     */
    private var initialPosition: Int = 0

    /**
     * Set only by scrollToInitialPosition, so the settle that ends that programmatic scroll leaves
     * skipScrollUpdate false.
     */
    private var scrollPending = false

    /**
     * True after a user swipe settles on a new channel. While it is true, overlay values are
     * stored but not forwarded, until channelInfo is set again.
     */
    private var skipScrollUpdate = false

    /**
     * List position of the item that receives payloads. It is null until the dialog is shown, so
     * notifyCurrentItem does nothing before then.
     */
    private var selectedIndex: Int? = null

    private var subtitle: CharSequence = ""

    private fun notifySelectedProgram() {
        selectedIndex?.let { index ->
            findCurrentProgram()?.let { current ->
                zappingAdapter?.notifyItemChanged(index, current)
            }
        }
    }

    private fun findCurrentProgram(): ProgramBaseInfo? =
        selectedIndex?.let { index ->
            val dataSource = requireDataSource()
            val count = dataSource.count
            if (count == 0) {
                return null
            }
            // List positions are folded onto the data with a modulo. For example, with 5 channels,
            // position 1003 reads item 3.
            dataSource.getItem(index % count)?.programBaseInfo
        }

    /**
     * Throws if the host is not a BaseActivity with a component. The pin listener can only be
     * attached here, after the presenter has been injected.
     */
    private fun injectDependencies() {
        (activity as? BaseActivity)?.activityComponent?.inject(this)
            ?: throw IllegalStateException("Activity must be of type BaseActivity")
        pinListener?.let { pinInputPresenter?.setPinListener(it) }
    }

    fun setTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Dragging reports PlayerStateScrolling. The idle state, reached when a swipe settles,
        // decides whether the channel changes.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    actionCallback?.invoke(PlayerStateScrolling)
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    currentPosition?.let { position ->
                        val index = position % requireDataSource().count
                        currentProgram = requireDataSource().getItem(index)?.programBaseInfo

                        // Settling on the program that is already streaming changes nothing:
                        // selectedIndex stays, the pin state is kept, and no channel switch is
                        // scheduled.
                        if (currentProgram == zappingFacade.castSelector.currentStream?.programBaseInfo) {
                            return
                        }

                        // On the first settle selectedIndex is still null, so initialPosition
                        // keeps its value from dialog creation.
                        initialPosition = selectedIndex ?: initialPosition
                        selectedIndex = position
                        // The new item receives the reset pin presenter as its payload.
                        pinInputPresenter?.let { pinInput ->
                            pinInput.resetPresenter()
                            notifyCurrentItem(pinInput)
                        }
                        // A user swipe suppresses overlays. The settle that follows
                        // scrollToInitialPosition does not, and it consumes the pending flag.
                        if (!scrollPending) {
                            skipScrollUpdate = true
                        }
                        scrollPending = false
                        requireDataSource().getChannelData(index)?.let { channelData ->
                            simpleTimer.schedule(250, object : RecallTimer.TimerCallback {
                                override fun onTimeout() {
                                    actionCallback?.invoke(ChannelState(channelData))
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    private fun applyMediaController(dialog: Dialog) {
        // Window.setMediaController exists only from Lollipop onward. It routes media keys and
        // volume changes from this dialog to the activity's framework controller.
        if (androidOSProvider.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            activity?.let { activity: Activity ->
                dialog.window?.setMediaController(MediaControllerCompat.getMediaController(activity)?.getMediaController() as? MediaController)
            }
        }
    }

    /**
     * The first visible position is used as the selected page, since PagerSnapHelper settles on
     * one item. It is null when the dialog or the list is absent.
     */
    private val currentPosition: Int?
        get() = dialog?.findViewById<RecyclerView>(ViewIds.zappingList)
            ?.let {
                val layoutManager = it.layoutManager as LinearLayoutManager
                layoutManager.findFirstVisibleItemPosition()
            }

    private val currentStream get() = zappingFacade.castSelector.currentStream

    private fun requireDataSource(): BaseChannelListModel = zappingFacade.castSelector.currentState

    /**
     * Compares the folded first visible position with the streamed channel's index and jumps,
     * without animation, when they differ. Example: base 1000 and 10 channels; first visible 1003
     * folds to 3; if the stream is at index 7, the list jumps to 1007 and every item is rebound.
     * The count is taken from the selector's current state, not from the dataSource parameter.
     */
    private fun updateSelection(recyclerView: RecyclerView, adapter: CastPlayerAdapter, dataSource: BaseChannelListModel) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val count = requireDataSource().count

        if (count > 0) {
            val i = firstPosition % count
            adapter.zappingDataSource = dataSource
            val index = channelIndex
            if (i != index) {
                recyclerView.scrollToPosition(adapter.initialPosition + index)
                adapter.notifyDataSetChanged()
            }
        }
    }

    @NonNull
    override fun onCreateDialog(@Nullable savedInstanceState: Bundle?): Dialog {
        // A null pin presenter means injection has not run yet. That property is the only one that
        // is nullable rather than lateinit.
        if (pinInputPresenter == null) {
            injectDependencies()
        }
        return Dialog(requireContext(), R.style.OverlayDialog).apply {
            setContentView(R.layout.dialog_cast_full_controller_container)
            window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.TOP)
            }

            applyMediaController(this)

            findViewById<RecyclerView>(ViewIds.zappingList)?.let { recyclerView ->
                val dataSource = requireDataSource()
                val adapter = CastPlayerAdapter(
                        dataSource,
                        ContextCompat.getColor(recyclerView.context, R.color.nuance10_60_alpha),
                        programBaseInfoMapper,
                        subtitle,
                        mobileRecordingPresenterProvider,
                        zapiImageUrlFactory,
                        toastProvider
                )
                adapter.setCastListener(this@ZappingDialogFragment)
                (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = (activity?.findViewById<Toolbar>(ViewIds.toolbar))?.height ?: 0
                recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@ZappingDialogFragment.context, RecyclerView.HORIZONTAL, false)
                recyclerView.adapter = adapter
                PagerSnapHelper().attachToRecyclerView(recyclerView)
                recyclerView.addOnScrollListener(scrollListener)
                // Recorded before scrolling, so scrollToInitialPosition can return to the channel
                // that was streaming when the dialog opened.
                initialPosition = adapter.initialPosition + channelIndex
                recyclerView.scrollToPosition(initialPosition)

                // State and stream changes re-align the list with the streamed channel. The
                // listener holds this recyclerView and adapter, so it is cleared both here on
                // dismiss and in onDismiss.
                zappingFacade.castSelector.setListener(object : ChannelListPresenter.PresenterListener {
                    override fun onStateChanged(dataSource: BaseChannelListModel) {
                        updateSelection(recyclerView, adapter, dataSource)
                    }

                    override fun onStreamChanged(currentStream: ZappingItem) {
                        updateSelection(recyclerView, adapter, requireDataSource())
                    }
                })
            }
            setOnDismissListener {
                zappingFacade.castSelector.setListener(null)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        zappingFacade.castSelector.setListener(null)
    }

    /**
     * Runs after onCreateDialog, when the adapter already exists. The recording button closes the
     * dialog, and the adapter gets the Close-handling wrapper.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        zappingAdapter?.setTouchListener(touchListener)
        zappingAdapter?.setRecordingButtonListener { dialog.dismiss() }
        zappingAdapter?.setPlayerActionListener(actionCallback)
        dialog.setOnShowListener {
            // Update with the _current_ data.
            selectedIndex = currentPosition
            notifySelectedProgram()
            notifyCurrentItem(channelInfo)
            notifyCurrentItem(playbackState)
            overlay?.let { notifyCurrentItem(it) }
            notifyCurrentItem(pinInputPresenter)
            pendingOverlay?.let { notifyCurrentItem(it) }
        }
    }

    private fun showToastRes(@StringRes message: Int, style: Int) {
        toastProvider.createToastFromResource(message, style)
    }

    private fun showToastText(message: String, style: Int) {
        toastProvider.createToast(message, style)
    }

    /**
     * The value is sent as a payload to the adapter's partial rebind. Nothing happens when no item
     * is selected or the list is gone.
     */
    private fun notifyCurrentItem(any: Any?) {
        selectedIndex?.let { index ->
            zappingAdapter?.notifyItemChanged(index, any)
        }
    }

    /**
     * Looked up through the dialog's view on every access, so it is null before the dialog is
     * created and after it is gone.
     */
    private val zappingAdapter: CastPlayerAdapter?
        get() = dialog?.findViewById<RecyclerView>(ViewIds.zappingList)?.adapter as? CastPlayerAdapter

    override fun showSeriesStopConfirmation(onConfirmCallback: () -> Unit) {
        // The confirm callback runs on any button of the warning dialog.
        alertDialogProvider.showRemoveCurrentlyPlayingWarning(DialogInterface.OnClickListener { _, _ -> onConfirmCallback() })
    }

    override fun showConfirmation(message: String, onUndoCallback: () -> Unit) {
        snackBarProvider.showUndo(message, View.OnClickListener { onUndoCallback() })
    }

    override fun showRecordingDialog(@StringRes messageRes: Int, programTitle: String, onConfirmCallback: () -> Unit) {
        // Unlike the warning above, here the callback runs only for the positive button.
        alertDialogProvider.showSeriesRecordingDialog(messageRes, programTitle, DialogInterface.OnClickListener { _, which -> if (which == DialogInterface.BUTTON_POSITIVE) { onConfirmCallback() } })
    }

    override fun hideProgress() {
        showToastRes(R.string.unknown_error, 0)
    }

    override fun showRecordingMessage(message: String) {
        showToastText(message, 0)
    }

    override fun showRecordingInfo(recordingInfo: RecordingInfo?) {
        // With recording info, an undelete hint is shown in a snackbar; without it, a toast is
        // shown instead.
        recordingInfo?.let {
            snackBarProvider.showUndeleteHint(recordingInfo)
        } ?: run { showToastRes(R.string.removed_from_playlist, 0) }
    }

    override fun showLoading() {
        showToastRes(R.string.playlist_error, 0)
    }

    override fun hideRecordingDialog() {
        showToastRes(R.string.playlist_error, 0)
    }

    override fun showRecordingConflict(programTitle: String, channelName: String) {
        showToastRes(R.string.series_recording_canceled, 0)
    }

    override fun showSeriesRecorded() {
        showToastRes(R.string.local_recordings_stop_recording_failed, 0)
    }

    override fun showRecordingCanceled() {
        showToastRes(R.string.playlist_error, 0)
    }

    override fun showSeriesError(@StringRes message: Int) {
    }

    override fun showRecordingError(@StringRes messageRes: Int) {
        // Recording errors use a dialog with an OK button, while most other results here are
        // toasts.
        alertDialogProvider.showDialogWithButton(messageRes, R.string.ok)
    }

    override fun showSeriesDialog(programTitle: String, episodeTitle: String, channelName: String) {
        showToastRes(R.string.series_recording_activated, 0)
    }

    override fun showSeriesStopped() {
        showToastRes(R.string.local_recordings_error_no_available_recorders, 0)
    }

    override fun showSeriesCanceled() {
        showToastRes(R.string.playlist_too_large, 1)
    }

    override fun showSeriesConflict(programTitle: String, episodeTitle: String) {
        showToastRes(R.string.added_to_playlist, 0)
    }

    override fun showRecordingStopped() {
        showToastRes(R.string.local_recordings_stop_recording, 0)
    }

    override fun showSeriesMessage(collidingProgramTitle: String, newProgramTitle: String, recordingType: Int) {
    }

    override fun showRecordingDeleted() {
        showToastRes(R.string.playlist_too_large, 0)
    }

    override fun showRecordingUndeleted() {
        showToastRes(R.string.local_recordings_schedule_recording, 0)
    }

    override fun onStart() {
        super.onStart()
        // Each start re-sends the pin presenter to the selected item, then applies the watch
        // manager's stream quality as the pin input state.
        notifyCurrentItem(pinInputPresenter)
        updatePinInputState(watchManager.streamQuality)
    }

    /**
     * Allow updating the pin input from outside.
     */
    fun updatePinInputState(pinInputState: PinInputState) {
        pinInputPresenter?.setPinInputState(pinInputState)
    }

    fun resetPinInput() {
        pinInputPresenter?.hidePinScreen()
    }

    fun scrollToInitialPosition() {
        // Does nothing without a dialog. selectedIndex is moved right away, so payloads go to the
        // target item while the smooth scroll is still running.
        dialog?.findViewById<RecyclerView>(ViewIds.zappingList)
            ?.let {
                scrollPending = true
                skipScrollUpdate = false
                it.smoothScrollToPosition(initialPosition)
                selectedIndex = initialPosition
            }
    }
}
