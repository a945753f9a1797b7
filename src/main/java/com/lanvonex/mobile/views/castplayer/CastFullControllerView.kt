/*
 * Shows a full-width cast controller item, inflating its own layout and passing state and
 * listeners to the embedded PlayerControlView it looks up through ViewIds. Callers push state
 * through the bind methods. Controls state toggles the buffering spinner and the receiver name.
 * Stream info sets the background image, the receiver name and the receiver icon. bindStreamInfo
 * reads showOnlyTitle from the controls state the PlayerControlView already holds, so
 * bindButtonState must run first for title-only mode to apply. RecordingButtonView calls are
 * delegated to the same control view, except text changes and hiding, which do nothing.
 */
package com.lanvonex.mobile.views.castplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import app.recording.actions.RecordingButtonView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.StreamInfoViewState
import com.lanvonex.core.util.setImage
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView
import com.lanvonex.mobile.components.mediaplayer.PlayerState
import net.appmodule.osnatelTV.R

class CastFullControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), RecordingButtonView {

    init {
        // Set in code so the item fills its parent's width and wraps its height even when it is
        // constructed from code with no layout attributes.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        LayoutInflater.from(context).inflate(R.layout.view_cast_full_controller, this, true)
        findViewById<TextView>(ViewIds.playerControlsButtonClose).text = resources.getString(R.string.ic_z_arrow_thin_up)
    }

    /**
     * Passing null for an argument clears that listener, and the adapter does this on recycle.
     * onClick is wrapped in a lambda, so the controls container keeps a click listener even when
     * onClick is null; that listener then does nothing.
     */
    fun bindListeners(
        playerActionListener: ((PlayerState) -> Unit)?,
        listener: OnTouchListener?,
        onClick: (() -> Unit)?,
        onRecordingButtonClick: (() -> Unit)?
    ) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView)
            .playerActionListener = playerActionListener
        findViewById<ConstraintLayout>(ViewIds.playerControlsContainer)
            .setOnClickListener { onClick?.invoke() }
        findViewById<ConstraintLayout>(ViewIds.castControllerContainer)
            .setOnTouchListener(listener)
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView).recordingButtonListener = onRecordingButtonClick
    }

    /**
     * Only forwards the stream info; unlike bindStreamInfo, it leaves the background image,
     * receiver name and receiver icon unchanged.
     */
    fun bindStreamInfoState(playerControlStreamInfoViewState: StreamInfoViewState) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView).playerControlStreamInfoViewState =
            playerControlStreamInfoViewState
    }

    fun setPlayerActionListener(playerActionListener: ((PlayerState) -> Unit)?) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView)
            .playerActionListener = playerActionListener
    }

    /**
     * When loading is true the spinner shows, and when false it is removed from layout; when
     * showOnlyTitle is true the receiver name is hidden.
     */
    fun bindButtonState(playerControlButtonViewState: PlayerControlsViewState) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView).playerControlsViewState = playerControlButtonViewState

        findViewById<ProgressBar>(ViewIds.bufferingView).visibility =
            if (playerControlButtonViewState.loading) View.VISIBLE else View.GONE

        findViewById<TextView>(ViewIds.castReceiverName).visibility =
            if (playerControlButtonViewState.showOnlyTitle) View.GONE else View.VISIBLE
    }

    fun bindAdCues(cuesNormalized: NormalizedAdCues) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView).normalizedAdCues = cuesNormalized
    }

    fun bindProgressState(playerControlProgressViewState: ViewProgress) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView).playerControlProgressViewState =
            playerControlProgressViewState
    }

    fun bindStreamInfo(playerControlStreamInfoViewState: StreamInfoViewState) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView).playerControlStreamInfoViewState =
            playerControlStreamInfoViewState
        // Taken from the state last set by bindButtonState, not from the argument.
        val showOnlyTitle = findViewById<PlayerControlView>(ViewIds.castPlayerControlView).playerControlsViewState.showOnlyTitle
        findViewById<SimpleDraweeView>(ViewIds.castBackgroundImage).setImage(playerControlStreamInfoViewState.backgroundUrl, 50)
        findViewById<TextView>(ViewIds.castReceiverName).text =
            if (showOnlyTitle) null else playerControlStreamInfoViewState.castDeviceName
        // The icon is hidden when there is no usable device name or in title-only mode, e.g.
        // castDeviceName " " with showOnlyTitle false still gives GONE.
        findViewById<TextView>(ViewIds.castReceiverIcon).visibility =
            if (playerControlStreamInfoViewState.castDeviceName.isNullOrBlank() || showOnlyTitle) {
                GONE
            } else {
                VISIBLE
            }
    }

    /**
     * Text changes are ignored; only activation, icon font and visibility reach the control view.
     */
    override fun setRecordingButtonText(@StringRes recordingButtonTextResource: Int) {
        // do nothing
    }

    override fun setRecordingButtonActivated(show: Boolean) =
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView).setRecordingButtonActivated(show)

    override fun setRecordingButtonIconFont(@StringRes iconFontResource: Int) =
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView).setRecordingButtonIconFont(iconFontResource)

    override fun setRecordingButtonVisibility(visibility: Int) =
        findViewById<PlayerControlView>(ViewIds.castPlayerControlView).setRecordingButtonVisibility(visibility)

    /**
     * Does nothing here; callers can still hide the button through setRecordingButtonVisibility.
     */
    override fun hideRecordingButton() {
        // do nothing
    }
}
