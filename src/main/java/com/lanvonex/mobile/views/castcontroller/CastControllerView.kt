/*
 * A compact cast controller that shows stream info, a play/pause button and a buffering spinner,
 * and hosts a ZappingDialogFragment for zapping and pin entry. Property setters update the
 * inflated child views and push the same state into the dialog. The pin alert takes precedence:
 * while it is visible, the pause button and spinner stay hidden. Player actions from the buttons
 * and the dialog, including an entered pin wrapped in PayloadState, all reach the single
 * playerActionListener.
 */
package com.lanvonex.mobile.views.castcontroller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.StreamInfoViewState
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.util.setImage
import com.lanvonex.core.util.setTextRes
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.FullscreenAction
import com.lanvonex.mobile.components.mediaplayer.PauseAction
import com.lanvonex.mobile.components.mediaplayer.PayloadState
import com.lanvonex.mobile.components.mediaplayer.PlayAction
import com.lanvonex.mobile.components.mediaplayer.PlayerState
import com.lanvonex.mobile.views.castplayer.ZappingDialogFragment
import app.base.ViewIds
import net.appmodule.osnatelTV.R
import youth.pin.PinAttemptState
import youth.pin.PinBlockedState
import youth.pin.PinEntryListener
import youth.pin.PinInputState

class CastControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CastControllerContract {

    /**
     * Created once per view and reused, so show and dismiss are guarded by isAdded.
     */
    private val controllerFragment = ZappingDialogFragment()

    // Only forwarded to the dialog; the stored value is not updated.
    var normalizedAdCues: NormalizedAdCues? = null
        set(pendingOverlay) {
            controllerFragment.pendingOverlay = pendingOverlay
        }

    var playerActionListener: ((PlayerState) -> Unit)? = null
        set(value) {
            field = value
            // The dialog gets the same callback, so its actions and this view's buttons share one
            // handler.
            controllerFragment.actionCallback = value
        }

