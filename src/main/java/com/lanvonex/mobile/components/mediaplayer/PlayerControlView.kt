/*
 * Renders a player's control overlay from three state objects and turns taps and seek-bar drags
 * into PlayerState events for one listener. Callers push PlayerControlsViewState for button
 * visibility and icons, StreamInfoViewState for title, images and overlay, and ViewProgress for
 * the seek position, and each setter redraws its views at once. Some views are written by more
 * than one setter, so the progress bar's visibility and the overlay colour depend on which setter
 * ran last. Click handlers read playerControlsViewState when tapped rather than when bound, so the
 * listener needs setting only once.
 */
package com.lanvonex.mobile.components.mediaplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindView
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.PlayerStatus
import com.lanvonex.core.component.player.ProgressControl
import com.lanvonex.core.component.player.SeekableStatus
import com.lanvonex.core.component.player.StreamInfoViewState
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.util.setImage
import com.lanvonex.core.util.setTextRes
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.views.ViewTooltips
import net.appmodule.osnatelTV.R

/**
 * Player view component. It can be added as a view into the layout file.
 */
class PlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Each view is resolved by id through bindView from the player_controls layout that init
     * inflates into this view.
     */
    private val playerControlsButtonClose: TextView by bindView(R.id.playerControlsButtonClose)
    private val playerControlsChannelIcon: SimpleDraweeView by bindView(R.id.playerControlsChannelIcon)
    private val playerControlsTitle: TextView by bindView(R.id.playerControlsTitle)
    private val playerControlsSubtitle: TextView by bindView(R.id.playerControlsSubtitle)
    private val playerControlsBackgroundOverlay: View by bindView(R.id.playerControlsBackgroundOverlay)

    private val playerControlsButtonPlayPause: TextView by bindView(R.id.playerControlsButtonPlayPause)
    private val playerControlsButtonRewind: TextView by bindView(R.id.playerControlsButtonRewind)
    private val playerControlsButtonRestart: TextView by bindView(R.id.playerControlsButtonRestart)
    private val playerControlsButtonForward: TextView by bindView(R.id.playerControlsButtonForward)
    private val playerControlsButtonLive: TextView by bindView(R.id.playerControlsButtonLive)
    private val playerControlsMediaMenuButton: TextView by bindView(R.id.playerControlsMediaMenuButton)
    private val playerControlsPipButton: TextView by bindView(R.id.playerControlsPipButton)
    private val playerControlsFullscreenButton: TextView by bindView(R.id.playerControlsFullscreenButton)
    private val playerControlsVolumeButton: TextView by bindView(R.id.playerControlsVolumeButton)
    private val playerControlsProgress: ProgressControl by bindView(R.id.playerControlsProgress)
    private val playerControlsBackgroundImage: SimpleDraweeView by bindView(R.id.playerControlsBackgroundImage)
    private val playerControlsRemainingTime: TextView by bindView(R.id.playerControlsRemainingTime)
    private val playerControlsMain: ConstraintLayout by bindView(R.id.playerControlsMain)
    private val playerControlsHeader: ConstraintLayout by bindView(R.id.playerControlsHeader)
    private val playerControlsRecordingButton: TextView by bindView(R.id.playerControlsRecordingButton)

    /**
     * Stored and handed straight to the progress control; null is passed on unchanged.
     */
    var normalizedAdCues: NormalizedAdCues? = null
        set(value) {
            field = value
            playerControlsProgress.setAdCues(value)
        }

    /**
     * Sets all button event listeners according to the playback state.
     * The listener is only bound to the buttons; the property itself keeps no reference.
     */
    var playerActionListener: ((PlayerState) -> Unit)? = null
        set(listener) {
            // The close button's status lambda returns SeekableStatus rather than a field of
            // playerControlsViewState, so whether its tap reaches the listener does not follow
            // later view states.
            bindButtonAction(playerControlsButtonClose, listener, { SeekableStatus }, Close)
            // Play/pause has its own handler because the action is picked at tap time: with paused
            // true the listener gets PlayAction, otherwise PauseAction.
            setClickHandler(playerControlsButtonPlayPause, listener, { playerControlsViewState.playPause }) {
                if (playerControlsViewState.paused) PlayAction else PauseAction
            }
            bindButtonAction(playerControlsButtonRewind, listener, { playerControlsViewState.rewind }, Rewind)
            bindButtonAction(playerControlsButtonForward, listener, { playerControlsViewState.forward }, Forward)
            bindButtonAction(playerControlsButtonRestart, listener, { playerControlsViewState.restart }, Restart)
            bindButtonAction(playerControlsButtonLive, listener, { playerControlsViewState.switchToLive }, SwitchToLive)
            // The media menu button reports LoadingState to the listener.
            bindButtonAction(playerControlsMediaMenuButton, listener, { playerControlsViewState.mediaTracks }, LoadingState)
            bindButtonAction(playerControlsPipButton, listener, { playerControlsViewState.pip }, Pip)
            bindButtonAction(playerControlsFullscreenButton, listener, { playerControlsViewState.fullscreen }, FullscreenAction)
            bindButtonAction(playerControlsVolumeButton, listener, { playerControlsViewState.volume }, Volume)

            playerControlsProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress changes not made by the user also reach this callback; the fromUser
                    // check keeps them from being reported back as ProgressChanged.
                    if (fromUser) listener?.invoke(ProgressChanged(progress))
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // A new SeekStarted instance is created for each drag.
                    listener?.invoke(SeekStarted())
                }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // The final position is sent once, when the drag ends; a null seekBar sends
                    // nothing.
                    seekBar?.progress?.let { listener?.invoke(SeekEnded(it)) }
                }
            })
        }

    /**
     * Sets the click listener of the recording button; the property itself keeps no reference.
     */
    var recordingButtonListener: (() -> Unit)? = null
        set(listener) {
            // A null listener still leaves a click handler in place, one that does nothing.
            playerControlsRecordingButton.setOnClickListener { listener?.invoke() }
        }

    /**
     * Intermediate representation of the player state. Processed and adjusted state ready to be
     * represented in the player view directly.
     */
    var playerControlStreamInfoViewState: StreamInfoViewState = StreamInfoViewState(null, null, null)
        set(value) {
            field = value
            playerControlsChannelIcon.setImageURI(value.iconUrl, context)
            playerControlsBackgroundImage.setImage(value.backgroundUrl, if (value.blurBackground) 50 else 0)
            // INVISIBLE rather than GONE keeps the image's space in the layout when there is no
            // background URL.
            playerControlsBackgroundImage.visibility = if (value.backgroundUrl == null) View.INVISIBLE else View.VISIBLE
            playerControlsBackgroundOverlay.setBackgroundResource(value.backgroundOverlayResourceDrawable)
            playerControlsTitle.setText(value.title)
            playerControlsSubtitle.setText(value.subTitle)
            // GONE lets a missing subtitle take no space; null, "" and "  " all hide it.
            playerControlsSubtitle.visibility = if (value.subTitle.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    /**
     * Seek position and remaining time; null hides both views but keeps their last values.
     */
    var playerControlProgressViewState: ViewProgress? = null
        set(value) {
            field = value
            // A null progress leaves the bar and remaining time untouched; only the visibility
            // below changes.
            value?.let { progress ->
                playerControlsProgress.progress = progress
                playerControlsRemainingTime.text = progress.getRemainingTime()
            }

            // Both views show only when there is a progress value and a non-null rewind status;
            // the playerControlsViewState setter also sets their visibility, so whichever of the
            // two setters runs later decides.
            val visibility = if (value != null && playerControlsViewState.rewind != null) View.VISIBLE else View.GONE
            playerControlsProgress.visibility = visibility
            playerControlsRemainingTime.visibility = visibility

            // Re-applies the stream's overlay colour after each progress update, only under the
            // three conditions of shouldShowOverlay.
            if (shouldShowOverlay) {
                playerControlsBackgroundOverlay.setBackgroundColor(playerControlStreamInfoViewState.backgroundOverlayColor)
            }
        }

    /**
     * Intermediate representation of button types. Used for processing the state before it's
     * converted into the view data and rendered.
     */
    var playerControlsViewState: PlayerControlsViewState = PlayerControlsViewState()
        set(value) {
            // Stored first because click handlers, shouldShowOverlay and the progress setter read
            // this field later.
            field = value

            bindButtonState(playerControlsButtonRewind, value.rewind)
            bindButtonState(playerControlsButtonForward, value.forward)
            bindButtonState(playerControlsButtonRestart, value.restart)
            bindButtonState(playerControlsButtonPlayPause, value.playPause)
            bindButtonState(playerControlsButtonLive, value.switchToLive)
            bindButtonState(playerControlsMediaMenuButton, value.mediaTracks)
            bindButtonState(playerControlsPipButton, value.pip)
            bindButtonState(playerControlsFullscreenButton, value.fullscreen)
            bindButtonState(playerControlsVolumeButton, value.volume)
            // These two calls write the same views' visibility as playerControlProgressViewState
            // does.
            bindButtonState(playerControlsProgress, value.progress)
            bindButtonState(playerControlsRemainingTime, value.remainingTime)

            playerControlsButtonPlayPause.setTextRes(
                if (value.paused) {
                    R.string.ic_z_play
                } else {
                    R.string.ic_z_pause
                }
            )

            // With showOnlyTitle set, the whole main control group is hidden.
            playerControlsMain.isVisible = !value.showOnlyTitle

            if (value.showOnlyTitle) {
                // Must come after bindButtonState above, which may have made the media menu button
                // visible from its mediaTracks status.
                playerControlsMediaMenuButton.isVisible = false
            } else {
                // A colour of -1 is never applied; unlike shouldShowOverlay, this path does not
                // also require a rewind status.
                if (playerControlStreamInfoViewState.backgroundOverlayColor != -1) {
                    playerControlsBackgroundOverlay.setBackgroundColor(playerControlStreamInfoViewState.backgroundOverlayColor)
                }
            }

            // A null controlMode keeps whatever mode the progress control already has.
            value.controlMode?.let {
                playerControlsProgress.mode = it
            }
        }

    /**
     * True only when a rewind status exists, the full controls are shown and the overlay colour is
     * not -1; each is read from the current state fields.
     */
    private val shouldShowOverlay: Boolean
        get() = playerControlsViewState.rewind != null &&
            !playerControlsViewState.showOnlyTitle &&
            playerControlStreamInfoViewState.backgroundOverlayColor != -1

    init {
        // Inflates player_controls with this view as parent, which is where the bound views are
        // found.
        inflate(context, R.layout.player_controls, this)
    }

    /**
     * Forwards the same listener to the header, so touches there reach it too; passing null clears
     * both.
     */
    override fun setOnTouchListener(l: OnTouchListener?) {
        super.setOnTouchListener(l)
        playerControlsHeader.setOnTouchListener(l)
    }

    /**
     * Shows the overlay controls and moves the close button down by the normal spacing.
     */
    fun showOverlayControls() {
        // Assumes the close button's layout params are MarginLayoutParams; the cast throws
        // otherwise.
        val layoutParams = playerControlsButtonClose.layoutParams as MarginLayoutParams
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.space_normal)
        // Assigning the params back makes the view take up the changed margin.
        playerControlsButtonClose.layoutParams = layoutParams

        playerControlsBackgroundOverlay.isVisible = true
        playerControlsChannelIcon.isVisible = true
        playerControlsTitle.isVisible = true
        playerControlsSubtitle.isVisible = true
    }

    /**
     * Sets the corresponding button states.
     */
    private fun bindButtonState(view: View, status: PlayerStatus) {
        // A view is shown only when its status has isLive set, whatever isSeekable says.
        view.isVisible = status.isLive
        // Activated marks a non-seekable status; setClickHandler treats the same status as
        // disabled and only shows the tooltip on tap.
        view.isActivated = !status.isSeekable

        // The label appears on long click, which setClickHandler also triggers for taps on a
        // disabled button.
        ViewTooltips.attachLongClickToast(
            view,
            status.label
        )
    }

    /**
     * Hides the overlay controls and resets the close button's top margin.
     */
    fun hideOverlayControls() {
        val layoutParams = playerControlsButtonClose.layoutParams as MarginLayoutParams
        // Zero undoes the space_normal offset that showOverlayControls sets.
        layoutParams.topMargin = 0
        playerControlsButtonClose.layoutParams = layoutParams

        // INVISIBLE keeps these views' space, so the layout does not shift while they are hidden.
        playerControlsBackgroundOverlay.isInvisible = true
        playerControlsChannelIcon.isInvisible = true
        playerControlsTitle.isInvisible = true
        playerControlsSubtitle.isInvisible = true
    }

    /**
     * Wraps a fixed action in a lambda so it shares setClickHandler with play/pause.
     */
    private fun bindButtonAction(view: View, listener: ((PlayerState) -> Unit)?, status: () -> PlayerStatus, playerAction: PlayerState) {
        setClickHandler(view, listener, status) { playerAction }
    }

    /**
     * Status and action are both lambdas, evaluated on each tap against the current state rather
     * than the state at binding time.
     */
    private fun setClickHandler(view: View, listener: ((PlayerState) -> Unit)?, status: () -> PlayerStatus, playerAction: () -> PlayerState) {
        view.setOnClickListener {
            // A button that is not enabled only shows its tooltip.
            if (!status().isSeekable)
                // Runs the long-click handler that bindButtonState attached, so the tap shows the
                // button's label instead of firing an action.
                view.performLongClick()
            else
                listener?.invoke(playerAction())
        }
    }

    /**
     * Rewind and restart get an end margin, live and forward a start margin, play/pause none;
     * every button also gets the half padding.
     */
    fun applyButtonLayouts() {
        applyButtonMargins(playerControlsButtonRewind, false, true)
        applyButtonMargins(playerControlsButtonRestart, false, true)
        applyButtonMargins(playerControlsButtonPlayPause, false, false)
        applyButtonMargins(playerControlsButtonLive, true, false)
        applyButtonMargins(playerControlsButtonForward, true, false)
    }

    /**
     * A button that needs a margin must sit directly in a ConstraintLayout, or the cast throws.
     */
    private fun applyButtonMargins(button: TextView, isLeftMarginNeeded: Boolean, isRightMarginNeeded: Boolean) {
        if (isLeftMarginNeeded || isRightMarginNeeded) {
            val layoutParams = button.layoutParams as ConstraintLayout.LayoutParams
            if (isLeftMarginNeeded) {
                layoutParams.marginStart =
                    context.resources.getDimensionPixelSize(R.dimen.player_control_button_margin_full)
            }
            if (isRightMarginNeeded) {
                layoutParams.marginEnd =
                    context.resources.getDimensionPixelSize(R.dimen.player_control_button_margin_full)
            }
            // Margins are changed in place on the existing params object, so a layout pass is
            // requested for them to take effect.
            requestLayout()
        }

        // Padding is applied to every button even when no margin is set; play/pause, for example,
        // still gets half-margin padding on all four sides.
        val smallMargin = context.resources.getDimensionPixelSize(R.dimen.player_control_button_margin_half)
        button.setPadding(smallMargin, smallMargin, smallMargin, smallMargin)
    }

    /**
     * iconFont is a string resource id, passed to TextView.setText(int).
     */
    fun setRecordingButtonIconFont(iconFont: Int) {
        playerControlsRecordingButton.setText(iconFont)
    }

    fun setRecordingButtonVisibility(visibility: Int) {
        playerControlsRecordingButton.visibility = visibility
    }

    /**
     * The selected look is only the text colour, nuance100 when selected and nuance70 otherwise;
     * isActivated itself is left unchanged.
     */
    fun setRecordingButtonActivated(selected: Boolean) {
        if (selected) {
            playerControlsRecordingButton.setTextColor(context.getColorCompat(R.color.nuance100))
        } else {
            playerControlsRecordingButton.setTextColor(context.getColorCompat(R.color.nuance70))
        }
    }
}
