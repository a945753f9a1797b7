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
) : OnDemandInfo(0L), Parcelable {

    override fun getTitle(): String? = title

    override fun getImageToken(): String? = imageToken

    class Factory @Inject constructor() {

        fun crateFromVodMovie(vodMovie: VodMovie): VodTrailerInfo =
            VodTrailerInfo(vodMovie.id, TeasableType.VOD_MOVIE, vodMovie.title, vodMovie.imageToken)

        fun crateFromVodSeason(season: VodSeries.Season): VodTrailerInfo =
            VodTrailerInfo(season.id, TeasableType.VOD_SEASON, null, null)
    }
}