    var playerControlButtonViewState: PlayerControlsViewState = PlayerControlsViewState()
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.castPauseButton).apply {
                // The pause button is shown only for live, non-loading playback with no pin alert,
                // e.g. isLive true, loading false and alert GONE gives VISIBLE.
                visibility = if (value.playPause.isLive && !value.loading
                    && this@CastControllerView.findViewById<TextView>(ViewIds.castPinAlert).visibility != View.VISIBLE) View.VISIBLE else View.GONE
                isEnabled = value.playPause.isSeekable
                // The icon offers play while paused and pause otherwise.
                setTextRes(if (value.paused) R.string.ic_z_play else R.string.ic_z_pause)
            }
            controllerFragment.playbackState = value
            // The spinner shows only while loading and the pin alert is not visible.
            findViewById<ProgressBar>(ViewIds.bufferingView).visibility =
                    if (value.loading) {
                        if (findViewById<TextView>(ViewIds.castPinAlert).visibility == View.VISIBLE) View.GONE
                        else View.VISIBLE
                    } else View.GONE
        }

    // Only forwarded to the dialog; the stored value is not updated.
    var playerControlProgressViewState: ViewProgress? = null
        set(viewProgress) {
            controllerFragment.overlay = viewProgress
        }

    var playerControlStreamInfoViewState: StreamInfoViewState = StreamInfoViewState(null, null, null)
        set(value) {
            field = value
            findViewById<SimpleDraweeView>(ViewIds.castBackgroundImage).setImage(value.backgroundUrl, 50)
            findViewById<SimpleDraweeView>(ViewIds.playerControlsIcon).setImageURI(value.iconUrl, context)
            findViewById<TextView>(ViewIds.playerControlsTitle).text = value.title
            findViewById<TextView>(ViewIds.playerControlsSubtitle).apply {
                text = value.subTitle
                // A null or blank subtitle collapses its view instead of leaving an empty line.
                visibility = if (value.subTitle.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            controllerFragment.channelInfo = value
        }

    init {
        // Attaching to root adds the layout's children to this view, which every findViewById here
        // depends on. Default property values do not run the custom setters, so no lookup happens
        // before this inflate.
        LayoutInflater.from(context).inflate(R.layout.cast_mini_controller, this, true)

        findViewById<TextView>(ViewIds.playerControlsFullscreenButton).setOnClickListener {
            playerActionListener?.invoke(FullscreenAction)
        }

        findViewById<TextView>(ViewIds.castPauseButton).setOnClickListener {
            // The action is chosen from the last stored state, so that state must be current for
            // the toggle to be correct.
            playerActionListener?.invoke(if (playerControlButtonViewState.paused) PlayAction else PauseAction)
        }

        // Clearing the pin input returns the view to the alert state, and an entered pin goes to
        // the player as a PayloadState.
        controllerFragment.pinListener = object : PinEntryListener {
            override fun onPinInputCleared() {
                hideControls()
                showPinAlert()
            }

            override fun onPinEntered(youthProtectionPin: String) {
                playerActionListener?.invoke(PayloadState(youthProtectionPin))
            }
        }
        setBackgroundColor(context.getColorCompat(R.color.nuance30))

        // Tapping either the header or the alert reopens the pin dialog.
        findViewById<ConstraintLayout>(ViewIds.castHeader).setOnClickListener {
            showCastPinDialog()
        }

        findViewById<TextView>(ViewIds.castPinAlert).setOnClickListener {
            showCastPinDialog()
        }
    }

    override fun hideControls() {
        findViewById<ConstraintLayout>(ViewIds.castHeader).visibility = GONE
        findViewById<TextView>(ViewIds.castPauseButton).visibility = GONE
        findViewById<ProgressBar>(ViewIds.bufferingView).visibility = GONE
    }

    override fun showControls() {
        findViewById<ConstraintLayout>(ViewIds.castHeader).visibility = VISIBLE
        val state = playerControlButtonViewState
        // The same rule as the setter is applied, so the alert must be hidden first for the button
        // or spinner to reappear.
        val pinAlertVisible = findViewById<TextView>(ViewIds.castPinAlert).visibility == View.VISIBLE
        findViewById<TextView>(ViewIds.castPauseButton).visibility =
            if (state.playPause.isLive && !state.loading && !pinAlertVisible) VISIBLE else GONE
        findViewById<ProgressBar>(ViewIds.bufferingView).visibility =
            if (state.loading && !pinAlertVisible) VISIBLE else GONE
    }

    override fun hidePinAlert() {
        findViewById<TextView>(ViewIds.castPinAlert).visibility = GONE
    }

    override fun resetControls() {
        // The alert is hidden before showControls because showControls reads its visibility.
        hidePinAlert()
        showControls()
        controllerFragment.resetPinInput()
    }

    override fun updatePinInputState(pinInputState: PinInputState) {
        // Only attempt and blocked states keep the alert, while the dialog receives every state.
        if (pinInputState !is PinAttemptState && pinInputState !is PinBlockedState) {
            hidePinAlert()
        }
        controllerFragment.updatePinInputState(pinInputState)
    }

    override fun showCastPinDialog() {
        val activity = context as? AppCompatActivity
        // Shows the dialog only when the context is itself an AppCompatActivity and the dialog is
        // not already added, which avoids showing the same fragment twice.
        if (activity != null && !controllerFragment.isAdded) {
            controllerFragment.show(activity.supportFragmentManager, null)
        }
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(listener)
        // The header and dialog get the listener too, so touches there reach the same handler.
        findViewById<ConstraintLayout>(ViewIds.castHeader).setOnTouchListener(listener)
        controllerFragment.setTouchListener(listener)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding the controller with GONE also closes an open dialog, while INVISIBLE leaves it
        // open.
        if (visibility == View.GONE && controllerFragment.isAdded) controllerFragment.dismiss()
    }

    override fun showPinAlert() {
        findViewById<TextView>(ViewIds.castPinAlert).visibility = View.VISIBLE
    }

    fun release() {
        // Only resets the dialog's scroll position and leaves listeners and dialog state in place.
        controllerFragment.scrollToInitialPosition()
    }
}
