/*
 * Chooses the thumbnail URL by live state. While in progress it uses the live image if one is set
 * and otherwise the fallback, and re-sets it on every tick. All other states show only the
 * fallback. The URLs must be set before setView to affect the first evaluation.
 */
package com.lanvonex.core.views.live

import com.lanvonex.android.coremodule.util.RecallTimer

class LiveThumbPresenter(simpleTimer: RecallTimer) : LiveStatePresenter<LiveThumbView>(simpleTimer) {

    private var liveImageUrl: String? = null
    private var fallbackImageUrl: String? = null

    /**
     * Null only when both URLs are null.
     */
    private val selectImageUrl: String?
        get() = liveImageUrl ?: fallbackImageUrl

    override fun onStateChanged(liveState: LiveState) {
        when (liveState) {
            LiveState.IN_PROGRESS -> getView()?.setImageURI(selectImageUrl)
            else -> getView()?.setImageURI(fallbackImageUrl)
        }
    }

    override fun onTick() {
        getView()?.setImageURI(selectImageUrl)
    }

    fun setLiveImageUrl(liveImageUrl: String?) {
        this.liveImageUrl = liveImageUrl
    }

    fun setFallbackImageUrl(fallbackImageUrl: String?) {
        this.fallbackImageUrl = fallbackImageUrl
    }
}
