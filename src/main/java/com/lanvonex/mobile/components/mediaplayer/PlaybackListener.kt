/*
 * Callback contract that reports PIN input state changes and a dismissal.
 */
package com.lanvonex.mobile.components.mediaplayer

import youth.pin.PinInputState

interface PlaybackListener {
    fun onStateChanged(state: PinInputState)

    fun onDismissed()
}
