/*
 * Carries a replayed program to cast, keyed by a cid string and a program info id, plus the values
 * CastMedia declares.
 */
package com.lanvonex.cast.api.model

import androidx.annotation.Keep

@Keep
data class ReplayCastMedia(
    val cid: String,
    val programInfoId: Long,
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
    override val streamPostPaddingInMs: Long = -1L,
) : CastMedia()
