/*
 * Pages the cast controller over a channel list as an endless carousel. With two or more channels
 * the item count is Int.MAX_VALUE, and each position maps onto a channel as position % count. Each
 * view holder pairs a CastFullControllerView with a ProgramActionsPresenter, which is attached on
 * a full bind and detached on recycle. Listeners live in adapter fields and are applied at bind
 * time. Live updates arrive as typed payloads in partial binds and are routed by type to the
 * controller view.
 */
package com.lanvonex.mobile.views.castplayer

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.toast.ToastFactory
import app.base.ViewIds
import youth.pin.PinPresenter
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.StreamInfoViewState
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.PlayerState
import com.lanvonex.mobile.confirm.ConfirmationView
import com.lanvonex.mobile.confirm.ProgramActionsPresenter
import com.lanvonex.mobile.views.YouthPinProtectionView
import com.lanvonex.mobile.views.channellist.ProgramStreamInfoFactory
import com.lanvonex.mobile.views.zapping.datasources.BaseChannelListModel
import javax.inject.Provider

class CastPlayerAdapter(
    zappingDataSource: BaseChannelListModel,
    private val castMode: Int,
    private val programBaseInfoMapper: ProgramStreamInfoFactory,
    private val castDeviceName: CharSequence,
    private val recordingPresenterProvider: Provider<ProgramActionsPresenter>,
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val toastProvider: ToastFactory
) : RecyclerView.Adapter<CastPlayerAdapter.CastPlayerViewHolder>() {

    /**
     * Assigning an equal model is ignored; any other value rebinds every item.
     */
    var zappingDataSource: BaseChannelListModel = zappingDataSource
        set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    // Middle of the virtual range, so the carousel can scroll in both directions.
    private val maxItemCount = Int.MAX_VALUE / 2

    /**
     * The start position is aligned down to a multiple of count so that it shows item 0. With
     * count 5, 1073741823 % 5 = 3, which gives 1073741820. With one or zero items there is no
     * carousel, so it returns 0.
     */
    val initialPosition: Int
        get() {
            if (zappingDataSource.count <= 1) {
                return 0
            }
            return maxItemCount - maxItemCount % zappingDataSource.count
        }

    /**
     * These are handed to each holder in onBindViewHolder. The setters below don't touch holders
     * that are already bound, so a change reaches them on their next bind, or through a
     * PlayerActionHolder payload for the action listener.
     */
    private var playerActionListener: ((PlayerState) -> Unit)? = null
    private var touchListener: View.OnTouchListener? = null
    private var recordingButtonListener: (() -> Unit)? = null
    private var castListener: ConfirmationView? = null
    /**
     * Holds only the pin view that last received a PinPresenter payload.
     */
    private var youthPinView: YouthPinProtectionView? = null

    /**
     * Cast pages always use a blurred background tinted by castMode and label the receiver with
     * the device name given to the adapter.
     */
    private fun StreamInfoViewState.applyCastSettings(): StreamInfoViewState = this.copy(
        blurBackground = true,
        backgroundOverlayColor = castMode,
        castDeviceName = castDeviceName
    )

    private fun ProgramBaseInfo.buildImageUrl(): String? = zapiImageUrlFactory.buildImageUrl(this.imageToken)

    /**
     * The mapper's background URL is always replaced, and it becomes null when no image URL can be
     * built.
     */
    private fun ProgramBaseInfo.buildPlayerState(): StreamInfoViewState =
        this.buildImageUrl()?.let { Uri.parse(it) }.let {
            programBaseInfoMapper.createStreamInfo(this, false)
                .copy(backgroundUrl = it)
                .applyCastSettings()
        }

    private fun createTrackingAction(holder: CastPlayerViewHolder): () -> Unit = {
        holder.presenter.onRecordButtonClicked(Tracking.Screen.CAST_PLAYER.name)
    }

    /**
     * The presenter gets the view first so recording button updates reach this item. A null item
     * skips stream info and presenter setup, but listeners are still bound.
     */
    override fun onBindViewHolder(holder: CastPlayerViewHolder, position: Int) = with(holder) {
        presenter.setRecordingButtonView(castView)

        zappingDataSource.getItem(position % zappingDataSource.count)?.apply {
            castView.bindStreamInfoState(programBaseInfo.buildPlayerState())
            presenter.attachViewAndLoadChannels(castListener)
            presenter.setShow(programBaseInfo)
        }
        // Given bindListeners' parameter order, recordingButtonListener becomes the container
        // click handler and the tracking action becomes the recording button handler.
        castView.bindListeners(playerActionListener, touchListener, recordingButtonListener, createTrackingAction(this))
    }

    override fun onBindViewHolder(holder: CastPlayerViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base class does a full bind through the two-argument overload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        holder.castView.apply {
            payloads.forEach {
                // Payloads of any other type are ignored.
                when (it) {
                    is ViewProgress -> bindProgressState(it)
                    is PlayerControlsViewState -> bindButtonState(it)
                    is StreamInfoViewState -> bindStreamInfo(it)
                    is NormalizedAdCues -> bindAdCues(it)
                    is PlayerActionHolder -> setPlayerActionListener(it.listener)
                    is ProgramBaseInfo -> {
                        // Uses the same image and cast settings as a full bind, but goes through
                        // bindStreamInfo so the receiver name, icon and background refresh too.
                        val playerState = it.buildPlayerState()
                        bindStreamInfo(playerState)
                        holder.presenter.setShow(it)
                    }
                    is PinPresenter -> {
                        // The previously tracked pin view is reset and loses its presenter before
                        // the pin view in this item takes over.
                        youthPinView?.apply {
                            showPinKeyboard()
                            youthPinPresenter = null
                        }
                        youthPinView = findViewById(ViewIds.castYouthPinProtectionView)
                        youthPinView?.apply {
                            toastProvider = this@CastPlayerAdapter.toastProvider
                            youthPinPresenter = it
                        }
                        // Runs only after the view holds the presenter.
                        it.setPinInputState()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastPlayerViewHolder {
        val view = CastFullControllerView(parent.context)
        return CastPlayerViewHolder(view, recordingPresenterProvider)
    }

    /**
     * Zero channels give no items and one channel gives a single static page; otherwise the count
     * is effectively unbounded.
     */
    override fun getItemCount(): Int =
        if (zappingDataSource.count > 1) Int.MAX_VALUE else zappingDataSource.count

    override fun onViewRecycled(holder: CastPlayerViewHolder) {
        super.onViewRecycled(holder)
        // Clears the listeners and detaches the presenter so a recycled item keeps no callbacks;
        // onBindViewHolder attaches them again.
        holder.castView.bindListeners(null, null, null, null)
        holder.presenter.detach()
    }

    fun setTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
    }

    fun setRecordingButtonListener(listener: (() -> Unit)?) {
        recordingButtonListener = listener
    }

    fun setPlayerActionListener(listener: ((PlayerState) -> Unit)?) {
        playerActionListener = listener
    }

    fun setCastListener(listener: ConfirmationView?) {
        castListener = listener
    }

    class CastPlayerViewHolder(itemView: View, recordingPresenterProvider: Provider<ProgramActionsPresenter>) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because onCreateViewHolder only creates CastFullControllerView items.
         */
        val castView = itemView as CastFullControllerView
        /**
         * Obtained from the provider once per holder and reused across binds.
         */
        val presenter: ProgramActionsPresenter = recordingPresenterProvider.get()
    }

    /**
     * Wraps a listener so it can be sent as a payload and told apart from the other payload types.
     */
    class PlayerActionHolder(val listener: ((PlayerState) -> Unit)?)
}
