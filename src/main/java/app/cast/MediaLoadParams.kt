/*
 * Input for CastMediaLoadRequestFactory: what to load, where to start, whether to autoplay.
 */
package app.cast

import app.player.source.Playable

class MediaLoadParams(
    val playable: Playable,
    val startPosition: Long,
    val autoPlay: Boolean
)
