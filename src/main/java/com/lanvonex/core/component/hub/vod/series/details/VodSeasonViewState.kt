package com.lanvonex.core.component.hub.vod.series.details

import android.os.Parcelable
import com.lanvonex.core.model.VodEpisode
import kotlinx.parcelize.Parcelize

/**
 * One season of a VOD series as shown in the season tabs: its id, number and episodes (null until loaded).
 */
@Parcelize
data class VodSeasonViewState(
    val seasonId: String,
    val seasonNumber: Int,
    val episodes: List<VodEpisode>?
) : Parcelable
