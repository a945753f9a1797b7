/*
 * Carries one live channel item for casting, identified by cid. It has the same CastMedia fields
 * and -1 timing defaults as AvodCastMedia.
 */
package com.lanvonex.cast.api.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class or its members.
 */
@Keep
data class LiveCastMedia(
    val cid: String,
    override val mimeType: String?,
    override val vastUrl: String?,
    override val licenseUrl: String?,
    override val contentStartPositionAfterPaddingInMs: Long,
    override val contentUrl: String?,
    override val title: String,
    override val episodeTitle: String?,
    override val logoUrl: String?,
    override val durationInMs: Long = -1,
    override val programStartInMillis: Long = -1,
    override val programEndInMillis: Long = -1,
    override val streamPrePaddingInMs: Long = -1,
    override val streamPostPaddingInMs: Long = -1
) : CastMedia()
