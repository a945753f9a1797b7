package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodSeries

/** Builds the teaser metadata line of a VOD series from its genre, current season year and age rating. */
object SeriesDetailsMapper {

    fun createMetadata(series: VodSeries): TeaserMetadataViewState =
        TeaserMetadataViewState(
            year = series.currentSeason?.year?.toIntOrNull() ?: -1,
            ageRating = series.ageRating.orEmpty(),
            genre = series.genres?.firstOrNull().orEmpty()
        )
}
