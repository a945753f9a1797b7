/*
 * Pairs cast media info with an autoplay flag for PlayableCastResolver to resolve.
 */
package com.lanvonex.mobile.cast

import com.google.android.gms.cast.MediaInfo

class CastMediaRequest(
    val mediaInfo: MediaInfo,
    val autoPlay: Boolean,
)
