package com.lanvonex.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Player info of a VOD movie. It has no program id (-1), channel or series; its span runs from 0
 * to the movie runtime.
 */
@Parcelize
class VodMovieInfo(
    private val title: String,
    private val imageToken: String?,
    private val durationInMillis: Long
) : ProgramBaseInfo, Parcelable {

    override fun getProgramId(): Long = -1L

    override fun getSeriesId(): Int = -1

    override fun getCid(): String? = null

    override fun getTitle(): String = title

    override fun getEpisodeTitle(): String? = null

    override fun getImageToken(): String? = imageToken

    override fun getStartInMillis(): Long = 0L

    override fun getEndInMillis(): Long = durationInMillis

    override fun getDurationInMillis(): Long = durationInMillis

    override fun isSeriesRecordingEligible(): Boolean = false
}
