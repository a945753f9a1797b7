package com.lanvonex.core.model

/**
 * Player info of on-demand content (VOD, AVOD, trailers). It has no program id (-1), channel or
 * series; its span runs from 0 to the given duration.
 */
abstract class OnDemandInfo(private val durationMs: Long) : ProgramBaseInfo {

    override fun getProgramId(): Long = -1L

    override fun getSeriesId(): Int = -1

    override fun getCid(): String? = null

    override fun getEpisodeTitle(): String? = null

    override fun getStartInMillis(): Long = 0L

    override fun getEndInMillis(): Long = durationMs

    override fun isSeriesRecordingEligible(): Boolean = false
}
