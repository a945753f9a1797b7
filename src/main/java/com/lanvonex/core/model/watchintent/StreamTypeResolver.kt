/*
 * Picks stream types for playback. The cast type depends only on whether the cast wrapper is
 * connected.
 */
package com.lanvonex.core.model.watchintent

import app.cast.CastWrapper
import com.lanvonex.core.model.StreamType

class StreamTypeResolver(val castWrapper: CastWrapper) {

    fun getCastStreamType(): StreamType? =
        if (!castWrapper.isConnected()) {
            null
        } else {
            StreamType.DASH_WIDEVINE
        }

    /**
     * For example, casting without cast-connect gives DASH_WIDEVINE. Any cast-connect case, or no
     * casting, gives DASH.
     */
    fun getStreamType(isCasting: Boolean, isCastConnect: Boolean): StreamType {
        return if (!isCastConnect && isCasting) {
            StreamType.DASH_WIDEVINE
        } else {
            StreamType.DASH
        }
    }

}
