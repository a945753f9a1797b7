package com.lanvonex.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Player info of a VOD episode. It has no program id (-1), channel or series; its span runs from
 * 0 to the episode runtime.
 */
@Parcelize
class VodEpisodeInfo(
    private val title: String?,
    private val subtitle: String?,
    private val imageToken: String?,
    private val durationInMillis: Long
) : ProgramBaseInfo, Parcelable {

    override fun getProgramId(): Long = -1L

    override fun getSeriesId(): Int = -1

    override fun getCid(): String? = null

    override fun getTitle(): String? = title

    override fun getEpisodeTitle(): String? = null

    override fun getSubtitle(): String? = subtitle

    override fun getImageToken(): String? = imageToken

    override fun getStartInMillis(): Long = 0L

    override fun getEndInMillis(): Long = durationInMillis

    override fun getDurationInMillis(): Long = durationInMillis

    override fun isSeriesRecordingEligible(): Boolean = false
}
