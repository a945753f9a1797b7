/*
 * Turns pin and playback callbacks into commands on an attached CastControllerContract view. The
 * presenter holds at most one view, set by attachView and dropped by clear. Every command goes
 * through a null-safe call, so events arriving with no view attached are ignored. A pin attempt
 * hides the controls, shows the alert and opens the dialog, while a dismissal resets the controls.
 */
package com.lanvonex.mobile.views.castcontroller

import app.base.PlayerView
import youth.pin.PinAttemptState
import youth.pin.PinInputState
import com.lanvonex.mobile.components.mediaplayer.PlaybackListener

class CastControllerPresenter : PlaybackListener, PlayerView<CastControllerContract> {

    private var view: CastControllerContract? = null

    /**
     * A pin attempt triggers the alert and the dialog first, then every state, attempts included,
     * is forwarded to the view.
     */
    override fun onStateChanged(pinInputState: PinInputState) {
        if (pinInputState is PinAttemptState) {
            showPinRequired()
            requestPinDialog()
        }
        view?.updatePinInputState(pinInputState)
    }

    fun attachView(view: CastControllerContract) {
        this.view = view
    }

    /** Detaches the view; later commands are dropped until a view is attached again. */
    override fun clear() {
        this.view = null
    }

    fun requestPinDialog() {
        view?.showCastPinDialog()
    }

    fun showPinRequired() {
        // hideControls returns Unit, so also runs showPinAlert only when a view was attached.
        view?.hideControls()
            ?.also {
                view?.showPinAlert()
            }
    }

    fun showControlsAfterPin() {
        view?.hidePinAlert()
        view?.showControls()
    }

    override fun onDismissed() {
        view?.resetControls()
    }
}
