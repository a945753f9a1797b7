package com.lanvonex.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A cloud recording as kept in the recordings table. Times and the resume position are in
 * milliseconds.
 */
@Parcelize
data class RecordingInfo(
    val id: Long,
    private val cid: String,
    private val startInMillis: Long,
    private val endInMillis: Long,
    private val programId: Long,
    private val title: String?,
    private val episodeTitle: String?,
    val imageUrl: String?,
    val imageUrlLarge: String?,
    val positionInMillis: Long,
    val isPartial: Boolean,
    val level: String,
    private val imageToken: String?,
    val tvSeriesId: Int,
    private val isSeriesRecordingEligible: Boolean,
    val expiration: String?
) : ProgramBaseInfo, Parcelable {

    /**
     * The resume position; the same value as positionInMillis.
     */
    val recordingPositionInMillis: Long
        get() = positionInMillis

    /**
     * Share of the recording already watched, from 0 to 1; null without a valid span.
     */
    val progress: Float?
        get() = if (endInMillis > startInMillis) {
            positionInMillis.toFloat() / (endInMillis - startInMillis)
        } else {
            null
        }

    override fun getProgramId(): Long = programId

    override fun getSeriesId(): Int = tvSeriesId

    override fun getCid(): String = cid

    override fun getTitle(): String? = title

    override fun getEpisodeTitle(): String? = episodeTitle

    override fun getStartInMillis(): Long = startInMillis

    override fun getEndInMillis(): Long = endInMillis

    override fun isSeriesRecordingEligible(): Boolean = isSeriesRecordingEligible

    override fun getImageToken(): String? = imageToken
}
