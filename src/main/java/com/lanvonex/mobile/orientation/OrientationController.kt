/*
 * Contract that reports auto-rotate on or off to a Callback, driven by start and pause.
 */
package com.lanvonex.mobile.orientation

interface OrientationController {
    interface Callback {
        fun onAutoRotateOn()

        fun onAutoRotateOff()
    }

    fun setCallback(callback: Callback)

    fun pause()

    fun start()
}
