/*
 * OrientationController that does nothing: it keeps the callback but never calls it, and start and
 * pause are empty.
 */
package com.lanvonex.mobile.orientation

class StubOrientationController : OrientationController {

    private var callback: OrientationController.Callback? = null

    override fun setCallback(callback: OrientationController.Callback) {
        this.callback = callback
    }

    override fun pause() {

    }

    override fun start() {

    }
}
