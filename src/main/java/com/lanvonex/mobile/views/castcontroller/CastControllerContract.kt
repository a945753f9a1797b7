/*
 * Commands a presenter sends to the cast mini controller: controls, pin alert, pin dialog and pin
 * input state.
 */
package com.lanvonex.mobile.views.castcontroller

import youth.pin.PinInputState

interface CastControllerContract {
    fun hideControls()

    fun showControls()

    fun hidePinAlert()

    fun resetControls()

    fun updatePinInputState(pinInputState: PinInputState)

    fun showCastPinDialog()

    fun showPinAlert()
}
