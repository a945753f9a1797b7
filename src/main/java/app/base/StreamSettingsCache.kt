/*
 * Mutable holder that StreamResumeResolver reads and partly resets. toString leaves out the
 * defaults, quality and audio language fields.
 */
package app.base

import app.player.source.Playable

// Class to store anything related to the current playback in memory.
class StreamSettingsCache {
    var lastPlayable: Playable? = null
    var lastStreamPosition: Long? = null

    var isLastPlayWhenReady: Boolean = true

    /**
     * -1 means no stop has been recorded, and the resolver then treats the cache as expired.
     */
    var lastAppStopTime: Long = -1

    /**
     * One-shot flag that the resolver clears when it consumes it.
     */
    var isEnforceRewatchRequest: Boolean = false

    var useDefaults: Boolean = true
    var selectedQuality: com.lanvonex.core.model.Quality? = null
    var selectedAudioLanguage: String? = null

    override fun toString(): String = "StreamSettingsCache(lastPlayable=$lastPlayable" +
            ", lastStreamPosition=$lastStreamPosition" +
            ", lastPlayWhenReady=$isLastPlayWhenReady" +
            ", lastAppStopTime=$lastAppStopTime" +
            ", enforceRewatchRequest=$isEnforceRewatchRequest)"
}
