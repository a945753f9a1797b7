/*
 * Common shape of castable media, implemented by AvodCastMedia and LiveCastMedia; because the
 * class is sealed, a when over its subclasses can be exhaustive.
 */
package com.lanvonex.cast.api.model

import androidx.annotation.Keep

@Keep
sealed class CastMedia {
    abstract val mimeType: String?
    abstract val vastUrl: String?
    abstract val licenseUrl: String?
    abstract val contentStartPositionAfterPaddingInMs: Long
    abstract val contentUrl: String?
    abstract val title: String
    abstract val episodeTitle: String?
    abstract val logoUrl: String?
    abstract val durationInMs: Long
    /**
     * AvodCastMedia and LiveCastMedia default these four timing values to -1.
     */
    abstract val programStartInMillis: Long
    abstract val programEndInMillis: Long
    abstract val streamPrePaddingInMs: Long
    abstract val streamPostPaddingInMs: Long
}
