package com.lanvonex.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

/**
 * The trailer of a VOD movie or season: the teasable it belongs to, plus the title and image
 * shown while it plays. It has no program id (-1), channel, series or time span.
 */
@Parcelize
class VodTrailerInfo(
    val id: String,
    val teasableType: TeasableType,
    private val title: String?,
    private val imageToken: String?
) : ProgramBaseInfo, Parcelable {

    override fun getProgramId(): Long = -1L

    override fun getSeriesId(): Int = -1

    override fun getCid(): String? = null

    override fun getTitle(): String? = title

    override fun getEpisodeTitle(): String? = null

    override fun getImageToken(): String? = imageToken

    override fun getStartInMillis(): Long = 0L

    override fun getEndInMillis(): Long = 0L

    override fun isSeriesRecordingEligible(): Boolean = false

    class Factory @Inject constructor() {

        fun crateFromVodMovie(vodMovie: VodMovie): VodTrailerInfo =
            VodTrailerInfo(vodMovie.id, TeasableType.VOD_MOVIE, vodMovie.title, vodMovie.imageToken)

        fun crateFromVodSeason(season: VodSeries.Season): VodTrailerInfo =
            VodTrailerInfo(season.id, TeasableType.VOD_SEASON, null, null)
    }
}
