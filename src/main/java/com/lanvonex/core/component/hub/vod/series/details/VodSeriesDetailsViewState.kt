package com.lanvonex.core.component.hub.vod.series.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the season pages of a VOD series need of the series: its id and title, its seasons, the number and
 * "buy season" price of the current season, and the channel data shown on order sheets (null for VOD).
 */
@Parcelize
data class VodSeriesDetailsViewState(
    private val seriesId: String,
    val title: String,
    private val seasons: List<VodSeasonViewState>,
    val currentSeasonNumber: Int,
    val seasonPrice: String?,
    private val channelLogoWhiteUrl: String? = null,
    private val channelName: String? = null,
    private val format: String? = null,
    private val startTime: String? = null
) : Parcelable {

    fun seriesId(): String = seriesId

    fun seasons(): List<VodSeasonViewState> = seasons

    fun channelLogoWhiteUrl(): String? = channelLogoWhiteUrl

    fun channelName(): String? = channelName

    fun format(): String? = format

    fun startTime(): String? = startTime
}
