package com.lanvonex.cast.api.model

import androidx.annotation.Keep

/**
 * A [TimeshiftCastMedia] is a Timeshift stream.
 */
@Keep
data class TimeshiftCastMedia(
    val cid: String,
    val registeredAtInSec: Int,
    val timeWindowSizeInMs: Long,
    override val mimeType: String?,
    override val vastUrl: String?,
    override val licenseUrl: String?,
    override val contentStartPositionAfterPaddingInMs: Long,
    override val contentUrl: String?,
    override val title: String,
    override val episodeTitle: String?,
    override val logoUrl: String?,
    override val durationInMs: Long = -1L,
    override val programStartInMillis: Long = -1L,
    override val programEndInMillis: Long = -1L,
    override val streamPrePaddingInMs: Long = -1L,
    override val streamPostPaddingInMs: Long = -1L
) : CastMedia()
