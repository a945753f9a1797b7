/*
 * Carries a recording to cast: its recording info id and start offset, plus the values CastMedia
 * declares, compared by value as a data class.
 */
package com.lanvonex.cast.api.model

import androidx.annotation.Keep

@Keep
data class RecordingCastMedia(
    val recordingInfoId: Long,
    /**
     *  the relative position (in ms) of the stream start to the start of the recording.
     */
    val recordingStartInMs: Long,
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
