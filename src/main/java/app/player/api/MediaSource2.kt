/*
 * Contract shared by LOCAL and CAST sources. A source holds a URL and a retry count, accepts
 * StreamingListeners, and is prepared with a Playable plus resume, seek-to-default, seek start and
 * an optional token.
 */
package app.player.api

import app.player.source.Playable

/**
 * Our Interface to use Cast service and local streaming from the same contract.
 */
interface MediaSource2 {

    val type: SourceType
    fun setRetryCount(retryCount: Int)
    fun addListener(listener: StreamingListener)
    fun getStartTime(): Long
    fun setUrl(url: String?)
    fun removeListener(listener: StreamingListener)
    fun isPrepared(): Boolean
    fun isPlaying(): Boolean
    fun getUrl(): String?
    fun release()
    fun prepare(
        listener: Playable,
        shouldResume: Boolean,
        seekToDefault: Boolean,
        seekStart: Long,
        token: String?
    )

    fun getRetryCount(): Int

    enum class SourceType {
        LOCAL, CAST
    }

}
